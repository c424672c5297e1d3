/*
 * BASE_URL comes from System.getProperty, so it is not a compile-time constant. These strings are
 * therefore computed at runtime when this class initialises, which first initialises ApiConstants.
 */
package com.lanrano.aiimsgeneric.util;

/** Server URLs of the billing, lab and prescription screens, built on ApiConstants.BASE_URL. */
public final class AppConstants {
    private AppConstants() {
    }

    /**
     * Constants ending in '=' expect the caller to append one value, e.g. BILL_LIST_URL plus a
     * reference. The crno, reqno, txnid and order_id values are appended the same way.
     */
    public static final String BILL_LIST_URL = ApiConstants.BASE_URL + "billing/bills?ref=";
    public static final String TARIFF_DETAILS_URL = ApiConstants.BASE_URL + "billing/tariff?ref=";
    public static final String PATIENT_DETAILS_URL = ApiConstants.BASE_URL + "patient/details?crno=";
    public static final String REQUEST_STATUS_URL = ApiConstants.BASE_URL + "billing/request/status?reqno=";
    public static final String PAYMENT_INIT_URL = ApiConstants.BASE_URL + "billing/payment/init?pgtxnid=";
    public static final String LAB_LIST_URL = ApiConstants.BASE_URL + "lab/tests?type=";
    /**
     * PATIENT_VISITS_URL, RX_UPLOAD_URL and CCAV_TRANS_URL carry no query, so their data has to
     * travel in the request itself.
     */
    public static final String PATIENT_VISITS_URL = ApiConstants.BASE_URL + "rx/patient/visits";
    public static final String RX_UPLOAD_URL = ApiConstants.BASE_URL + "rx/upload";
    public static final String TARIFF_LIST_URL = ApiConstants.BASE_URL + "billing/tariffs?hospcode=";
    public static final String SAVE_PAYMENT_URL = ApiConstants.BASE_URL + "billing/payment/save?txnid=";
    public static final String WALLET_URL = ApiConstants.BASE_URL + "billing/wallet?crno=";
    public static final String CCAV_RSA_URL = ApiConstants.BASE_URL + "ccavenue/getRSA?order_id=";
    public static final String CCAV_TRANS_URL = ApiConstants.BASE_URL + "ccavenue/transaction";
    public static final String LAB_REPORTS_URL = ApiConstants.BASE_URL + "lab/reports?crno=";
    public static final String LAB_REPORT_DETAIL_URL = ApiConstants.BASE_URL + "lab/report?rno=";
    public static final String TREND_PARAMS_URL = ApiConstants.BASE_URL + "lab/trends/params?crno=";
    public static final String TREND_VALUES_URL = ApiConstants.BASE_URL + "lab/trends/values?crno=";
}
