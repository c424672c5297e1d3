/*
 * Runs the first step of linking a health ID to a hospital record through two chained posts. The
 * button posts the typed number to link/search. onFound needs the answer to hold abhaAddress, then
 * posts the number from that answer to link/otp. When the second answer holds txnId, the OTP
 * screen starts with this screen's extras plus the found number, address and transaction id. One
 * progress dialog stays up across both posts.
 */
package com.cambotutorial.sovary.qrscanner.link;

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

/**
 * Link an ABHA number to the hospital record (crno extra): the number is looked up (error: d kind 9), then an
 * OTP goes to its mobile (error: b kind 11) and the OTP screen follows.
 */
public class LinkABHANumberActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Link ABHA number");
        progressDialog = QrFileUtils.progress(this);
        EditText numberEdit = QrFileUtils.input(this, R.id.abha_input, "ABHA number");
        QrFileUtils.button(this, R.id.abha_action, "Get OTP", v -> {
            progressDialog.show();
            // textOf trims the input, and a blank number is still posted as an empty value.
            QrFileUtils.post(this, "link/search", this::onFound, new d(this, 9), "abhaNumber", QrFileUtils.textOf(numberEdit));
        });
    }

    private void onFound(String response) {
        // found is captured by the lambda below, so the number and address sent on come from the
        // search answer, not from the text box.
        JSONObject found = QrFileUtils.answer(this, response, "abhaAddress");
        if (found == null) {
            // The error message has already been shown by answer, so only the dialog needs
            // closing.
            progressDialog.dismiss();
            return;
        }
        QrFileUtils.post(this, "link/otp", otpResponse -> {
            progressDialog.dismiss();
            JSONObject json = QrFileUtils.answer(this, otpResponse, "txnId");
            if (json == null) return;
            // next copies this screen's extras, so crno and the other link details reach the OTP
            // screen.
            Intent intent = QrFileUtils.next(this, LinkOtpActivity.class);
            intent.putExtra("abhaNumber", found.optString("abhaNumber"));
            intent.putExtra("abhaAddress", found.optString("abhaAddress"));
            intent.putExtra("txnId", json.optString("txnId"));
            startActivity(intent);
            // finish removes this screen from the back stack, so Back from the OTP screen does not
            // return here.
            finish();
        }, new b(this, 11), "abhaNumber", found.optString("abhaNumber"));
    }
}
