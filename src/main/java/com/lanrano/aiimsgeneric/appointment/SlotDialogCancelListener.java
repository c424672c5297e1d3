package com.lanrano.aiimsgeneric.appointment;

import android.content.DialogInterface;
import android.widget.Button;

import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;

public final class SlotDialogCancelListener implements DialogInterface.OnCancelListener {

    public final int type;

    public SlotDialogCancelListener(int type) {
        this.type = type;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                return;
            default:
                Button button2 = TeleAppointmentSlotSelectionActivity.q;
                return;
        }
    }
}
