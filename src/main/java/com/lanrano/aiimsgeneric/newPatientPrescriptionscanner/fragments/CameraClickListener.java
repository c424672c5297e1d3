/*
 * Camera button in the upload dialog. It starts an image-capture activity from the fragment, so
 * the photo comes back to the fragment's onActivityResult under IMAGE_CAPTURE_CODE.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class CameraClickListener
        implements View.OnClickListener {
    public final UploadDialogClickListener host;

    public CameraClickListener(UploadDialogClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PrescriptionUploadFragment fragment = this.host.fragment;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // resolveActivity returns null when no installed app handles image capture, and starting
        // the intent then would throw. In that case a toast is shown instead.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, PrescriptionUploadFragment.IMAGE_CAPTURE_CODE);
        } else {
            Toast.makeText(fragment.getActivity(), "Camera app not available.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
