/*
 * Immutable pair of strings, fixed at construction and read through public fields.
 */
package com.lanrano.aiimsgeneric.appointment.model;

public final class StringPair {
    public final String first, second;
    public StringPair(String first, String second) {
        this.first = first; this.second = second;
    }
}
