/*
 * Two public mutable strings that subclasses fill in their constructors.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/** A slot the sample-collection screen offers: the text shown and the id its charge is looked up by. */
public class SlotItem extends SlotInfo {
    public String slotLabel;
    public String slotId;

    @Override
    public String toString() {
        // Lists and spinners show slotLabel, which stays null until it is set.
        return slotLabel;
    }
}
