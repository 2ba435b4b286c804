// Stand-in for AdMob's banner view: a plain view that says which network it stands for.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("AdMob banner");
        setBackgroundColor(0xFFFFE082);
    }
}
