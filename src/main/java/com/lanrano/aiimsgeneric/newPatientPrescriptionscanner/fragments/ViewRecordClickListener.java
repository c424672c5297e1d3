/*
 * Opens PrescriptionDetailFragment for the record held in the host fragment's details string, then
 * releases the host's preview bitmap.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.karumi.dexter.R;

public final class ViewRecordClickListener implements View.OnClickListener {
    public final PatientPrescriptionFragment host;

    public ViewRecordClickListener(PatientPrescriptionFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        PatientPrescriptionFragment fragment = this.host;
        // details is split on '^' and '#', and part 1 is passed as "crno", so the string needs at
        // least two parts; for example, "X^123" gives "123".
        String[] inputStrArray_1 = fragment.details.replaceAll("\\^", "#").split("#");
        Fragment nextFragment = new PrescriptionDetailFragment(0);
        Bundle args = new Bundle();
        args.putString("crno", inputStrArray_1[1]);

        nextFragment.setArguments(args);
        // The replacement is not added to the back stack.
        fragment.getFragmentManager().beginTransaction().replace(R.id.container, nextFragment).commit();
        Bitmap bitmap = fragment.previewBitmap;
        if (bitmap != null) {
            // The bitmap is recycled and the field cleared so nothing draws it afterwards, because
            // a recycled bitmap cannot be drawn.
            bitmap.recycle();
            fragment.previewBitmap = null;
            System.gc();
        }
    }
}
