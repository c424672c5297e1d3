/*
 * Runs a deferred step chosen by kind. Only kind 6 acts: it treats target as a PaymentStatus
 * screen and swaps the progress view for the data layout. Every other kind returns without effect.
 */
package androidx.activity;

import android.view.View;

import com.lanrano.aiimsgeneric.billing.PaymentStatus;

/** Delayed task shared by several screens; the kind picks the screen. */
public final class m implements Runnable {
    public final Object target;
    public final int kind;

    public m(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // Bill payment status: the result replaces the progress view.
                PaymentStatus status = (PaymentStatus) target;
                status.progressView.setVisibility(View.GONE);
                status.dataLayout.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
