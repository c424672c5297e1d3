/*
 * Shows the created address from the "phrAdress" extra, and adds the person's first and last name
 * on a second line only when an ABHA_PROFILE extra came with it.
 */
package com.cambotutorial.sovary.qrscanner.registrationmobileno;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.cambotutorial.sovary.qrscanner.model.AbhaProfile;
import com.lanrano.aiimsbhubaneswar.R;

/** The ABHA address just created (both registration paths end here). */
public class ResponseAbhaAddressCreationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "ABHA address created");
        AbhaProfile profile = (AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        // With address x@sbx and a profile named A B the text is "x@sbx\nA B"; without a profile
        // it is just "x@sbx".
        QrFileUtils.text(this, R.id.abha_detail, getIntent().getStringExtra("phrAdress")
                + (profile == null ? "" : "\n" + profile.firstName + " " + profile.lastName));
    }
}
