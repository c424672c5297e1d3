/*
 * Holds the server addresses of the staff screens, each formed at class load by appending a path
 * to ApiConstants.BASE_URL. Callers add their own query strings, as newDepartmentVisit and
 * DoctorRequestListActivity do with hospCode, or send form parameters by POST.
 */
package com.example.aiims_rx_creation.util;

import com.lanrano.aiimsgeneric.util.ApiConstants;

/** Server URLs of the doctor and nurse screens, built on ApiConstants.BASE_URL. */
public final class AppConstants {
    /**
     * The private constructor means this constants holder is never instantiated.
     */
    private AppConstants() {
    }

    public static final String tokenUpdateUrl = ApiConstants.BASE_URL + "doctor/token/update";

    // Staff screens (eVisit, nurse, doctor desk).
    public static final String EVISIT_SPECIALTY_URL = ApiConstants.BASE_URL + "staff/evisit/specialties";
    /**
     * Read by newDepartmentVisit with a GET carrying hospCode; the answer is parsed as a JSON
     * array of code and name objects.
     */
    public static final String EVISIT_UNIT_URL = ApiConstants.BASE_URL + "staff/evisit/units";
    public static final String EVISIT_APPT_SLOT_URL = ApiConstants.BASE_URL + "staff/evisit/slots";
    public static final String EVISIT_REQUEST_URL = ApiConstants.BASE_URL + "staff/evisit/request";
    public static final String EVISIT_REQUEST_LIST_URL = ApiConstants.BASE_URL + "staff/evisit/requests";
    /**
     * NURSE_PATIENT_URL takes hospCode and crNo in its query; NURSE_VISIT_SAVE_URL receives
     * hospCode, crNo and unitCode as a POST form.
     */
    public static final String NURSE_PATIENT_URL = ApiConstants.BASE_URL + "staff/nurse/patient";
    public static final String NURSE_VISIT_SAVE_URL = ApiConstants.BASE_URL + "staff/nurse/visit";
    /**
     * The request list is fetched by GET; status, PDF and save receive POST forms from
     * PrescriptionPreviewActivity.
     */
    public static final String DOCTOR_REQUEST_LIST_URL = ApiConstants.BASE_URL + "staff/doctordesk/requests";
    public static final String DOCTOR_STATUS_URL = ApiConstants.BASE_URL + "staff/doctordesk/status";
    public static final String RX_PDF_URL = ApiConstants.BASE_URL + "staff/doctordesk/prescription/pdf";
    public static final String RX_SAVE_URL = ApiConstants.BASE_URL + "staff/doctordesk/prescription/save";
}
