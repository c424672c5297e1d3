/* Stand-in for appcompat's submenu hover runnable (shrunk g); there are no cascading submenus to open here. */
package androidx.appcompat.view.menu;

public class g implements Runnable {
    /**
     * All arguments are ignored and run does nothing, whereas appcompat's runnable closes the next
     * menu and performs the item's submenu action.
     */
    public g(Object owner, h next, q item, o menu, int kind) { }

    @Override
    public void run() { }
}
