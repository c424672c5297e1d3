/*
 * Runs the card payment screen. onCreate reads the order and patient fields from the intent and
 * queues a GET for the order's gateway key, passing the same d object as both request handlers.
 * ResponseRenderTask later reads the key from responseData and calls back showAlert on failure or
 * showResult with the gateway page. showResult shows the page, derives the outcome, passes
 * everything to PaymentStatus and closes this screen.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.k;
import com.google.mlkit.common.sdkinternal.d;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.billing.PaymentStatus;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The card payment page: fetches the gateway's key for the order, then shows the gateway's answer page. */
public class WebViewActivity extends AppCompatActivity {
    /**
     * ResponseRenderTask reads this as the Base64 key text, so it must be set before that task
     * runs.
     */
    public String responseData;
    public WebView webView;
    public View progressView;
    public String orderId, amount, firstName, lastName, crNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        progressView = findViewById(R.id.progress_view);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        amount = intent.getStringExtra("amount");
        firstName = intent.getStringExtra("fname");
        lastName = intent.getStringExtra("lname");
        crNo = intent.getStringExtra("crno");

        d handler = new d(this, 25);
        // The order id is URL-encoded and appended directly after CCAV_RSA_URL.
        k request = new k(Request.Method.GET, AppConstants.CCAV_RSA_URL + Uri.encode(orderId), handler, handler);
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    public void showAlert(String msg) {
        progressView.setVisibility(View.GONE);
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> finish()).show();
    }

    /** Shows the gateway's answer page and hands its outcome to the payment status screen. */
    void showResult(String html) {
        progressView.setVisibility(View.GONE);
        // Using the transaction address as the base URL makes relative links and forms in the page
        // resolve against the gateway.
        webView.loadDataWithBaseURL(AppConstants.CCAV_TRANS_URL, html, "text/html", "UTF-8", null);
        // Success is checked before Aborted, so a page containing both words counts as SUCCESS. A
        // page containing neither counts as FAILURE.
        String status = html.contains("Success") ? "SUCCESS" : html.contains("Aborted") ? "ABORTED" : "FAILURE";
        // Captures the text between tracking_id"> and the next <; for example a cell written as
        // id="tracking_id">3101< yields 3101, and no match gives an empty bank transaction id.
        Matcher tracking = Pattern.compile("tracking_id\">([^<]*)<").matcher(html);
        Intent intent = new Intent(this, PaymentStatus.class);
        intent.putExtra("fname", firstName);
        intent.putExtra("lname", lastName);
        intent.putExtra("amt", amount);
        intent.putExtra("crno", crNo);
        intent.putExtra("transStatus", status);
        intent.putExtra("paymode", "Card");
        intent.putExtra("txnid", orderId);
        // The time comes from the device clock when the page is shown, formatted as day-month-year
        // hour:minute.
        intent.putExtra("txndate", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
        intent.putExtra("banktxnid", tracking.find() ? tracking.group(1) : "");
        startActivity(intent);
        // Finishing here means Back from PaymentStatus does not return to the gateway page.
        finish();
    }
}
