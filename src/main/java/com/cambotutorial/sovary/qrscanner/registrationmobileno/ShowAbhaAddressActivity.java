/*
 * Puts the mobile number from the intent in the title and the addresses from the
 * "mappedPhrAddress" JSON array string into the detail text, one per line. The button moves on to
 * CreateProfile and closes this screen.
 */
package com.cambotutorial.sovary.qrscanner.registrationmobileno;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONArray;
import org.json.JSONException;

/** The verified mobile already has ABHA addresses: they are listed, and a new one can still be made. */
public class ShowAbhaAddressActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "ABHA addresses on " + getIntent().getStringExtra("mobileNo"));
        StringBuilder list = new StringBuilder();
        try {
            JSONArray addresses = new JSONArray(getIntent().getStringExtra("mappedPhrAddress"));
            // Each address is followed by a newline, so addresses a and b give "a\nb\n".
            for (int i = 0; i < addresses.length(); i++) list.append(addresses.getString(i)).append('\n');
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QrFileUtils.text(this, R.id.abha_detail, list);
        QrFileUtils.button(this, R.id.abha_action, "Create a new ABHA address", v -> {
            startActivity(QrFileUtils.next(this, CreateProfile.class));
            finish();
        });
    }
}
