// Stand-in for Glide's entry point under its shrunk name: u(context) = with, p(url) = load.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class b_2 {
    public static b_2 u(Context context) { return new b_2(); }

    public i<Drawable> p(String url) { return new i<>(url); }
}
