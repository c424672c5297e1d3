/*
 * Records an eBilling payment as Initiated on the server, then, on success, asks the TariffBilling
 * screen to open the gateway with the same transaction id. The loader card shows while the request
 * runs and hides when the answer comes. On a refusal the pay button is enabled again so the user
 * can retry.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.k;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Records a bill payment as initiated on the server before the gateway opens. */
public final class BillingHelper {
    public final Context context;
    public final View loaderCard;

    public BillingHelper(Context context, View loaderCard) {
        this.context = context;
        this.loaderCard = loaderCard;
    }

    public void initPayment(String reqNo, String amount, String hiddenValue) {
        SessionPreferences session = new SessionPreferences(context, 0);
        // One id, "EB" followed by the current epoch milliseconds, goes both onto the end of the
        // base URL and into clienttxnid, and is later handed to openGateway, so the server record
        // and the gateway transaction share it.
        String txnId = "EB" + System.currentTimeMillis();
        String url = AppConstants.PAYMENT_INIT_URL + txnId + "&sabpaisatxnid=" + Uri.encode(reqNo)
                + "&hospcode=21917&fname=" + Uri.encode(session.getPatName()) + "&mobileno=" + session.getMobileNo()
                + "&responsestatus=Initiated&amount=" + Uri.encode(amount) + "&crno=" + session.getCrNo()
                + "&clienttxnid=" + txnId + "&reqno=" + Uri.encode(reqNo) + "&hiddenvalue=" + Uri.encode(hiddenValue)
                + "&paymode=PayU&servicetype=eBilling";
        loaderCard.setVisibility(View.VISIBLE);
        k request = new k(Request.Method.GET, url, response -> {
            loaderCard.setVisibility(View.GONE);
            JSONObject json;
            try {
                // An answer that is not a JSON object falls back to an empty object whose status
                // is empty, so it takes the failure branch with the default message.
                json = new JSONObject((String) response);
            } catch (JSONException e) {
                json = new JSONObject();
            }
            // Only the exact string "1" counts as success; context must be a TariffBilling in both
            // branches, or the cast throws.
            if ("1".equals(json.optString("status"))) {
                ((TariffBilling) context).openGateway(txnId);
            } else {
                ((TariffBilling) context).payButton.setEnabled(true);
                Toast.makeText(context, json.optString("message", "Unable to initiate the payment."), Toast.LENGTH_LONG).show();
            }
        }, new MultiPurposeListener(this, 1));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(context).addToRequestQueue(request);
    }
}
