/* Stand-in for appcompat's MenuItemHoverListener (shrunk h2). */
package androidx.appcompat.widget;

import android.view.MenuItem;
import androidx.appcompat.view.menu.o;
import androidx.appcompat.view.menu.q;

public interface h2 {
    void b(o menu, q item);

    void e(o menu, MenuItem item);
}
