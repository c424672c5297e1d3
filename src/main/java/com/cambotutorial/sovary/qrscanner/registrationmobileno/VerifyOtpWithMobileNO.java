/*
 * Keeps the mobile number and transaction id from the previous step. Verify posts the typed OTP
 * with the current txnId to "registration/mobile/verify". Resend OTP posts the mobile again and,
 * when the answer has a "transactionId", replaces txnId, so the next Verify uses the new
 * transaction.
 */
package com.cambotutorial.sovary.qrscanner.registrationmobileno;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONObject;

/** Registration OTP check (answer: d kind 16, error: b kind 18); "Resend OTP" errors go to CallbackDispatcher kind 17. */
public class VerifyOtpWithMobileNO extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public String mobileNo;
    /**
     * Mutable: the Verify lambda reads this field when tapped rather than capturing the first
     * value, so a successful resend takes effect at once.
     */
    private String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Enter the OTP sent to your mobile");
        progressDialog = QrFileUtils.progress(this);
        mobileNo = getIntent().getStringExtra("mobileNo");
        txnId = getIntent().getStringExtra("txnId");
        EditText otpEdit = QrFileUtils.input(this, R.id.abha_input, "OTP");
        QrFileUtils.button(this, R.id.abha_action, "Verify", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "registration/mobile/verify", new d(this, 16), new b(this, 18),
                    "txnId", txnId, "otp", QrFileUtils.textOf(otpEdit));
        });
        // Resend shows no progress dialog, so the screen stays usable while it runs.
        QrFileUtils.button(this, R.id.abha_action2, "Resend OTP", v -> QrFileUtils.post(this, "registration/mobile/otp", response -> {
            JSONObject json = QrFileUtils.answer(this, response, "transactionId");
            // Without a transactionId in the answer, the old txnId stays in use.
            if (json == null) return;
            txnId = json.optString("transactionId");
            Toast.makeText(this, "OTP sent", Toast.LENGTH_SHORT).show();
        }, new CallbackDispatcher(this, 17), "mobile", mobileNo));
    }
}
