/*
 * First log-in step by address. The tap posts the trimmed address as phrAddress to
 * login/address/otp. onOtpSent opens the OTP screen when the answer holds transactionId and passes
 * it on as txnId together with the log-in and auth method. Errors go to a CallbackDispatcher with
 * kind 11.
 */
package com.cambotutorial.sovary.qrscanner.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONObject;

/** ABHA log-in with an ABHA address: an OTP goes to the address's mobile, then the OTP screen follows. */
public class LoginWithABHAAddress extends AppCompatActivity {
    public ProgressDialog progressDialog;
    private EditText addressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Log in with ABHA address");
        progressDialog = QrFileUtils.progress(this);
        addressEdit = QrFileUtils.input(this, R.id.abha_input, "ABHA address (name@sbx)");
        QrFileUtils.button(this, R.id.abha_action, "Get OTP", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "login/address/otp", this::onOtpSent, new CallbackDispatcher(this, 11),
                    "phrAddress", QrFileUtils.textOf(addressEdit));
        });
    }

    private void onOtpSent(String response) {
        progressDialog.dismiss();
        // Dismissing first closes the dialog on both outcomes. On a missing transactionId, answer
        // has already shown the service message.
        JSONObject json = QrFileUtils.answer(this, response, "transactionId");
        if (json == null) return;
        Intent intent = QrFileUtils.next(this, LoginOtpActivity.class);
        // The id is renamed from transactionId to txnId, the extra the OTP screen reads.
        intent.putExtra("txnId", json.optString("transactionId"));
        intent.putExtra("loginMethod", "PHR_ADDRESS");
        intent.putExtra("authMethod", "MOBILE_OTP");
        startActivity(intent);
        // finish removes this screen from the back stack once the OTP screen has started.
        finish();
    }
}
