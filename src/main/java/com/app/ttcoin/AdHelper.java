/*
 * Wraps one ProgressDialog tied to the given context; setCancelable(false) means back presses
 * cannot close it, so every showLoader needs a matching hideLoader.
 */
package com.app.ttcoin;

import android.app.ProgressDialog;
import android.content.Context;

/** A modal loader shown while an ad or a server call is pending. */
public class AdHelper {
  private final ProgressDialog dialog;

  public AdHelper(Context context) {
    dialog = new ProgressDialog(context);
    dialog.setMessage("Please wait...");
    dialog.setCancelable(false);
  }

  public void showLoader() {
    dialog.show();
  }

  public void hideLoader() {
    dialog.dismiss();
  }
}
