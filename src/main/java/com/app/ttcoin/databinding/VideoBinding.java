/*
 * Inflates video and keeps its banner slot, progress bar, empty view and list as fields. The
 * fields match those in the apps layout's binding, so both list screens can drive them the same
 * way.
 */
package com.app.ttcoin.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ttcoin.R;

/** View binding for the layout video. */
public final class VideoBinding {
  private final LinearLayout rootView;
  public final LinearLayout bannerContainer;
  public final ProgressBar progressBar;
  public final TextView emptyView;
  public final RecyclerView recyclerView;

  private VideoBinding(LinearLayout rootView) {
    this.rootView = rootView;
    bannerContainer = rootView.findViewById(R.id.bannerContainer);
    progressBar = rootView.findViewById(R.id.progressBar);
    emptyView = rootView.findViewById(R.id.emptyView);
    // Fields are filled once, so each inflate call gives a fresh set of views.
    recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  public static VideoBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent; a layout whose root is not a LinearLayout fails here with a cast
    // error.
    return new VideoBinding((LinearLayout) inflater.inflate(R.layout.video, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
