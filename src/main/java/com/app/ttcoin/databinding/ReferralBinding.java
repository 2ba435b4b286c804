/*
 * Inflates referral and keeps the code text, the copy and share buttons and the banner slot, so
 * the screen can set the code and attach click handlers.
 */
package com.app.ttcoin.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ttcoin.R;

/** View binding for the layout referral. */
public final class ReferralBinding {
  private final LinearLayout rootView;
  public final TextView referralCode;
  public final Button copyButton;
  public final Button shareButton;
  public final LinearLayout bannerContainer;

  private ReferralBinding(LinearLayout rootView) {
    this.rootView = rootView;
    referralCode = rootView.findViewById(R.id.referralCode);
    // The buttons must be Button views in the XML; a different view type fails the assignment with
    // a cast error.
    copyButton = rootView.findViewById(R.id.copyButton);
    shareButton = rootView.findViewById(R.id.shareButton);
    bannerContainer = rootView.findViewById(R.id.bannerContainer);
  }

  public static ReferralBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so root layout_ attributes wait for attachment; the root must be
    // a LinearLayout.
    return new ReferralBinding((LinearLayout) inflater.inflate(R.layout.referral, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
