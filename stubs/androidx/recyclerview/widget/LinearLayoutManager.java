// Stand-in for androidx LinearLayoutManager: RecyclerView's stand-in lays out one vertical column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {}

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {}
}
