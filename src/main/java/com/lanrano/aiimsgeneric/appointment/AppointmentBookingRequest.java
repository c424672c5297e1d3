/*
 * Builds the form body of a Volley POST that books an OPD appointment. The constructor stores
 * every patient, slot, department and payment value, and Volley calls getParams when it encodes
 * the body. Both branches send the same set of keys. They differ only in where payment_ref_no,
 * transaction_id and payment_type come from. Status, slot type, mode, type id and hcode are fixed
 * constants, not constructor input.
 */
package com.lanrano.aiimsgeneric.appointment;

import androidx.appcompat.app.r;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is final and set once in the constructor, so changing a value means building a new
 * request. In mode 0, getParams also reads state from the activity at the moment the body is
 * encoded.
 */
public final class AppointmentBookingRequest extends StringRequest {
    /**
     * 0 selects the branch that reads the payment reference from the activity. Any other value,
     * for example 1 or -1, falls to the default branch.
     */
    public final int bookingMode;
    /**
     * Read only when bookingMode is 0, where it is cast to OPDAppointmentSlotSelectionActivity.
     * Passing any other type in that mode throws ClassCastException when getParams runs.
     */
    public final r activity;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String guardianName;
    public final String spouseName;
    public final String appointmentDate;
    public final String emailId;
    public final String mobileNo;
    public final String slotTime;
    public final String remarks;
    public final String ageUnit;
    public final String age;
    public final String genderCode;
    public final String shiftId;
    public final String slotEndTime;
    public final String actualParameterReferenceId;
    public final String shiftStartTime;
    public final String shiftEndTime;
    public final String deptUnitCode;
    public final String deptUnitName;
    public final String deptLocation;
    public final String crNo;
    public final String isFeesPaid;
    public final String tariffId;
    public final String paymentFee;
    /**
     * Its role depends on bookingMode: in mode 0 it is sent as payment_type, otherwise it becomes
     * both payment_ref_no and transaction_id while payment_type is fixed to "1".
     */
    public final String paymentType;

    public AppointmentBookingRequest(r activity, String url, Response.Listener<String> response,
                                     Response.ErrorListener error, String firstName,
                                     String middleName, String lastName, String guardianName, String spouseName,
                                     String appointmentDate, String emailId, String mobileNo, String slotTime, String remarks,
                                     String ageUnit, String age, String genderCode, String shiftId, String slotEndTime,
                                     String actualParameterReferenceId, String shiftStartTime, String shiftEndTime, String deptUnitCode,
                                     String deptUnitName, String deptLocation, String crNo, String isFeesPaid, String tariffId,
                                     String paymentFee, String paymentType, int bookingMode) {
        // Volley sends the map from getParams as a form-encoded POST body. The listeners receive
        // the raw response string or the error.
        super(Method.POST, url, response, error);
        this.bookingMode = bookingMode;
        this.activity = activity;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.guardianName = guardianName;
        this.spouseName = spouseName;
        this.appointmentDate = appointmentDate;
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.slotTime = slotTime;
        this.remarks = remarks;
        this.ageUnit = ageUnit;
        this.age = age;
        this.genderCode = genderCode;
        this.shiftId = shiftId;
        this.slotEndTime = slotEndTime;
        this.actualParameterReferenceId = actualParameterReferenceId;
        this.shiftStartTime = shiftStartTime;
        this.shiftEndTime = shiftEndTime;
        this.deptUnitCode = deptUnitCode;
        this.deptUnitName = deptUnitName;
        this.deptLocation = deptLocation;
        this.crNo = crNo;
        this.isFeesPaid = isFeesPaid;
        this.tariffId = tariffId;
        this.paymentFee = paymentFee;
        this.paymentType = paymentType;
    }

