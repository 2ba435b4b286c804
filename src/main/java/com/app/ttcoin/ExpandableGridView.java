/*
 * Lets a grid placed in a scroll view, once expanded, be measured tall enough for all its rows
 * instead of being limited by the height the scroll view offers.
 */
package com.app.ttcoin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that, once expanded, is as tall as all its rows, for use inside a scroll view. */
public class ExpandableGridView extends GridView {
  /**
   * Off until setExpanded(true). It is read only in onMeasure, so a change takes effect at the
   * next layout pass.
   */
  private boolean expanded;

  public ExpandableGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (expanded) {
      // Shifting right by two keeps the size within the 30 bits a MeasureSpec has for size, and
      // AT_MOST lets the grid grow to fit every row.
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
