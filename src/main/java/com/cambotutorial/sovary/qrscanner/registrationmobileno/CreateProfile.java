/*
 * Builds six EditTexts at runtime from FIELDS inside the abha_list container, in FIELDS order. On
 * Next it copies the first four into a new AbhaProfile, takes the mobile from the "mobileNo" extra
 * and wraps the last two in AddressDetails. It then starts AbhaRegistrationActivity with both
 * extras, which puts that screen into address-creation mode.
 */
package com.cambotutorial.sovary.qrscanner.registrationmobileno;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.cambotutorial.sovary.qrscanner.model.AbhaProfile;
import com.cambotutorial.sovary.qrscanner.model.AddressDetails;
import com.lanrano.aiimsbhubaneswar.R;

/** No ABHA address on the verified mobile yet: the person's details, handed on to the address choice. */
public class CreateProfile extends AppCompatActivity {
    /**
     * The Next handler reads the edits by position, 0 to 3 for the profile and 4 and 5 for the
     * address, so inserting or reordering an entry here changes which value lands where.
     */
    private static final String[] FIELDS = {"First name", "Last name", "Gender (M/F/O)", "Year of birth", "Address", "PIN code"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Create your profile");
        RadioGroup form = findViewById(R.id.abha_list);
        EditText[] edits = new EditText[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            edits[i] = new EditText(this);
            edits[i].setHint(FIELDS[i]);
            form.addView(edits[i]);
        }
        QrFileUtils.button(this, R.id.abha_action, "Next", v -> {
            AbhaProfile profile = new AbhaProfile();
            profile.firstName = QrFileUtils.textOf(edits[0]);
            profile.lastName = QrFileUtils.textOf(edits[1]);
            profile.gender = QrFileUtils.textOf(edits[2]);
            profile.yearOfBirth = QrFileUtils.textOf(edits[3]);
            // Taken from the intent, not typed; it is null when that extra is absent.
            profile.mobile = getIntent().getStringExtra("mobileNo");
            Intent intent = QrFileUtils.next(this, AbhaRegistrationActivity.class);
            intent.putExtra("ABHA_PROFILE", profile);
            intent.putExtra("ADDRESS_DETAILS", new AddressDetails(QrFileUtils.textOf(edits[4]), QrFileUtils.textOf(edits[5])));
            startActivity(intent);
            // Closing this screen means Back from the address screen skips the form.
            finish();
        });
    }
}
