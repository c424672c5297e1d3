/*
 * Immutable pair of a request id and the prescription text that was posted for it.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

/** The prescription being saved: the request it answers and its text. */
public final class PrescriptionInfo {
    public final String reqId;
    public final String text;

    public PrescriptionInfo(String reqId, String text) {
        this.reqId = reqId;
        this.text = text;
    }
}
