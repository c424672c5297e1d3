/*
 * Back button of the upload screen: replaces whatever is in the container with a new
 * PatientFragment.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.view.View;

import com.karumi.dexter.R;

public final class BackClickListener implements View.OnClickListener {
    public final PrescriptionUploadFragment fragment;

    public BackClickListener(PrescriptionUploadFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PrescriptionUploadFragment fragment = this.fragment;
        String[] inputStrArray_1 = fragment.deptValue.replaceAll("\\^", "#").split("#");

        Fragment nextFragment = new PatientFragment(0);
        // The transaction is not added to the back stack, so the system back key does not return
        // to the upload screen.
        fragment.getFragmentManager().beginTransaction().replace(R.id.container, nextFragment).commit();
    }
}
