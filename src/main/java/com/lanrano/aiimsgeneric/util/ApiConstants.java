/*
 * Builds every server URL once, when the class is initialised, by adding its path to BASE_URL;
 * callers append the query value to the URLs that end in '='.
 */
package com.lanrano.aiimsgeneric.util;

/** Server URLs. Every URL builds on BASE_URL, which points at this machine unless hospital.base.url says otherwise. */
public final class ApiConstants {
    private ApiConstants() {
    }

    /**
     * Read from the system property only at class initialisation, so the property must be set
     * before any of these classes is first used. It must end with '/' because the paths are
     * appended without one.
     */
    public static final String BASE_URL = System.getProperty("hospital.base.url", "http://127.0.0.1:8080/");

    public static final String PATIENT_LOGIN_URL = BASE_URL + "patient/login";
    public static final String DOCTOR_LOGIN_URL = BASE_URL + "doctor/login";
    public static final String HEALTH_WORKER_LOGIN_URL = BASE_URL + "healthworker/login";
    /**
     * The hospital code 21917 is written into each of these query strings, so a different hospital
     * means changing every one of them.
     */
    public static final String FEATURES_URL = BASE_URL + "hospital/features?hospCode=21917";
    public static final String DEPARTMENT_LIST_URL = BASE_URL + "opd/departments?hospCode=21917";
    public static final String BOOK_APPOINTMENT_URL = BASE_URL + "opd/appointment/book";
    public static final String RECEIPT_URL = BASE_URL + "opd/appointment/receipt?transactionId=";
    public static final String OPD_DATES_URL = BASE_URL + "opd/dates?hospCode=21917&deptUnitCode=";
    public static final String SLOT_LIST_URL = BASE_URL + "opd/slots?hospCode=21917&deptUnitCode=";
    public static final String DUPLICATE_CHECK_URL = BASE_URL + "opd/appointment/duplicate?hospCode=21917&crNo=";
    public static final String PAYMENT_CONFIRM_URL = BASE_URL + "opd/appointment/payment";
    public static final String APPOINTMENT_STATUS_URL = BASE_URL + "opd/appointment/status?hospCode=21917&crNo=";
    public static final String HOLIDAY_LIST_URL = BASE_URL + "opd/holidays?hospCode=21917";
    public static final String RESCHEDULE_URL = BASE_URL + "opd/appointment/reschedule";
    public static final String OPD_ENQUIRY_URL = BASE_URL + "opd/enquiry?hospCode=21917";
}
