/*
 * Sends the typed OTP with the txnId extra from the previous step to "create/verify". The listener
 * closes the dialog and, only when QrFileUtils.answer finds "ABHANumber", writes the number and
 * the returned name into abha_message. The screen stays open either way, so another OTP can be
 * sent.
 */
package com.cambotutorial.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONObject;

/** Create an ABHA number, step 2: the OTP is checked and the new ABHA number shown (error: CallbackDispatcher kind 15). */
public class VarificationActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Enter the OTP sent to your Aadhaar-linked mobile");
        progressDialog = QrFileUtils.progress(this);
        EditText otpEdit = QrFileUtils.input(this, R.id.abha_input, "OTP");
        QrFileUtils.button(this, R.id.abha_action, "Verify", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "create/verify", response -> {
                progressDialog.dismiss();
                JSONObject json = QrFileUtils.answer(this, response, "ABHANumber");
                // A null result writes nothing, so any earlier message stays in place.
                if (json != null) {
                    QrFileUtils.text(this, R.id.abha_message, "ABHA number " + json.optString("ABHANumber")
                            + " created for " + json.optString("name"));
                }
            }, new CallbackDispatcher(this, 15), "txnId", getIntent().getStringExtra("txnId"), "otp", QrFileUtils.textOf(otpEdit));
        });
    }
}
