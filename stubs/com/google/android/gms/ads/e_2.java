// Stand-in for AdMob's AdRequest under its shrunk name; its builder a_2 builds it with d().
package com.google.android.gms.ads;

public class e_2 {
    public static class a_2 {
        public e_2 d() { return new e_2(); }
    }
}
