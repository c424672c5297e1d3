package com.lanrano.aiimsgeneric.teleconsultency.model;

/** A slot as the slot grid keeps it once the user has picked it (TimeSlotAdapter.selectedSlot). */
public class SlotInfo {
}
