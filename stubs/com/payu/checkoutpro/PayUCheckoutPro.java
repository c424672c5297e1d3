/* Stand-in for PayU CheckoutPro: asks the app for the payment hash, then answers "failure" unless a test's own call to setNextResult says otherwise. */
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayUCheckoutPro {
    private static String nextResult;

    private PayUCheckoutPro() {
    }

    /** For tests only: "success" makes the next payment succeed. */
    public static void setNextResult(String status) {
        nextResult = status;
    }

    /**
     * No checkout screen or network payment happens here, unlike PayU's open; the outcome is
     * decided locally.
     */
    public static void open(Activity activity, PayUPaymentParams p, PayUCheckoutProListener listener) {
        HashMap<String, String> hashRequest = new HashMap<>();
        hashRequest.put("hashName", "payment_hash");
        hashRequest.put("hashString", "|" + p.transactionId + "|" + p.amount + "|" + p.productInfo + "|" + p.firstName + "|" + p.email + "|||||||||||");
        HashMap<String, String> hashes = new HashMap<>();
        // Only a hash handed back before generateHash returns is seen; PayU also accepts one sent
        // later, which here leaves the payment failed.
        listener.generateHash(hashRequest, hashes::putAll);
        String status = hashes.get("payment_hash") != null && nextResult != null ? nextResult : "failure";
        nextResult = null;
        HashMap<String, Object> response = new HashMap<>();
        try {
            JSONObject r = new JSONObject();
            r.put("id", System.currentTimeMillis() % 100000000L);
            r.put("status", status);
            r.put("txnid", p.transactionId);
            r.put("amount", p.amount);
            r.put("firstname", p.firstName);
            r.put("email", p.email);
            r.put("phone", p.phone);
            r.put("bank_ref_no", "success".equals(status) ? "BR" + p.transactionId : "");
            r.put("addedon", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            r.put("mode", "CC");
            response.put("payuResponse", r.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("success".equals(status)) listener.onPaymentSuccess(response);
            else listener.onPaymentFailure(response);
        });
    }
}
