// Stand-in for Glide's RequestBuilder under its shrunk name: Z = placeholder, y0 = into. Shows the
// placeholder, then loads the image from the URL off the main thread; on a failed load the
// placeholder stays.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class i<T> {
    private final String url;
    private int placeholder;

    i(String url) { this.url = url; }

    public i<T> Z(int placeholderResId) {
        placeholder = placeholderResId;
        return this;
    }

    public void y0(ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
