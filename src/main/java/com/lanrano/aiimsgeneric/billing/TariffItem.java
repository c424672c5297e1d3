/*
 * Holds one bill's seven text fields, set once in the constructor and final afterwards.
 */
package com.lanrano.aiimsgeneric.billing;

/** One bill of the patient as the bill list answers it. */
public final class TariffItem {
    /**
     * status is what TestBillingResponseHandler compares, ignoring letter case, with UNPAID.
     */
    public final String reqNo, billDate, totalAmount, hiddenValue, billType, status, name;

    public TariffItem(String reqNo, String billDate, String totalAmount, String hiddenValue,
                      String billType, String status, String name) {
        this.reqNo = reqNo;
        this.billDate = billDate;
        this.totalAmount = totalAmount;
        this.hiddenValue = hiddenValue;
        this.billType = billType;
        this.status = status;
        this.name = name;
    }
}
