/*
 * File button in the upload dialog. It opens a chooser for any openable document. The pick returns
 * to the fragment's onActivityResult under FILE_SELECT_REQUEST_CODE, where the extension is
 * checked and the bytes are encoded.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class FilePickerClickListener
        implements View.OnClickListener {
    public final UploadDialogClickListener host;

    public FilePickerClickListener(UploadDialogClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PrescriptionUploadFragment fragment = this.host.fragment;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        // Every MIME type is offered here; the allowed extensions are enforced only after the
        // pick, in onActivityResult.
        intent.setType("*/*");
        // OPENABLE limits results to items that can be opened as a stream, which onActivityResult
        // needs in order to read the bytes.
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, "Select a File"), PrescriptionUploadFragment.FILE_SELECT_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), "No file picker available on this device",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
