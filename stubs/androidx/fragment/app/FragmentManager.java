// Stand-in for the shrunk androidx FragmentManager: l() begins a transaction on the framework's
// android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) { this.manager = manager; }

    public x l() { return new x(manager.beginTransaction()); }
}
