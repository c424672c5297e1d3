/*
 * Lets the user take a photo or pick a gallery image, keeps it as Base64 text with an on-screen
 * preview, and posts it with the stored CR number to the prescription upload endpoint.
 * onActivityResult fills imageBase64 and upload reads it, so a pick must succeed before an upload
 * can start; a null image only shows a prompt. The POST is queued through VolleyHelper, with one
 * MultiTypeCallback taking both success and error replies. finishUpload clears the pending image
 * afterwards.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.fragments.ImageUploadFragment;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/** The older prescription scanner: a photo (camera) or an image (gallery) of a prescription is uploaded. */
public class PrescriptionUploadFragment extends Fragment {
    public View uploadButton, cameraButton, galleryButton;
    public TextView statusText;
    public ImageView previewImage;
    /**
     * Null until an image has been read; upload treats null as nothing chosen, and finishUpload
     * sets it back to null.
     */
    public String imageBase64;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_upload_old, container, false);
        uploadButton = view.findViewById(R.id.btn_upload);
        cameraButton = view.findViewById(R.id.btn_camera);
        galleryButton = view.findViewById(R.id.btn_gallery);
        statusText = view.findViewById(R.id.tv_status);
        previewImage = view.findViewById(R.id.iv_preview);
        // Request code 1 marks the camera and 2 the gallery; onActivityResult passes the code
        // unchanged to ImageUploadFragment.readImage together with the result intent.
        cameraButton.setOnClickListener(v -> startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1));
        galleryButton.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2));
        uploadButton.setOnClickListener(v -> upload());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an empty result returns early and leaves any earlier image, preview
        // and status as they were.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        try {
            byte[] bytes = ImageUploadFragment.readImage(getActivity(), requestCode, data);
            // NO_WRAP keeps the encoding free of line breaks, so it travels as one unbroken form
            // value.
            imageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // The preview is decoded from the same bytes that were encoded, so it shows exactly
            // what will be sent.
            previewImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            statusText.setText(R.string.rx_ready_to_upload);
            statusText.setTextColor(Color.BLACK);
        } catch (Exception e) {
            // If readImage throws, imageBase64 keeps the earlier image; if only the preview decode
            // fails, imageBase64 already holds the new one.
            statusText.setText(R.string.rx_image_unreadable);
        }
    }

    public void upload() {
        if (imageBase64 == null) {
            statusText.setText(R.string.rx_choose_image);
            return;
        }
        // The three buttons are disabled so that no second upload and no new pick starts while
        // this request runs.
        uploadButton.setEnabled(false);
        cameraButton.setEnabled(false);
        galleryButton.setEnabled(false);
        statusText.setText(R.string.rx_uploading);
        // Copied into a local because Volley calls getParams later, when it builds the body; the
        // image chosen at click time is sent even if imageBase64 changes first.
        String image = imageBase64;
        // One MultiTypeCallback instance is passed as both the success listener and the error
        // listener.
        MultiTypeCallback upload = new MultiTypeCallback(this, 11);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.POST,
                ApiConstants.BASE_URL + "prescription/upload", upload, upload) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                // The CR number is read from SessionPreferences when Volley builds the body, not
                // when the button is clicked.
                p.put("crNo", new SessionPreferences(getActivity(), 0).getCrNo());
                p.put("image", image);
                return p;
            }
        });
    }

    /** After an upload: the image is no longer pending. */
    public void finishUpload() {
        // With imageBase64 null again, the next upload click only shows the choose-image prompt.
        imageBase64 = null;
        previewImage.setImageDrawable(null);
    }
}
