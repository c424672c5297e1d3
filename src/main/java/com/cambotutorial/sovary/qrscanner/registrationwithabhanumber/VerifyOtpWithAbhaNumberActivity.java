/*
 * Both inputs are shown at once, in two steps. Get OTP posts the ABHA number to
 * "registration/abha/otp", and Verify posts the OTP with the transactionId field to
 * "registration/abha/verify". onVerified carries the returned transactionId on to
 * CreateAbhaAddressWithAbhaNumberActivity and closes this screen.
 */
package com.cambotutorial.sovary.qrscanner.registrationwithabhanumber;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONObject;

/** Registration with an ABHA number: OTP to its mobile (answer: b kind 20), then the OTP check; errors: d kind 18. */
public class VerifyOtpWithAbhaNumberActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    /**
     * No code in this class assigns it; Verify sends whatever it holds when tapped, which is null
     * until something sets it.
     */
    public String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Register with ABHA number");
        progressDialog = QrFileUtils.progress(this);
        EditText numberEdit = QrFileUtils.input(this, R.id.abha_input, "ABHA number");
        EditText otpEdit = QrFileUtils.input(this, R.id.abha_input2, "OTP");
        QrFileUtils.button(this, R.id.abha_action, "Get OTP", v -> {
            progressDialog.show();
            // The number is read at tap time, so editing it afterwards needs another Get OTP.
            QrFileUtils.post(this, "registration/abha/otp", new b(this, 20), new d(this, 18), "abhaNumber", QrFileUtils.textOf(numberEdit));
        });
        QrFileUtils.button(this, R.id.abha_action2, "Verify", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "registration/abha/verify", this::onVerified, new d(this, 18),
                    "transactionId", transactionId, "otp", QrFileUtils.textOf(otpEdit));
        });
    }

    private void onVerified(String response) {
        progressDialog.dismiss();
        // The id passed on is the one in the verify answer, not the field; the method stops here
        // if the answer has none.
        JSONObject json = QrFileUtils.answer(this, response, "transactionId");
        if (json == null) return;
        Intent intent = QrFileUtils.next(this, CreateAbhaAddressWithAbhaNumberActivity.class);
        intent.putExtra("transactionId", json.optString("transactionId"));
        startActivity(intent);
        // Closing this screen means Back from the profile step does not return to OTP entry.
        finish();
    }
}
