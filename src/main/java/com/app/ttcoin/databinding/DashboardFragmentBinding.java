/*
 * Inflates dashboard_fragment, whose root is a ScrollView, and keeps the name text, banner slot
 * and offer grid as fields for the dashboard screen.
 */
package com.app.ttcoin.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.ttcoin.ExpandableGridView;
import com.app.ttcoin.R;

/** View binding for the layout dashboard_fragment. */
public final class DashboardFragmentBinding {
  private final ScrollView rootView;
  public final TextView userName;
  public final LinearLayout bannerContainer;
  public final ExpandableGridView offerGrid;

  private DashboardFragmentBinding(ScrollView rootView) {
    this.rootView = rootView;
    userName = rootView.findViewById(R.id.userName);
    bannerContainer = rootView.findViewById(R.id.bannerContainer);
    // The grid must be an ExpandableGridView in the XML, or the lookup fails with a cast error.
    offerGrid = rootView.findViewById(R.id.offerGrid);
  }

  public static DashboardFragmentBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent; the cast requires the layout's root to stay a ScrollView.
    return new DashboardFragmentBinding((ScrollView) inflater.inflate(R.layout.dashboard_fragment, null, false));
  }

  public ScrollView getRoot() {
    return rootView;
  }
}
