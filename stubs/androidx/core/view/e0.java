/* Stand-in for androidx core's SoftwareKeyboardControllerCompat impl (shrunk e0): the view it acts for. */
package androidx.core.view;

import android.view.View;

public class e0 {
    public final View a;

    public e0(View view) { a = view; }
}
