/*
 * Click handler for the screen chosen by kind. Kind 2 asks PaymentStatusActivity to show its
 * failed dialog, kind 3 leaves the bill PaymentStatus screen for the Billing list, and other kinds
 * do nothing.
 */
package com.brentvatne.exoplayer;

import android.view.View;

import com.lanrano.aiimsgeneric.appointment.PaymentStatusActivity;

/** Click listener shared by several screens; the kind picks the screen. */
public final class k implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public k(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // Appointment payment result: "Need Help?" opens the help sheet.
                ((PaymentStatusActivity) target).showFailedDialog();
                break;
            case 3: {
                // Bill payment result: the bills list shows the bill with its payment state.
                com.lanrano.aiimsgeneric.billing.PaymentStatus status = (com.lanrano.aiimsgeneric.billing.PaymentStatus) target;
                status.startActivity(new android.content.Intent(status, com.lanrano.aiimsgeneric.billing.Billing.class));
                // Finishing after starting Billing removes the status screen from the back stack,
                // so Back from the list does not return to the payment result.
                status.finish();
                break;
            }
            default:
                break;
        }
    }
}
