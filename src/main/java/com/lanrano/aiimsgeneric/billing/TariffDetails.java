/*
 * Shows the tariff items of one bill request and starts payment for it. onCreate reads reqno,
 * totalamt and hiddenvalue from the intent, then queues two GETs. The first fetches tariff details
 * for the hospital code and request number, answered by TariffDetailsResponseHandler with 0 or 1.
 * The second fetches patient details for the session's CR and mobile numbers, answered by
 * CalendarResponseListener with 3 or AppointmentErrorHandler with 1. Tapping Pay Now queues a
 * status check for the request number, carrying the text gathered in responseBuilder. The public
 * submitPaymentRequest builds the payment-init URL and hands the answer to
 * PaymentInitResponseListener. Back starts a new TestBilling instead of only closing.
 */
package com.lanrano.aiimsgeneric.billing;

import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.y2;
import androidx.cardview.widget.CardView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.TariffEnquiry.CalendarResponseListener;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentErrorHandler;
import com.lanrano.aiimsgeneric.appointment.model.StringPair;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.Objects;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;

public class TariffDetails extends AppCompatActivity implements View.OnClickListener {

    public ListView tariffList;

    public CardView noRecordCard;
    public GeometricProgressView progressView;
    public SessionPreferences session;
    public Button payNowButton;
    public TextView crText, nameText;
    /**
     * The fields read from the intent or used in URLs default to empty strings, so with no bundle
     * they stay empty; userName, statusText, pendingTxnId and tariffKey start as null.
     */
    public String hospitalCode = "", reqNo = "", userName, totalAmount = "", statusText, pendingTxnId, tariffId = "", mobileNo = "", tariffKey, hiddenValue = "";
    public JSONArray tariffItems = new JSONArray();
    public final ArrayList<StringPair> selectedItems = new ArrayList<>();

