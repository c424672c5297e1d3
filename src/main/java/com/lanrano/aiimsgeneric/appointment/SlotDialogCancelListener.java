/*
 * A dialog cancel listener whose onCancel returns without acting, so cancelling triggers no extra
 * step.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.DialogInterface;

public final class SlotDialogCancelListener implements DialogInterface.OnCancelListener {

    public final int type;

    public SlotDialogCancelListener(int type) {
        this.type = type;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
