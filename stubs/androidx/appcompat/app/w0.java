/* Stand-in for appcompat's ToolbarActionBar (shrunk w0): the window callback it forwards menu clicks to. */
package androidx.appcompat.app;

import android.view.Window;

public class w0 {
    public final Window.Callback b_2;

    public w0(Window.Callback callback) { this.b_2 = callback; }
}
