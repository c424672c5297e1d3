/*
 * Runs the card payment's network step off the main thread. doInBackground reads the gateway's
 * public key from activity.responseData and encrypts the amount with it. It then posts the order
 * id and the encrypted value as a form to the transaction address and returns the answer page as
 * text. onPostExecute runs on the main thread and passes the page to WebViewActivity.showResult,
 * or shows an alert if any step failed. responseData must hold the key before execute is called.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import com.lanrano.aiimsgeneric.util.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** Encrypts the order amount with the gateway's key, posts it to the gateway and shows the answer page. */
public final class ResponseRenderTask extends AsyncTask<Void, Void, String> {
    public final WebViewActivity activity;

    public ResponseRenderTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // responseData is read as Base64 of an X.509-encoded RSA public key, with surrounding
            // whitespace trimmed first; malformed text throws and ends in the catch.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(activity.responseData.trim(), Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Example: amount 500 makes the plain text "amount=500&currency=INR". PKCS#1 padding
            // limits the plain text to the key size in bytes minus 11, for example 245 bytes for a
            // 2048-bit key.
            String plain = "amount=" + activity.amount + "&currency=INR";
            String encVal = Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            // Both values are percent-encoded because Base64 text can contain + and =, which a
            // form decoder would read as a space and a field separator.
            String form = "order_id=" + Uri.encode(activity.orderId) + "&enc_val=" + Uri.encode(encVal);

            HttpURLConnection conn = (HttpURLConnection) new URL(AppConstants.CCAV_TRANS_URL).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            // getInputStream throws for an HTTP error status; that lands in the catch and returns
            // null like any other failure.
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) page.write(buf, 0, n);
            }
            // The page is decoded as UTF-8 whatever charset the server declares.
            return page.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // null is the only failure signal onPostExecute receives.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String html) {
        if (html == null) activity.showAlert("Unable to reach the payment page.");
        else activity.showResult(html);
    }
}
