/*
 * Receives PayU CheckoutPro callbacks for TariffBilling. generateHash answers the checkout's hash
 * requests with a SHA-512 digest of the given hash string plus the salt. Success and failure both
 * read the gateway's JSON answer in one of two shapes and pass the same fields to
 * savePaymentStatus, so a failed payment is recorded just like a paid one. Error and cancel only
 * re-enable the pay button.
 */
package com.lanrano.aiimsgeneric.billing;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class TariffCheckoutListener implements PayUCheckoutProListener {
    public final TariffBilling tariffBilling;
    public final String salt = "YOUR_PAYU_SALT";

    public TariffCheckoutListener(TariffBilling tariffBilling) {
        this.tariffBilling = tariffBilling;
    }

    @Override
    public final void generateHash(HashMap<String, String> params,
                             PayUHashGenerationListener hashGenerationListener) {
        String hashName = params.get("hashName");
        // The salt is appended after the checkout's hash string before hashing; hashName names the
        // key under which the result is returned.
        String hashData = params.get("hashString") + salt;

        // When hashName or the joined string is empty, onHashGenerated is not called at all.
        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
            // SHA-512 of the hash string, as lowercase hex
            String hash;
            try {
                // SHA-512 yields 64 bytes, and %02x writes each as two lowercase hex digits, a
                // byte of -13 giving "f3", so the hash is 128 characters long.
                byte[] digest = MessageDigest.getInstance("SHA-512").digest(hashData.getBytes(StandardCharsets.UTF_8));
                StringBuilder hexBuilder = new StringBuilder();
                for (byte value : digest) {
                    hexBuilder.append(String.format("%02x", value));
                }
                hash = hexBuilder.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }

            HashMap<String, String> dataMap = new HashMap<>();
            // The map holds one entry, keyed by the requested hashName, so each request gets back
            // only its own hash.
            dataMap.put(hashName, hash);

            hashGenerationListener.onHashGenerated(dataMap);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // The pay button was disabled in TariffBilling.onClick; enabling it here lets the user
        // start another payment after a checkout error.
        tariffBilling.payButton.setEnabled(true);
    }

    @Override
    public void onPaymentSuccess(Object response) {
        // The response is cast to a map and its payuResponse value to a String, which holds JSON
        // in one of the two shapes handled below.
        String result = (String) ((HashMap<String, Object>) response).get("payuResponse");

            try {
                JSONObject jsonObject = new JSONObject(result);
                String original_order_id;
                String paymentMode;
                String amount;
                String paymentId;
                String bankRefNo;
                String status;
                String date;
                String firstName;
                String email;
                String mobile;

                // First shape: id and status at the top level, with the numeric id becoming
                // paymentId. getString throws on a missing key, so firstname, email and phone must
                // also be present, or the catch below runs.
                if (jsonObject.has("id") && jsonObject.has("status")) {
                    original_order_id = jsonObject.getString("txnid");
                    amount = jsonObject.getString("amount");
                    firstName = jsonObject.getString("firstname");
                    email = jsonObject.getString("email");
                    mobile = jsonObject.getString("phone");
                    bankRefNo = jsonObject.optString("bank_ref_no");
                    status = jsonObject.getString("status");
                    paymentId = String.valueOf(jsonObject.getLong("id"));
                    date = jsonObject.getString("addedon");
                    paymentMode = jsonObject.getString("mode");

                    tariffBilling.progressView.setVisibility(View.VISIBLE);
                    // txnid is passed both as orderId and as clientTxnId; progressView is shown
                    // first and is hidden when the save answers.
                    tariffBilling.savePaymentStatus(original_order_id, paymentId, status, amount, date,paymentMode, original_order_id, bankRefNo);

                } else if (jsonObject.has("result")) {
                    jsonObject = jsonObject.getJSONObject("result");
                    if (jsonObject.has("mihpayid")) {
                        original_order_id = jsonObject.getString("txnid");
                        amount = jsonObject.getString("amount");
                        firstName = jsonObject.getString("firstname");
                        email = jsonObject.getString("email");
                        mobile = jsonObject.getString("phone");
                        bankRefNo = jsonObject.optString("bank_ref_no");
                        status = jsonObject.getString("status");
                        paymentId = String.valueOf(jsonObject.getLong("mihpayid"));
                        date = jsonObject.getString("addedon");
                        paymentMode = jsonObject.getString("mode");

                        tariffBilling.progressView.setVisibility(View.VISIBLE);
                        tariffBilling.savePaymentStatus(original_order_id, paymentId, status, amount, date,paymentMode, original_order_id, bankRefNo);
                    }
                }
            } catch (JSONException e) {
                // The progress view is hidden before the exception is rethrown unchecked, so the
                // spinner does not stay up.
                tariffBilling.progressView.setVisibility(View.GONE);
                throw new RuntimeException(e);
            }
    }

    @Override
    public void onPaymentFailure(Object response) {
        // Reads the same payuResponse string as onPaymentSuccess and follows the same two shapes,
        // so the gateway's failure status is saved and then shown on PaymentStatus.
        String result = (String) ((HashMap<String, Object>) response).get("payuResponse");

            try {
                JSONObject jsonObject = new JSONObject(result);
                String original_order_id;
                String paymentMode;
                String amount;
                String paymentId;
                String bankRefNo;
                String status;
                String date;
                String firstName;
                String email;
                String mobile;

                if (jsonObject.has("id") && jsonObject.has("status")) {
                    original_order_id = jsonObject.getString("txnid");
                    amount = jsonObject.getString("amount");
                    firstName = jsonObject.getString("firstname");
                    email = jsonObject.getString("email");
                    mobile = jsonObject.getString("phone");
                    bankRefNo = jsonObject.optString("bank_ref_no");
                    status = jsonObject.getString("status");
                    paymentId = String.valueOf(jsonObject.getLong("id"));
                    date = jsonObject.getString("addedon");
                    paymentMode = jsonObject.getString("mode");

                    tariffBilling.progressView.setVisibility(View.VISIBLE);
                    tariffBilling.savePaymentStatus(original_order_id, paymentId, status, amount, date,paymentMode, original_order_id, bankRefNo);

                } else if (jsonObject.has("result")) {
                    // As on success, mihpayid becomes paymentId and txnid serves as both the order
                    // id and the client id.
                    jsonObject = jsonObject.getJSONObject("result");
                    if (jsonObject.has("mihpayid")) {
                        original_order_id = jsonObject.getString("txnid");
                        amount = jsonObject.getString("amount");
                        firstName = jsonObject.getString("firstname");
                        email = jsonObject.getString("email");
                        mobile = jsonObject.getString("phone");
                        bankRefNo = jsonObject.optString("bank_ref_no");
                        status = jsonObject.getString("status");
                        paymentId = String.valueOf(jsonObject.getLong("mihpayid"));
                        date = jsonObject.getString("addedon");
                        paymentMode = jsonObject.getString("mode");

                        tariffBilling.progressView.setVisibility(View.VISIBLE);
                        tariffBilling.savePaymentStatus(original_order_id, paymentId, status, amount, date,paymentMode, original_order_id, bankRefNo);
                    }
                }
            } catch (JSONException e) {
                // As on success, the progress view is hidden before the rethrow.
                tariffBilling.progressView.setVisibility(View.GONE);
                throw new RuntimeException(e);
            }
    }

    @Override
    public void onPaymentCancel(boolean isTxnInitiated) {
        // Whether or not the transaction was initiated, cancelling only re-enables the pay button;
        // nothing is saved.
        tariffBilling.payButton.setEnabled(true);
    }

    @Override
    public final void setWebViewProperties(WebView webView, Object bank) {

    }
}
