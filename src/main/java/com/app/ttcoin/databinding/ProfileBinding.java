/*
 * Inflates profile and holds the name, email and phone texts plus the banner slot, each found once
 * by id.
 */
package com.app.ttcoin.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ttcoin.R;

/** View binding for the layout profile. */
public final class ProfileBinding {
  private final LinearLayout rootView;
  public final TextView name;
  public final TextView email;
  public final TextView phone;
  public final LinearLayout bannerContainer;

  private ProfileBinding(LinearLayout rootView) {
    this.rootView = rootView;
    name = rootView.findViewById(R.id.name);
    email = rootView.findViewById(R.id.email);
    phone = rootView.findViewById(R.id.phone);
    // A missing id leaves its field null with no check here, so an XML rename shows up only when
    // the screen uses the field.
    bannerContainer = rootView.findViewById(R.id.bannerContainer);
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the caller attaches the root; the cast requires a LinearLayout
    // root.
    return new ProfileBinding((LinearLayout) inflater.inflate(R.layout.profile, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
