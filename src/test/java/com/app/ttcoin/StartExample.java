/*
 * Launches the app's main screen and reads back what it shows: the activity's decor view is walked
 * to print the text of every shown TextView, then drawn whole into a PNG.
 */
package com.app.ttcoin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as README says (not a test; the test command does not run it): the server
 * stand-in, the sample user signed in, MainActivity launched; prints the texts on the screen and
 * writes its screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

  @Test
  public void start() throws Exception {
    View screen = launch().getWindow().getDecorView();
    settle();
    print(screen);
    // Sized to the decor view's laid-out size; createBitmap throws on a zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // FileOutputStream does not create the target folder; it throws if that folder is missing.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/start.png");
  }

  private static void print(View view) {
    // isShown() also needs every ancestor visible, so text in hidden branches is skipped; Buttons
    // and EditTexts count, being TextViews.
    if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
    if (view instanceof ViewGroup) {
      for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) print(((ViewGroup) view).getChildAt(n));
    }
  }
}