    @Override
    public final Map<String, String> getParams() {
        // A fresh map is built on every call, so the body always reflects the current field values
        // and, in mode 0, the activity's current remarks.
        Map<String, String> map = new HashMap<>();
        switch (bookingMode) {
            case 0:
                map.put("appointmentForId", "1");
                map.put("patFirstName", firstName);
                map.put("patMiddleName", middleName);
                map.put("patLastName", lastName);
                map.put("patGuardianName", guardianName);
                map.put("patSpouseName", spouseName);
                // The date of birth is always sent empty. Age and ageUnit carry the patient's age
                // instead.
                map.put("patDOB", "");
                map.put("appointmentDate", appointmentDate);
                map.put("emailId", emailId);
                map.put("mobileNo", mobileNo);
                map.put("appointmentTime", slotTime);
                map.put("appointmentStatus", "1");
                map.put("slotType", "3");
                map.put("remarks", remarks);
                map.put("appointmentTypeId", "1");
                map.put("appointmentMode", "13");
                map.put("patAgeUnit", ageUnit);
                map.put("patAge", age);
                map.put("patGenderCode", genderCode);
                map.put("allActualParameterId", "");
                map.put("shiftId", shiftId);
                // slotST repeats slotTime, so it always equals appointmentTime.
                map.put("slotST", slotTime);
                map.put("slotET", slotEndTime);
                map.put("actualParameterReferenceId", actualParameterReferenceId);
                map.put("shiftST", shiftStartTime);
                map.put("shiftET", shiftEndTime);
                map.put("hcode", "21917");
                map.put("deptUnitCode", deptUnitCode);
                map.put("deptUnitName", deptUnitName);
                map.put("deptLocation", deptLocation);
                map.put("patCrNo", crNo);
                map.put("is_fees_paid", isFeesPaid);
                map.put("tariff_id", tariffId);
                map.put("payment_fee", paymentFee);
                // The payment reference is taken from the activity in this mode
                map.put("payment_ref_no", ((OPDAppointmentSlotSelectionActivity) activity).remarks);
                map.put("payment_type", paymentType);
                // Reads the same activity field as payment_ref_no, so both keys always carry one
                // value. It is read when Volley encodes the body, not when the request is built.
                map.put("transaction_id", ((OPDAppointmentSlotSelectionActivity) activity).remarks);
                break;
            // Mode 0 and every other mode send identical keys up to payment_fee. Only the last
            // three entries differ.
            default:
                map.put("appointmentForId", "1");
                map.put("patFirstName", firstName);
                map.put("patMiddleName", middleName);
                map.put("patLastName", lastName);
                map.put("patGuardianName", guardianName);
                map.put("patSpouseName", spouseName);
                map.put("patDOB", "");
                map.put("appointmentDate", appointmentDate);
                map.put("emailId", emailId);
                map.put("mobileNo", mobileNo);
                map.put("appointmentTime", slotTime);
                map.put("appointmentStatus", "1");
                map.put("slotType", "3");
                map.put("remarks", remarks);
                map.put("appointmentTypeId", "1");
                map.put("appointmentMode", "13");
                map.put("patAgeUnit", ageUnit);
                map.put("patAge", age);
                map.put("patGenderCode", genderCode);
                map.put("allActualParameterId", "");
                map.put("shiftId", shiftId);
                map.put("slotST", slotTime);
                map.put("slotET", slotEndTime);
                map.put("actualParameterReferenceId", actualParameterReferenceId);
                map.put("shiftST", shiftStartTime);
                map.put("shiftET", shiftEndTime);
                map.put("hcode", "21917");
                map.put("deptUnitCode", deptUnitCode);
                map.put("deptUnitName", deptUnitName);
                map.put("deptLocation", deptLocation);
                map.put("patCrNo", crNo);
                map.put("is_fees_paid", isFeesPaid);
                map.put("tariff_id", tariffId);
                map.put("payment_fee", paymentFee);
                // In this mode the last argument carries the payment reference
                map.put("payment_ref_no", paymentType);
                // Fixed to "1" here, whatever was passed as paymentType.
                map.put("payment_type", "1");
                map.put("transaction_id", paymentType);
        }
        return map;
    }
}
