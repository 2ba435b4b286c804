/*
 * Inflates rewards and holds its progress bar, empty view and list. Unlike the other list layouts,
 * it has no banner slot.
 */
package com.app.ttcoin.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ttcoin.R;

/** View binding for the layout rewards. */
public final class RewardsBinding {
  private final LinearLayout rootView;
  public final ProgressBar progressBar;
  public final TextView emptyView;
  public final RecyclerView recyclerView;

  private RewardsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    progressBar = rootView.findViewById(R.id.progressBar);
    emptyView = rootView.findViewById(R.id.emptyView);
    // The lookup is not checked, so a missing id leaves the field null until it is first used.
    recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  public static RewardsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the caller attaches the root; the cast fails unless the root is a
    // LinearLayout.
    return new RewardsBinding((LinearLayout) inflater.inflate(R.layout.rewards, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
