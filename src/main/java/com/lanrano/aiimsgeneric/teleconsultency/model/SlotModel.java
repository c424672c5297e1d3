/*
 * Keeps one slot's server fields fixed and derives the inherited label and id from them once, at
 * construction.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/** One free slot of the server's slot_list; shown as "start - end", looked up by its shift. */
public class SlotModel extends SlotItem {
    public final String date, shift, shiftStart, shiftEnd, slotStart, slotEnd, freeSlotDetail;
    public final String slotTime;

    public SlotModel(String date, String shift, String shiftStart, String shiftEnd, String slotStart, String slotEnd,
                     String freeSlotDetail) {
        this.date = date;
        this.shift = shift;
        this.shiftStart = shiftStart;
        this.shiftEnd = shiftEnd;
        this.slotStart = slotStart;
        this.slotEnd = slotEnd;
        this.freeSlotDetail = freeSlotDetail;
        // slotStart "10:00" and slotEnd "10:15" give "10:00 - 10:15", which is also used as
        // slotLabel.
        slotTime = slotStart + " - " + slotEnd;
        slotLabel = slotTime;
        // slotId takes the shift, so a lookup by id matches every slot of that shift.
        slotId = shift;
    }
}
