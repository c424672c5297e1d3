/*
 * Volley POST that reports a payment gateway result for an appointment. The constructor keeps only
 * the gateway values: transaction id, date, status, mode, gateway transaction id, amounts,
 * validity and appointment status. getParams merges these with patient and slot data read from the
 * activity's appointmentDetails at the time the body is encoded. appointmentDetails must therefore
 * be set before the request is queued, or getParams throws NullPointerException.
 */
package com.lanrano.aiimsgeneric.appointment;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PaymentConfirmationRequest extends StringRequest {
    public final OPDAppointmentSlotSelectionActivity activity;
    public final String transactionId;
    public final String transactionDate;
    public final String responseStatus;
    public final String paymentMode;
    public final String pgTransactionId;
    public final String amount;
    public final String originalAmount;
    public final String isValid;
    public final String appointmentStatus;

    public PaymentConfirmationRequest(OPDAppointmentSlotSelectionActivity activity, String url, SubmitResponseListener response,
                                      SlotSelectionCallback error, String transactionId, String transactionDate,
                                      String responseStatus, String paymentMode, String pgTransactionId, String amount,
                                      String originalAmount, String isValid, String appointmentStatus) {
        // The two listener arguments are handed to StringRequest as its success and error
        // listeners, so SubmitResponseListener and SlotSelectionCallback must implement those
        // Volley interfaces.
        super(Method.POST, url, response, error);
        this.activity = activity;
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.responseStatus = responseStatus;
        this.paymentMode = paymentMode;
        this.pgTransactionId = pgTransactionId;
        this.amount = amount;
        this.originalAmount = originalAmount;
        this.isValid = isValid;
        this.appointmentStatus = appointmentStatus;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("modeVal", "2");
        map.put("transactionId", transactionId);
        // These values are read live from appointmentDetails, so they reflect the activity's state
        // when Volley builds the body, not when this request was constructed.
        map.put("transactionAmount", activity.appointmentDetails.transactionAmount);
        map.put("firstName", activity.appointmentDetails.firstName);
        map.put("lastName", activity.appointmentDetails.lastName);
        map.put("mobileNumber", activity.appointmentDetails.mobileNo);
        map.put("email", activity.appointmentDetails.email);
        // Several keys (address, apptNo, shiftName, freeSlotDtl, slotStatus, receiptFTPPath) are
        // always sent as empty strings.
        map.put("address", "");
        map.put("hospCode", "21917");
        map.put("deptUnitCode", activity.appointmentDetails.deptUnitCode);
        map.put("deptUnitName", activity.appointmentDetails.deptUnitName);
        map.put("gender", activity.appointmentDetails.gender);
        // Age and unit are joined with one space, for example "34" and "Y" give "34 Y". A null
        // part becomes the text "null" through string concatenation.
        map.put("age", activity.appointmentDetails.age + " " + activity.appointmentDetails.ageUnit);
        map.put("fatherName", activity.appointmentDetails.fatherName);
        map.put("spouseName", activity.appointmentDetails.spouseName);
        map.put("remarks", activity.appointmentDetails.remarks);
        map.put("crno", activity.appointmentDetails.crNo);
        map.put("apptNo", "");
        map.put("apptDate", activity.appointmentDetails.appointmentDate);
        map.put("apptShift", activity.appointmentDetails.shiftId);
        map.put("shiftName", "");
        map.put("shiftSt", activity.appointmentDetails.shiftStartTime);
        map.put("shiftEt", activity.appointmentDetails.shiftEndTime);
        // Keys are sent exactly as spelled, so renaming one changes the form field name that goes
        // out.
        map.put("slostSt", activity.appointmentDetails.slotStartTime);
        map.put("slotEt", activity.appointmentDetails.slotEndTime);
        map.put("freeSlotDtl", "");
        map.put("slotStatus", "");
        map.put("transactionDate", transactionDate);
        map.put("responseStatus", responseStatus);
        map.put("paymentMode", paymentMode);
        map.put("pgTransactionId", pgTransactionId);
        // clientTransactionId repeats transactionId, so both keys always match.
        map.put("clientTransactionId", transactionId);
        map.put("amount", amount);
        map.put("originalAmount", originalAmount);
        map.put("receiptFTPPath", "");
        map.put("isValid", isValid);
        map.put("apptStatus", appointmentStatus);
        // paymentType and isMobile are constants, independent of the constructor arguments.
        map.put("paymentType", "1");
        map.put("isMobile", "1");
        return map;
    }
}
