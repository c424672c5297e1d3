/* Stand-in for appcompat's MenuBuilder.Callback (shrunk m). */
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface m {
    boolean f(o menu, MenuItem item);

    void l(o menu);
}
