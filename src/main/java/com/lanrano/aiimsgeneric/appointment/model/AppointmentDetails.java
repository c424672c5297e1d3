/*
 * Carries one OPD booking between screens as a Serializable object, so it can travel whole as an
 * Intent extra.
 */
package com.lanrano.aiimsgeneric.appointment.model;

import java.io.Serializable;

/**
 * The patient and slot of one OPD booking, handed from the slot screen to the payment and summary
 * screens. The second group of fields carries booking values by position: the slot screen fills
 * them in the order that the booking request takes them (see OPDAppointmentSlotSelectionActivity).
 */
public class AppointmentDetails implements Serializable {
    /**
     * Every field is a String that starts null; a field the slot screen does not fill reaches
     * later screens as null.
     */
    public String firstName, lastName, crNo, unitName, appointmentDate, transactionAmount, mobileNo, email,
            deptUnitCode, deptUnitName, gender, age, ageUnit, fatherName, spouseName, remarks, shiftId,
            shiftStartTime, shiftEndTime, slotStartTime, slotEndTime;
    public String citizenId, applicantName, department, state, district, speciality, doj, doctor,
            modeOfPayment, transactionNumber, date, secCode, secNumber, pinCode, payModeDesc, payModeCode,
            mailId, timeSlot, teleAppointmentTime;
}
