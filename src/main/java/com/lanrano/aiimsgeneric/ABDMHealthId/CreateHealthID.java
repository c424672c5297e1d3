/*
 * Shows the states to choose from when creating a health ID. The post to healthid/states hands its
 * answer first to b kind 21 and then draws one radio button per entry in healthIdEntries. Failures
 * go to i.l.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

import java.util.ArrayList;
import java.util.List;

/** Health-ID creation: the states to choose from, read into healthIdEntries by b kind 21 and listed. */
public class CreateHealthID extends AppCompatActivity {
    public final List<HealthIdEntry> healthIdEntries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Select your state");
        b entriesListener = new b(this, 21);
        QrFileUtils.post(this, "healthid/states", response -> {
            // This call runs before the loop, so the loop sees healthIdEntries as it stands after
            // it.
            entriesListener.onResponse(response);
            RadioGroup list = findViewById(R.id.abha_list);
            // Old buttons are removed first, so a repeated answer does not stack a second copy of
            // the list.
            list.removeAllViews();
            for (HealthIdEntry entry : healthIdEntries) {
                RadioButton radio = new RadioButton(this);
                radio.setText(entry.name);
                list.addView(radio);
            }
        }, e -> kotlin.jvm.internal.i.l(this, e));
    }
}
