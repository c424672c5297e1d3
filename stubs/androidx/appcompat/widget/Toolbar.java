/* Stand-in for appcompat's Toolbar: a platform Toolbar plus the shrunk fields the LIB callbacks read. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.view.menu.m;
import androidx.core.view.MenuHostHelper;

public class Toolbar extends android.widget.Toolbar {
    public m O;
    public ActionMenuView a;
    public final MenuHostHelper G = new MenuHostHelper();
    public v3 I;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This menu view is never added as a child, whereas appcompat's Toolbar creates its menu
        // view lazily and attaches it.
        a = new ActionMenuView(context);
    }
}
