/* Stand-in for androidx core's ViewCompat (shrunk d1). */
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;
import java.util.WeakHashMap;

public class d1 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();

    /* Shrunk onApplyWindowInsets. */
    public static l2 j(View view, l2 insets) {
        WindowInsets out = view.onApplyWindowInsets(insets.a.w);
        return out.equals(insets.a.w) ? insets : new l2(out);
    }
}
