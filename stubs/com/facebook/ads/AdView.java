// Stand-in for Facebook Audience Network's banner view: a plain view that says which network it
// stands for.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Facebook banner");
        setBackgroundColor(0xFF90CAF9);
    }
}
