// Stand-in for androidx GridLayoutManager: RecyclerView's stand-in lays out one column, the span
// count the app gives.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) { super(context); }
}
