/*
 * Immutable pair of strings fixed at construction; neither value is checked for null.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/** A date offered for booking: the value sent to the server and the text shown. */
public class AvailableDate {
    public final String date;
    public final String displayDate;

    public AvailableDate(String date, String displayDate) {
        this.date = date;
        this.displayDate = displayDate;
    }
}