    /**
     * Its text is captured when Pay Now is tapped and passed with reqNo to the status-check
     * response listener, so only what was appended before the tap goes with it.
     */
    public final StringBuilder responseBuilder = new StringBuilder();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_tarifflist);

        androidx.appcompat.widget.Toolbar tb = (androidx.appcompat.widget.Toolbar) findViewById(R.id.patient_toolbar);
        setSupportActionBar(tb);

        // requireNonNull makes a missing action bar fail here at once; the second
        // getSupportActionBar call relies on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).o(true);
        getSupportActionBar().r();

        session = new SessionPreferences(TariffDetails.this, 0);

        // With no extras the three fields keep their empty defaults; with a bundle that lacks a
        // key, getString makes that field null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reqNo = bundle.getString("reqno");
            totalAmount = bundle.getString("totalamt");
            hiddenValue = bundle.getString("hiddenvalue");
        }

        crText = (TextView) findViewById(R.id.cr);
        nameText = (TextView) findViewById(R.id.name);

        // This fixed hospital code goes into the tariff-details and status URLs, while
        // submitPaymentRequest writes the same literal directly rather than reading this field.
        hospitalCode = "21917";
        mobileNo = session.getMobileNo();

        progressView = (GeometricProgressView) findViewById(R.id.progress_view);
        tariffList = (ListView) findViewById(R.id.tariffdetailslistview);
        payNowButton = (Button) findViewById(R.id.btn_paynow);

        noRecordCard = (CardView) findViewById(R.id.norecordcard);
        crText.setText(session.getCrNo());
        nameText.setText(session.getPatName());

        // The URL is TARIFF_DETAILS_URL + hospital code + "/" + reqNo, so reqNo 55 gives a URL
        // ending in 21917/55. The same handler class is built with 0 as the response listener and
        // 1 as the error listener.
        com.android.volley.Request jsonObjectRequestWithParams = new com.android.volley.toolbox.k
                (Request.Method.GET, AppConstants.TARIFF_DETAILS_URL+hospitalCode+"/"+reqNo,
                        new TariffDetailsResponseHandler(this, 0),
                        new TariffDetailsResponseHandler(this, 1));
        jsonObjectRequestWithParams.k = new com.android.volley.e(500000);
        VolleyHelper.getInstance(this).addToRequestQueue(jsonObjectRequestWithParams);

        // This request is independent of the tariff request, and nothing orders the two, so their
        // answers may arrive in either order.
        com.android.volley.Request jsonArrayRequestWithParams = new com.android.volley.toolbox.k(
                Request.Method.GET,
                AppConstants.PATIENT_DETAILS_URL + session.getCrNo() + "&hospcode=" + "21917" + "&mobileno=" + session.getMobileNo(),
                new CalendarResponseListener(this, 3),
                new AppointmentErrorHandler(this, 1));
        jsonArrayRequestWithParams.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(jsonArrayRequestWithParams);

        payNowButton.setOnClickListener(this);

        // Multiple choice lets several tariff rows be checked at once.
        tariffList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        tariffList.setOnItemClickListener(new y2(this, 2));
    }//end of oncreate

    @Override
    public final void onBackPressed() {
        // The default back handling runs first. A new TestBilling is then started with hospcode,
        // mobileno and crno extras, and this activity is finished.
        super.onBackPressed();
        Intent devDeptIntent = new Intent(TariffDetails.this, TestBilling.class);
        String hosp_id = "21917";
        devDeptIntent.putExtra("hospcode", hosp_id);
        devDeptIntent.putExtra("mobileno", session.getMobileNo());
        devDeptIntent.putExtra("crno", session.getCrNo());
        startActivity(devDeptIntent);
        finish();
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View v) {
        // Only the Pay Now button is handled; any other view passed here is ignored.
        if (v == payNowButton) {
            final String v_tariff_id = responseBuilder.toString();

            // The URL is REQUEST_STATUS_URL + reqNo + "&hospcode=" + hospital code, so the
            // constant supplies everything before the request number. Errors go to
            // TariffDetailsResponseHandler with 2.
            com.android.volley.Request jsonObjectRequestWithParams = new com.android.volley.toolbox.k
                    (Request.Method.GET, AppConstants.REQUEST_STATUS_URL + reqNo + "&hospcode=" + hospitalCode,
                            new androidx.transition.h(this, reqNo, v_tariff_id, 4),
                            new TariffDetailsResponseHandler(this, 2));
            jsonObjectRequestWithParams.k = new com.android.volley.e(500000);
            VolleyHelper.getInstance(this).addToRequestQueue(jsonObjectRequestWithParams);
        }
    }

    /**
     * Builds the payment-init URL as query parameters in a fixed order and queues it. The reqNo
     * parameter shadows the field and is written twice, first as the transaction-id parameter and
     * again as reqno. hospcode, patwalletaccno, episodecode, patcatcode, paymode, responsestatus
     * and servicetype are fixed values, and the rest come from the arguments.
     */
    public final void submitPaymentRequest(String pgTxnId, String reqNo, String firstName, String lastName,
                              String mobileNo, String amount, String txnDate, String crNo,
                              String clientTxnId, String hiddenValue, String tariffId) {
        // Hidden Value formatter
        hiddenValue = hiddenValue.replaceAll("#", "@");
        // replaceAll takes a regex, so ^ is escaped to match itself; after both passes "a#b^c"
        // becomes "a@b@c".
        hiddenValue = hiddenValue.replaceAll("\\^", "@");

        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append(AppConstants.PAYMENT_INIT_URL);
        sb.append(pgTxnId);
        sb.append("&sabpaisatxnid=");
        sb.append(reqNo);
        sb.append("&hospcode=");
        sb.append("21917");
        sb.append("&patwalletaccno=");
        sb.append("0");
        sb.append("&fname=");
        sb.append(firstName);
        sb.append("&lname=");
        sb.append(lastName);
        sb.append("&mobileno=");
        sb.append(mobileNo);
        sb.append("&responsestatus=");
        sb.append("Initiated");
        sb.append("&amount=");
        sb.append(amount);
        sb.append("&txndate=");
        sb.append(txnDate);
        sb.append("&crno=");
        sb.append(crNo);
        sb.append("&episodecode=");
        sb.append("0");
        sb.append("&patcatcode=");
        sb.append("11");
        sb.append("&paymode=");
        sb.append("Mobile Payment Gateway");
        sb.append("&clienttxnid=");
        sb.append(clientTxnId);
        sb.append("&reqno=");
        sb.append(reqNo);
        sb.append("&tariffid=");
        sb.append(tariffId);
        sb.append("&hiddenvalue=");
        sb.append(hiddenValue);
        final String serviceType = "eBilling";
        sb.append("&servicetype=");
        sb.append(serviceType);
        // Only spaces are encoded, so the paymode value becomes Mobile%20Payment%20Gateway; every
        // other character goes into the URL as given.
        String paymentInitUrl = sb.toString().replace(" ", "%20");
        // PaymentInitResponseListener gets the names, mobile number, amount, pgTxnId, service type
        // and reqNo with 0. Errors go to TariffDetailsResponseHandler with 3, distinct from the 0
        // to 2 used by the other requests.
        com.android.volley.Request jsonObjectRequestWithParams0 = new com.android.volley.toolbox.k(Request.Method.GET, paymentInitUrl, new PaymentInitResponseListener(this, firstName,lastName,mobileNo,amount,pgTxnId,serviceType,reqNo, 0), new TariffDetailsResponseHandler(this, 3));
        jsonObjectRequestWithParams0.k = new com.android.volley.e(500000);
        VolleyHelper.getInstance(this).addToRequestQueue(jsonObjectRequestWithParams0);
    }
}
