/*
 * On opening, it asks "registration/suggestion" for addresses based on the passed profile's first
 * name, last name and year of birth; onPhrAddressesLoaded turns a returned array into radio
 * buttons that copy their text into addressEdit. The Create button posts the typed address with
 * the transactionId extra to "registration/address/create", and its error lambda closes the dialog
 * before handing the error on. addressEdit is a field so the static loader can reach it.
 */
package com.cambotutorial.sovary.qrscanner.registrationwithabhanumber;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.cambotutorial.sovary.qrscanner.model.AbhaProfile;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONArray;
import org.json.JSONException;

/** Choose an ABHA address for the ABHA number: suggestions (CallbackDispatcher kind 18), creation (b kind 19). */
public class CreatePhrAddressActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    private EditText addressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Choose your ABHA address");
        progressDialog = QrFileUtils.progress(this);
        addressEdit = QrFileUtils.input(this, R.id.abha_input, "ABHA address (name@sbx)");
        AbhaProfile profile = (AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        // No dialog is shown for this request, so the user can already type while suggestions
        // load.
        QrFileUtils.post(this, "registration/suggestion", new CallbackDispatcher(this, 18), e -> kotlin.jvm.internal.i.l(this, e),
                "firstName", profile.firstName, "lastName", profile.lastName, "yearOfBirth", profile.yearOfBirth);
        QrFileUtils.button(this, R.id.abha_action, "Create ABHA address", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "registration/address/create", new b(this, 19), e -> {
                progressDialog.dismiss();
                kotlin.jvm.internal.i.l(this, e);
            }, "txnId", getIntent().getStringExtra("transactionId"), "phrAddress", QrFileUtils.textOf(addressEdit));
        });
    }

    /** Shows the free addresses the service suggests; picking one fills the address field. */
    public static void onPhrAddressesLoaded(CreatePhrAddressActivity activity, JSONArray suggestions) throws JSONException {
        // abha_list is a RadioGroup, so at most one suggestion is checked at a time.
        RadioGroup group = activity.findViewById(R.id.abha_list);
        for (int i = 0; i < suggestions.length(); i++) {
            RadioButton radio = new RadioButton(activity);
            radio.setText(suggestions.getString(i));
            // Only the field's text is sent by Create; typing in it after a click does not clear
            // the checked button.
            radio.setOnClickListener(v -> activity.addressEdit.setText(radio.getText()));
            // Buttons are appended, not replaced, so a second call adds to the existing list.
            group.addView(radio);
        }
    }
}
