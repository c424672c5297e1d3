/* Stand-in for appcompat's AlertDialog and its Builder: a platform AlertDialog set up by the builder. */
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) { super(context); }

    public static class Builder {
        private final AlertDialog d;

        public Builder(Context context) { d = new AlertDialog(context); }

        public Builder setView(View view) { d.setView(view); return this; }

        public Builder setCancelable(boolean cancelable) { d.setCancelable(cancelable); return this; }

        /**
         * Always returns the one dialog built in the constructor, whereas appcompat's create makes
         * a new dialog on each call.
         */
        public AlertDialog create() { return d; }
    }
}
