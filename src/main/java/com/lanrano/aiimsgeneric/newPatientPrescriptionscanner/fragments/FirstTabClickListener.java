/*
 * Selects the first of three tabs on PatientPrescriptionFragment. It records tab 1, gives its
 * label the primary colour with white text, resets the other two labels to the button background
 * with black text, and shows only the first panel.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.graphics.Color;
import android.view.View;

import com.lanrano.aiimsbhubaneswar.R;

public final class FirstTabClickListener
        implements View.OnClickListener {
    public final PatientPrescriptionFragment host;

    public FirstTabClickListener(PatientPrescriptionFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        PatientPrescriptionFragment fragment = this.host;
        // PrescriptionTabClickListener reads selectedTab to choose which loader to run, so this
        // value must match the panel that is shown.
        fragment.selectedTab = 1;
        fragment.firstTabLabel.setBackgroundResource(R.color.colorPrimary);
        fragment.firstTabLabel.setTextColor(Color.WHITE);
        fragment.secondTabLabel.setBackgroundResource(R.color.btnBackground);
        fragment.secondTabLabel.setTextColor(Color.BLACK);
        fragment.thirdTabLabel.setBackgroundResource(R.color.btnBackground);
        fragment.thirdTabLabel.setTextColor(Color.BLACK);
        // The other panels are hidden before the first is shown, so exactly one panel is visible
        // afterwards.
        fragment.secondPanel.setVisibility(View.GONE);
        fragment.thirdPanel.setVisibility(View.GONE);
        fragment.firstPanel.setVisibility(View.VISIBLE);
    }
}
