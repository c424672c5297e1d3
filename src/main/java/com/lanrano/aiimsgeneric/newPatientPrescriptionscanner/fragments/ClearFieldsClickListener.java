/*
 * Clear button in the upload dialog: it resets the chosen file's name box, extension, content type
 * and encoded content, then re-enables both pick buttons.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.view.View;

public final class ClearFieldsClickListener
        implements View.OnClickListener {
    public final UploadDialogClickListener host;

    public ClearFieldsClickListener(UploadDialogClickListener outerInstance) {
        this.host = outerInstance;
    }

    @Override
    public void onClick(View v) {
        PrescriptionUploadFragment fragment = this.host.fragment;
        fragment.fileNameEdit.setText("");
        fragment.fileExtension = "";
        fragment.contentType = "";
        // With contentBase64 null, UploadClickListener refuses to upload and asks the user to
        // choose a file.
        fragment.contentBase64 = null;
        fragment.cameraButton.setEnabled(true);
        fragment.fileButton.setEnabled(true);
    }
}
