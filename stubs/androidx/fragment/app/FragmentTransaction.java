/* Stand-in for androidx FragmentTransaction: forwards to a platform FragmentTransaction. */
package androidx.fragment.app;

/**
 * Forwards to a platform transaction; androidx's own class is abstract.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    public FragmentTransaction(android.app.FragmentTransaction t) { this.t = t; }

    public FragmentTransaction replace(int containerId, android.app.Fragment f, String tag) { t.replace(containerId, f, tag); return this; }

    public FragmentTransaction addToBackStack(String name) { t.addToBackStack(name); return this; }

    public int commit() { return t.commit(); }

    public int commitAllowingStateLoss() { return t.commitAllowingStateLoss(); }
}
