/* Stand-in for appcompat's CascadingMenuPopup (shrunk i): its hover handler and showing menus. */
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class i {
    public final Handler g_2 = new Handler(Looper.getMainLooper());
    public final List<h> i = new ArrayList<>();
}
