// Stand-in for the shrunk androidx FragmentTransaction: p = replace, h = commit, on the
// framework's android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class x {
    private final FragmentTransaction transaction;

    x(FragmentTransaction transaction) { this.transaction = transaction; }

    public x p(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int h() { return transaction.commit(); }
}
