// Stand-in for StartApp's banner view: a plain view that says which network it stands for.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setText("StartApp banner");
        setBackgroundColor(0xFFA5D6A7);
    }
}
