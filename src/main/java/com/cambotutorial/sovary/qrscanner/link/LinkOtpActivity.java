/*
 * Second link step. On tap it shows the progress dialog and posts the transaction id, the trimmed
 * OTP and the crno and abdmlinkHosCode extras to link/verify. All three extras come from the
 * intent this screen was started with.
 */
package com.cambotutorial.sovary.qrscanner.link;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

/** Link step 2: the OTP confirms the link (answer: b kind 12, which opens ResponseScreenActivity; error: d kind 10). */
public class LinkOtpActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Enter the OTP sent to the mobile of " + getIntent().getStringExtra("abhaAddress"));
        progressDialog = QrFileUtils.progress(this);
        EditText otpEdit = QrFileUtils.input(this, R.id.abha_input, "OTP");
        QrFileUtils.button(this, R.id.abha_action, "Link", v -> {
            progressDialog.show();
            // An extra missing from the intent comes back null and post leaves it out of the form
            // instead of sending it empty.
            QrFileUtils.post(this, "link/verify", new b(this, 12), new d(this, 10), "txnId", getIntent().getStringExtra("txnId"),
                    "otp", QrFileUtils.textOf(otpEdit), "crno", getIntent().getStringExtra("crno"),
                    "hospCode", getIntent().getStringExtra("abdmlinkHosCode"));
        });
    }
}
