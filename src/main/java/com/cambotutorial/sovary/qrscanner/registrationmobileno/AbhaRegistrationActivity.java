/*
 * Runs in one of two modes, chosen by whether an ABHA_PROFILE extra is present. Without it, the
 * user types a mobile number, which is posted to "registration/mobile/otp", and onOtpSent passes
 * the number and the returned transactionId on to VerifyOtpWithMobileNO. With it, a typed ABHA
 * address is posted to "registration/address/create" together with the txnId extra, the profile's
 * name, gender and year of birth, and the address and PIN from the ADDRESS_DETAILS extra.
 */
package com.cambotutorial.sovary.qrscanner.registrationmobileno;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.cambotutorial.sovary.qrscanner.model.AbhaProfile;
import com.cambotutorial.sovary.qrscanner.model.AddressDetails;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONObject;

/**
 * ABHA registration with a mobile number. Started plain it sends the OTP (error: CallbackDispatcher kind 16);
 * started by CreateProfile with ABHA_PROFILE it creates the chosen ABHA address (answer: d kind 15, error: b kind 17).
 */
public class AbhaRegistrationActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = QrFileUtils.progress(this);
        AbhaProfile profile = (AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        // A null profile means a plain start; the return below stops the address-creation views
        // and button from being set up as well.
        if (profile == null) {
            QrFileUtils.screen(this, "Register with mobile number");
            EditText mobileEdit = QrFileUtils.input(this, R.id.abha_input, "Mobile number");
            QrFileUtils.button(this, R.id.abha_action, "Get OTP", v -> {
                progressDialog.show();
                // The listener reads the field again when the answer arrives, not at tap time, so
                // the number passed on is whatever the field holds then.
                QrFileUtils.post(this, "registration/mobile/otp", response -> onOtpSent(response, QrFileUtils.textOf(mobileEdit)),
                        new CallbackDispatcher(this, 16), "mobile", QrFileUtils.textOf(mobileEdit));
            });
            return;
        }
        // Read only in this mode, and dereferenced when Create is tapped, so whoever starts this
        // screen with a profile must also supply this extra.
        AddressDetails address = (AddressDetails) getIntent().getSerializableExtra("ADDRESS_DETAILS");
        QrFileUtils.screen(this, "Choose your ABHA address");
        EditText addressEdit = QrFileUtils.input(this, R.id.abha_input, "ABHA address (name@sbx)");
        QrFileUtils.button(this, R.id.abha_action, "Create ABHA address", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "registration/address/create", new d(this, 15), new b(this, 17),
                    "txnId", getIntent().getStringExtra("txnId"), "phrAddress", QrFileUtils.textOf(addressEdit),
                    "firstName", profile.firstName, "lastName", profile.lastName, "gender", profile.gender,
                    "yearOfBirth", profile.yearOfBirth, "address", address.address, "pinCode", address.pinCode);
        });
    }

    private void onOtpSent(String response, String mobile) {
        progressDialog.dismiss();
        // The answer must contain "transactionId"; otherwise the method stops here and the
        // number-entry screen stays open.
        JSONObject json = QrFileUtils.answer(this, response, "transactionId");
        if (json == null) return;
        Intent intent = QrFileUtils.next(this, VerifyOtpWithMobileNO.class);
        intent.putExtra("mobileNo", mobile);
        intent.putExtra("txnId", json.optString("transactionId"));
        startActivity(intent);
        // finish drops this screen, so Back from the OTP screen does not return to number entry.
        finish();
    }
}
