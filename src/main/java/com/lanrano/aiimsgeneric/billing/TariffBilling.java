/*
 * Shows one bill's patient, number, amount and tariff lines, then pays it through PayU
 * CheckoutPro. The path runs from onCreate, which loads the tariffs, to onClick, which asks
 * BillingHelper to record the payment as initiated. openGateway then launches CheckoutPro with a
 * TariffCheckoutListener, and savePaymentStatus reports the gateway result before moving to
 * PaymentStatus. progressView and payButton are shared with those helpers, which show, hide and
 * re-enable them.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.k;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.json.JSONArray;
import org.json.JSONException;

/** Pays one bill (extras reqno, totalamt, hiddenvalue) through PayU CheckoutPro. */
public class TariffBilling extends AppCompatActivity implements View.OnClickListener {
    public View progressView;
    public SessionPreferences session;
    public TextView crText, nameText, reqNoText, amountText, tariffsText;
    public Button payButton;
    public String reqNo, totalAmount, hiddenValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_billing);
        session = new SessionPreferences(this, 0);
        // The three extras are used as given; a missing one shows as null in the labels and URLs
        // below.
        reqNo = getIntent().getStringExtra("reqno");
        totalAmount = getIntent().getStringExtra("totalamt");
        hiddenValue = getIntent().getStringExtra("hiddenvalue");

        progressView = findViewById(R.id.progress_card);
        crText = findViewById(R.id.cr);
        nameText = findViewById(R.id.name);
        reqNoText = findViewById(R.id.tv_reqno);
        amountText = findViewById(R.id.tv_amount);
        tariffsText = findViewById(R.id.tv_tariffs);
        payButton = findViewById(R.id.btn_pay);
        crText.setText(session.getCrNo());
        nameText.setText(session.getPatName());
        reqNoText.setText("Bill No: " + reqNo);
        amountText.setText("Rs. " + totalAmount);
        payButton.setOnClickListener(this);

        // The spinner stays up until showTariffs hides it when the tariff list arrives.
        progressView.setVisibility(View.VISIBLE);
        // The URL is TARIFF_DETAILS_URL followed by the fixed segment 21917/ and the bill's reqNo.
        k request = new k(Request.Method.GET, AppConstants.TARIFF_DETAILS_URL + "21917/" + reqNo,
                response -> showTariffs((String) response), new MultiTypeCallback(this, 2));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    void showTariffs(String response) {
        progressView.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        try {
            // Each tariff becomes one line of name, two spaces, "Rs." and amount. For tariffs A at
            // 100 and B at 50 the text is "A  Rs. 100\nB  Rs. 50", with trim dropping the last
            // newline. If parsing fails midway, the lines already built are still shown.
            JSONArray tariffs = new JSONArray(response);
            for (int i = 0; i < tariffs.length(); i++) {
                sb.append(tariffs.getJSONObject(i).getString("TARIFF_NAME")).append("  Rs. ")
                        .append(tariffs.getJSONObject(i).getString("AMOUNT")).append('\n');
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tariffsText.setText(sb.toString().trim());
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first so a second tap cannot start another initiation;
        // BillingHelper's refusal path and the checkout error and cancel callbacks enable it
        // again.
        payButton.setEnabled(false);
        new BillingHelper(this, progressView).initPayment(reqNo, totalAmount, hiddenValue);
    }

    /** Called once the server has recorded the payment as initiated. */
    void openGateway(String txnId) {
        progressView.setVisibility(View.GONE);
        // The txnId recorded by BillingHelper becomes the PayU transaction id; the email is sent
        // empty and the product info names the bill.
        PayUPaymentParams params = new PayUPaymentParams.Builder()
                .setTransactionId(txnId)
                .setAmount(totalAmount)
                .setProductInfo("eBilling " + reqNo)
                .setFirstName(session.getPatName())
                .setEmail("")
                .setPhone(session.getMobileNo())
                .build();
        PayUCheckoutPro.open(this, params, new TariffCheckoutListener(this));
    }

    public void savePaymentStatus(String orderId, String paymentId, String status, String amount, String date,
                                  String mode, String clientTxnId, String bankRefNo) {
        // orderId and clientTxnId both receive the gateway txnid from TariffCheckoutListener; crno
        // and the fixed hospcode are appended after the encoded values.
        String url = AppConstants.SAVE_PAYMENT_URL + Uri.encode(orderId) + "&paymentid=" + Uri.encode(paymentId)
                + "&status=" + Uri.encode(status) + "&amount=" + Uri.encode(amount) + "&txndate=" + Uri.encode(date)
                + "&paymode=" + Uri.encode(mode) + "&clienttxnid=" + Uri.encode(clientTxnId)
                + "&bankrefno=" + Uri.encode(bankRefNo) + "&crno=" + session.getCrNo() + "&hospcode=21917";
        // The answer body is not read: once the server replies, PaymentStatus shows the status,
        // amount and mode that came from the gateway.
        k request = new k(Request.Method.GET, url, response -> {
            progressView.setVisibility(View.GONE);
            Intent intent = new Intent(this, PaymentStatus.class);
            intent.putExtra("fname", session.getPatName());
            intent.putExtra("lname", "");
            intent.putExtra("amt", amount);
            intent.putExtra("crno", session.getCrNo());
            intent.putExtra("transStatus", status);
            intent.putExtra("paymode", mode);
            intent.putExtra("txnid", orderId);
            intent.putExtra("txndate", date);
            intent.putExtra("banktxnid", bankRefNo);
            startActivity(intent);
            // finish removes this screen, so back from the status screen does not reopen the bill
            // payment.
            finish();
        }, new com.google.mlkit.common.sdkinternal.d(this, 29));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }
}
