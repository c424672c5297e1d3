/*
 * Single-field screen: on Get OTP it shows the dialog and posts the typed Aadhaar number to
 * "create/otp". The answer and error are left to the d and b instances built with this activity,
 * and nothing here dismisses the dialog.
 */
package com.cambotutorial.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

/** Create an ABHA number: an OTP goes to the Aadhaar-linked mobile (answer: d kind 14, error: b kind 16). */
public class CreateAbhaActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Create ABHA number");
        progressDialog = QrFileUtils.progress(this);
        EditText aadhaarEdit = QrFileUtils.input(this, R.id.abha_input, "Aadhaar number");
        QrFileUtils.button(this, R.id.abha_action, "Get OTP", v -> {
            progressDialog.show();
            // The number is read when the button is tapped, so the request carries whatever is
            // typed at that moment.
            QrFileUtils.post(this, "create/otp", new d(this, 14), new b(this, 16), "aadhaar", QrFileUtils.textOf(aadhaarEdit));
        });
    }
}
