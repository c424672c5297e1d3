/*
 * Second log-in step. The tap posts the txnId extra and the trimmed OTP to login/verify, and the
 * answer goes to a CallbackDispatcher built with this activity. On error, the lambda dismisses the
 * progress dialog and passes the error to i.l.
 */
package com.cambotutorial.sovary.qrscanner.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsbhubaneswar.R;

/** ABHA log-in, step 2: the OTP is checked (answer: CallbackDispatcher kind 10, which opens the address choice). */
public class LoginOtpActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    private EditText otpEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Enter the OTP sent to your mobile");
        progressDialog = QrFileUtils.progress(this);
        otpEdit = QrFileUtils.input(this, R.id.abha_input, "OTP");
        QrFileUtils.button(this, R.id.abha_action, "Verify", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "login/verify", new CallbackDispatcher(this, 10), e -> {
                progressDialog.dismiss();
                kotlin.jvm.internal.i.l(this, e);
            }, "txnId", getIntent().getStringExtra("txnId"), "otp", QrFileUtils.textOf(otpEdit));
        });
    }
}
