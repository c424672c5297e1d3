/*
 * Handles a request error for the screen in target, chosen by kind. Only kind 9,
 * DocumentUploadActivity, is handled, and other kinds ignore the error.
 */
package com.lanrano.aiimsgeneric.eVisit;

import com.android.volley.r;
import com.android.volley.v;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;

/** Volley error listener; kind picks the screen. */
public final class MultiPurposeErrorListener implements r {
    public final Object target;
    public final int kind;

    public MultiPurposeErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void t(v error) {
        switch (kind) {
            case 9: {
                // Tele-consultation documents: the upload or the list failed; the user may try again.
                DocumentUploadActivity activity = (DocumentUploadActivity) target;
                // All four buttons are enabled again and the status text is cleared before the
                // activity and error go to kotlin.jvm.internal.i.l.
                activity.uploadButton.setEnabled(true);
                activity.chooseFileButton.setEnabled(true);
                activity.cameraButton.setEnabled(true);
                activity.galleryButton.setEnabled(true);
                activity.statusText.setText("");
                kotlin.jvm.internal.i.l(activity, error);
                break;
            }
        }
    }
}
