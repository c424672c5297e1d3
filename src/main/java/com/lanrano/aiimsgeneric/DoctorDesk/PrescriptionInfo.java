package com.lanrano.aiimsgeneric.DoctorDesk;

/** The prescription being saved: H() the request it answers, m() its text. */
public final class PrescriptionInfo {
    public final String reqId;
    public final String text;

    public PrescriptionInfo(String reqId, String text) {
        this.reqId = reqId;
        this.text = text;
    }

    public String H() {
        return reqId;
    }

    public String m() {
        return text;
    }
}
