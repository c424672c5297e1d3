/*
 * Acts on a confirmation dialog button for the slot selection screen, choosing the action by type.
 * Types 0 and 1 leave the screen for the department screen or the login screen. Type 2 and every
 * other type book the appointment from the activity's stored details. They differ only in the
 * final code passed, "3" for type 2 and "2" otherwise. The button id in which is never consulted.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;

public final class SlotDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final OPDAppointmentSlotSelectionActivity activity;

    public SlotDialogClickListener(OPDAppointmentSlotSelectionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            // Reached from Proceed on the duplicate-booking dialog. Calling finish removes the
            // slot screen from the back stack.
            case 0:
                dialogInterface.dismiss();
                activity.startActivity(new Intent(activity, OPDAppointmentActivity.class));
                activity.finish();
                return;
            // Reached from Cancel on the duplicate-booking dialog.
            case 1:
                dialogInterface.dismiss();
                activity.startActivity(new Intent(activity, LoginMainScreenActivity.class));
                activity.finish();
                return;
            // Used for a zero-amount booking. The arguments are positional and must follow
            // bookAppointment's parameter order, which differs from the field order of the
            // details.
            case 2:
                dialogInterface.dismiss();
                AppointmentDetails details = activity.appointmentDetails;
                activity.bookAppointment(details.citizenId, details.department,
                        details.applicantName, details.age,
                        details.fatherName, details.state,
                        details.district, details.speciality,
                        details.doj, details.doctor,
                        details.modeOfPayment, details.transactionNumber,
                        details.date, details.secCode,
                        details.secNumber, details.pinCode,
                        details.payModeDesc, details.payModeCode,
                        details.mailId, details.crNo,
                        details.timeSlot, details.teleAppointmentTime, "3");
                return;
            // Type 3, and any unexpected type, books with code "2", using the same argument order
            // as the branch above.
            default:
                dialogInterface.dismiss();
                AppointmentDetails details2 = activity.appointmentDetails;
                activity.bookAppointment(details2.citizenId, details2.department,
                        details2.applicantName, details2.age,
                        details2.fatherName, details2.state,
                        details2.district, details2.speciality,
                        details2.doj, details2.doctor,
                        details2.modeOfPayment, details2.transactionNumber,
                        details2.date, details2.secCode,
                        details2.secNumber, details2.pinCode,
                        details2.payModeDesc, details2.payModeCode,
                        details2.mailId, details2.crNo,
                        details2.timeSlot, details2.teleAppointmentTime, "2");
        }
    }
}
