/* Stand-in for androidx FragmentManager's menu provider (shrunk q0): holds its manager in a. */
package androidx.fragment.app;

public class q0 implements androidx.core.view.s {
    public final FragmentManager a;

    public q0(FragmentManager a) { this.a = a; }
}
