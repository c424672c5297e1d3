/*
 * Takes a mobile number and, on tap, shows the progress dialog and posts the trimmed number to
 * login/mobile/otp. d and b, both built from this activity, receive the answer and the error, and
 * nothing in this class closes the dialog.
 */
package com.cambotutorial.sovary.qrscanner.mobile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

/** ABHA log-in, step 1: the mobile number gets an OTP (answer: d kind 11, error: b kind 13). */
public class LoginWithMobile extends AppCompatActivity {
    public ProgressDialog progressDialog;
    private EditText mobileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Log in with mobile number");
        progressDialog = QrFileUtils.progress(this);
        mobileEdit = QrFileUtils.input(this, R.id.abha_input, "Mobile number");
        QrFileUtils.button(this, R.id.abha_action, "Get OTP", v -> {
            progressDialog.show();
            // Apart from trimming, the number is not checked for length or digits before posting.
            QrFileUtils.post(this, "login/mobile/otp", new d(this, 11), new b(this, 13), "mobile", QrFileUtils.textOf(mobileEdit));
        });
    }
}
