/* Stand-in for appcompat's AlertDialog and its Builder: a platform AlertDialog set up by the builder. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) { super(context); }

    public static class Builder {
        private final AlertDialog d;

        public Builder(Context context) { d = new AlertDialog(context); }

        public Builder setTitle(CharSequence title) { d.setTitle(title); return this; }

        public Builder setMessage(CharSequence message) { d.setMessage(message); return this; }

        public Builder setView(View view) { d.setView(view); return this; }

        public Builder setCancelable(boolean cancelable) { d.setCancelable(cancelable); return this; }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) { d.setButton(BUTTON_POSITIVE, text, l); return this; }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) { d.setButton(BUTTON_NEGATIVE, text, l); return this; }

        public AlertDialog create() { return d; }

        public AlertDialog show() { d.show(); return d; }
    }
}
