/*
 * Reloads whichever of the three tabs PatientPrescriptionFragment has marked in selectedTab by
 * calling that tab's loader. Any value other than 1, 2 or 3 does nothing.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.view.View;

public final class PrescriptionTabClickListener
        implements View.OnClickListener {
    public final PatientPrescriptionFragment host;

    public PrescriptionTabClickListener(PatientPrescriptionFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        PatientPrescriptionFragment fragment = this.host;
        int selTab = fragment.selectedTab;
        if (selTab == 1) {
            fragment.firstTabLoader.load();
        } else if (selTab == 2) {
            fragment.secondTabLoader.load();
        } else if (selTab == 3) {
            fragment.thirdTabLoader.load();
        }
    }
}
