package com.lanrano.aiimsgeneric.appointment.model;

/** One free slot of a unit on a date, as the slot list gives it. */
public class AppointmentSlot {
    public final String date;
    public final String shift;
    public final String shiftStart;
    public final String shiftEnd;
    public final String slotStart;
    public final String slotEnd;
    public final String freeSlotDetail;

    public AppointmentSlot(String date, String shift, String shiftStart, String shiftEnd, String slotStart,
                           String slotEnd, String freeSlotDetail) {
        this.date = date;
        this.shift = shift;
        this.shiftStart = shiftStart;
        this.shiftEnd = shiftEnd;
        this.slotStart = slotStart;
        this.slotEnd = slotEnd;
        this.freeSlotDetail = freeSlotDetail;
    }
}
