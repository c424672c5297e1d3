/*
 * Immediately shows the dialog and posts the transactionId extra to "registration/abha/profile".
 * onProfile parses the answer into an AbhaProfile and shows the name, number, gender and year of
 * birth. Only after that does it set up the button, which passes the profile and an AddressDetails
 * built from the same JSON on to CreatePhrAddressActivity.
 */
package com.cambotutorial.sovary.qrscanner.registrationwithabhanumber;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.cambotutorial.sovary.qrscanner.model.AbhaProfile;
import com.cambotutorial.sovary.qrscanner.model.AddressDetails;
import com.google.mlkit.common.sdkinternal.d;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The verified ABHA number's details (error: d kind 17), then on to choosing an ABHA address. */
public class CreateAbhaAddressWithAbhaNumberActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Your ABHA number");
        progressDialog = QrFileUtils.progress(this);
        progressDialog.show();
        QrFileUtils.post(this, "registration/abha/profile", this::onProfile, new d(this, 17),
                "transactionId", getIntent().getStringExtra("transactionId"));
    }

    private void onProfile(String response) {
        // The dialog is closed before parsing, so it also closes when parsing fails.
        progressDialog.dismiss();
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            // On bad JSON nothing is shown and the button gets no handler, so the user cannot move
            // on from this screen.
            e.printStackTrace();
            return;
        }
        AbhaProfile profile = AbhaProfile.from(json);
        QrFileUtils.text(this, R.id.abha_detail, profile.firstName + " " + profile.lastName + "\nABHA number: "
                + profile.abhaNumber + "\nGender: " + profile.gender + "\nYear of birth: " + profile.yearOfBirth);
        // The handler is attached only after a successful parse, so it always has a profile to
        // pass on.
        QrFileUtils.button(this, R.id.abha_action, "Create ABHA address", v -> {
            Intent intent = QrFileUtils.next(this, CreatePhrAddressActivity.class);
            intent.putExtra("ABHA_PROFILE", profile);
            // The lambda captures json; address and pinCode are read at tap time and are empty
            // strings if absent.
            intent.putExtra("ADDRESS_DETAILS", new AddressDetails(json.optString("address"), json.optString("pinCode")));
            startActivity(intent);
            finish();
        });
    }
}
