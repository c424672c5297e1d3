/*
 * Lists the ABHA addresses from the "mappedPhrAddress" extra, a JSON array string, as radio
 * buttons in abha_list. On Continue it shows the dialog and posts the checked button's text with
 * the txnId extra to "login/select". onLoggedIn receives the answer, and only when
 * QrFileUtils.answer finds a "token" does it open ProfileActivity with that token and close this
 * screen.
 */
package com.cambotutorial.sovary.qrscanner.mobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.profile.ProfileActivity;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** ABHA log-in, step 3: choose one of the addresses mapped to the verified mobile, then open its profile. */
public class SelectAbhaAddressActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    private RadioGroup addressGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Choose your ABHA address");
        progressDialog = QrFileUtils.progress(this);
        addressGroup = findViewById(R.id.abha_list);
        try {
            JSONArray addresses = new JSONArray(getIntent().getStringExtra("mappedPhrAddress"));
            for (int i = 0; i < addresses.length(); i++) {
                RadioButton radio = new RadioButton(this);
                // IDs start at 1 so that the check(1) below picks the first entry; three addresses
                // get IDs 1, 2 and 3, and the ID matches no layout view used here.
                radio.setId(i + 1);
                radio.setText(addresses.getString(i));
                addressGroup.addView(radio);
            }
            // Preselects the first address, so Continue has a checked button without the user
            // touching the list.
            addressGroup.check(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QrFileUtils.button(this, R.id.abha_action, "Continue", v -> {
            RadioButton chosen = findViewById(addressGroup.getCheckedRadioButtonId());
            progressDialog.show();
            QrFileUtils.post(this, "login/select", this::onLoggedIn, new CallbackDispatcher(this, 12),
                    "txnId", getIntent().getStringExtra("txnId"), "phrAddress", chosen.getText().toString());
        });
    }

    private void onLoggedIn(String response) {
        progressDialog.dismiss();
        JSONObject json = QrFileUtils.answer(this, response, "token");
        // On a null result nothing more happens; the dialog is already closed and the screen stays
        // open for another try.
        if (json == null) return;
        Intent intent = QrFileUtils.next(this, ProfileActivity.class);
        intent.putExtra("token", json.optString("token"));
        startActivity(intent);
        finish();
    }
}
