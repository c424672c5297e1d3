/*
 * Gives the appointment flow its own name for the shared slot type, with no state or behaviour of
 * its own.
 */
package com.lanrano.aiimsgeneric.appointment.model;

import com.lanrano.aiimsgeneric.teleconsultency.model.SlotModel;

/** One free slot of a unit on a date, as the slot list gives it; the same slot the tele screens use. */
public class AppointmentSlot extends SlotModel {
    /**
     * Passes all seven values to SlotModel unchanged and in the same order.
     */
    public AppointmentSlot(String date, String shift, String shiftStart, String shiftEnd, String slotStart,
                           String slotEnd, String freeSlotDetail) {
        super(date, shift, shiftStart, shiftEnd, slotStart, slotEnd, freeSlotDetail);
    }
}
