/* Stand-in for androidx core's SoftwareKeyboardControllerCompat API-30 impl (shrunk h0): view c or controller d. */
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

public class h0 extends e0 {
    public View c;
    public WindowInsetsController d;

    public h0(View view) { super(view); }
}
