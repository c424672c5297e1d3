/*
 * Handles a failed request for the screen chosen by kind. Kind 8 treats extra as the progress view
 * and target as the activity, hides the view, and passes the activity and the error to i.l.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;

import com.android.volley.r;
import com.android.volley.v;

/** Volley error listener shared by several screens; the kind picks the screen. */
public final class f implements r {
    public final int kind;
    public final Object target;
    public final Object extra;

    public f(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void t(v error) {
        switch (kind) {
            case 8:
                // Appointment summary receipt: hide the progress view and report the error.
                ((View) extra).setVisibility(View.GONE);
                kotlin.jvm.internal.i.l((Activity) target, error);
                break;
            default:
                break;
        }
    }
}
