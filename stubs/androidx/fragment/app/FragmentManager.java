/* Stand-in for androidx FragmentManager: wraps the platform FragmentManager. */
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) { this.platform = platform; }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(platform.beginTransaction()); }

    /* Shrunk dispatchPrepareOptionsMenu: the platform manager prepares its fragments' menus itself. */
    public boolean s(androidx.appcompat.view.menu.o menu) { return false; }
}
