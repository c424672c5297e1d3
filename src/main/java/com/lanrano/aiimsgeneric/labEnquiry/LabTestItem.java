/*
 * Holds the fields of one lab test as strings exactly as passed, with no logic or checks, so any
 * field may be null.
 */
package com.lanrano.aiimsgeneric.labEnquiry;

/** One lab test of the lab enquiry list. */
public final class LabTestItem {
    /**
     * Even the booking flag and the charge are strings, so callers compare or parse them
     * themselves.
     */
    public final String testId, testName, labCode, labName, remarks, isApptBooking, charge;

    public LabTestItem(String testId, String testName, String labCode, String labName, String remarks,
                       String isApptBooking, String charge) {
        this.testId = testId;
        this.testName = testName;
        this.labCode = labCode;
        this.labName = labName;
        this.remarks = remarks;
        this.isApptBooking = isApptBooking;
        this.charge = charge;
    }
}
