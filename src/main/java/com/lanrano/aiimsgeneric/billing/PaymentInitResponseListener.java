/*
 * Handles the answer of the TariffDetails payment initiation. Only a status of "1" leads on: the
 * stored patient, amount, request and service values then go as extras to WebViewActivity under
 * the gateway order id pgTxnId. Any other answer ends in a toast and leaves the user on
 * TariffDetails.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.q;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of the payment initiation of TariffDetails (kind 0): opens the card payment page. */
public final class PaymentInitResponseListener implements q {
    public final TariffDetails details;
    public final String firstName, lastName, mobileNo, amount, pgTxnId, serviceType, reqNo;
    public final int kind;

    public PaymentInitResponseListener(TariffDetails details, String firstName, String lastName, String mobileNo,
                                       String amount, String pgTxnId, String serviceType, String reqNo, int kind) {
        this.details = details;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobileNo = mobileNo;
        this.amount = amount;
        this.pgTxnId = pgTxnId;
        this.serviceType = serviceType;
        this.reqNo = reqNo;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        // The progress view is hidden before parsing so the spinner stops on every path, the
        // toasts included.
        details.progressView.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject((String) response);
            // getString throws when status is absent, so a missing status lands in the catch with
            // the generic message instead of the server's.
            if (!"1".equals(json.getString("status"))) {
                Toast.makeText(details, json.optString("message", "Unable to initiate the payment."), Toast.LENGTH_LONG).show();
                return;
            }
        } catch (JSONException e) {
            Toast.makeText(details, "Unable to initiate the payment.", Toast.LENGTH_LONG).show();
            return;
        }
        // pendingTxnId is set on details before the page opens, so details holds the id of the
        // payment being made.
        details.pendingTxnId = pgTxnId;
        Intent intent = new Intent(details, WebViewActivity.class);
        intent.putExtra("order_id", pgTxnId);
        intent.putExtra("amount", amount);
        intent.putExtra("fname", firstName);
        intent.putExtra("lname", lastName);
        intent.putExtra("mobileno", mobileNo);
        intent.putExtra("reqno", reqNo);
        intent.putExtra("servicetype", serviceType);
        intent.putExtra("crno", details.session.getCrNo());
        details.startActivity(intent);
    }
}
