/* Stand-in for androidx core's MenuHostHelper: the menu providers (b) and item dispatch (a). */
package androidx.core.view;

import android.view.MenuItem;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    /**
     * Providers added here are never asked about selected items, whereas MenuHostHelper passes
     * each selection to them.
     */
    public final CopyOnWriteArrayList<s> b = new CopyOnWriteArrayList<>();

    /* Shrunk onMenuItemSelected: no provider here handles items. */
    public boolean a(MenuItem item) { return false; }
}
