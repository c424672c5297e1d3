/*
 * Lets the user get an image from the camera (request 1) or the gallery (request 2) and shows a
 * preview. It keeps the image Base64-encoded in imageBase64, then posts it with a title as form
 * parameters. onCreateView wires the three buttons. onActivityResult turns the returned intent
 * into bytes through readImage and stores the encoding. upload reads that stored state, so it
 * refuses until an image has arrived and a title is typed. The server's answer goes to
 * MultiPurposeListener mode 4.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Sends an image (camera or gallery) with a title to the patient's records; it then shows among the requests. */
public class ImageUploadFragment extends Fragment {
    public ImageView previewImage;
    public EditText titleEdit;
    public View uploadButton;
    /**
     * Null until onActivityResult succeeds; a later pick replaces it, and upload captures whatever
     * value it holds at the tap.
     */
    public String imageBase64;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_upload, container, false);
        previewImage = view.findViewById(R.id.iv_preview);
        titleEdit = view.findViewById(R.id.et_title);
        uploadButton = view.findViewById(R.id.btn_upload);
        view.findViewById(R.id.btn_camera).setOnClickListener(
                v -> startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1));
        view.findViewById(R.id.btn_gallery).setOnClickListener(
                v -> startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2));
        uploadButton.setOnClickListener(v -> upload());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or empty result returns early and leaves the previous image and preview
        // as they were.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        try {
            byte[] bytes = readImage(getActivity(), requestCode, data);
            // NO_WRAP keeps the encoding on one line, so the form parameter carries no embedded
            // newlines.
            imageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
            previewImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.rx_image_unreadable, Toast.LENGTH_LONG).show();
        }
    }

    /** The bytes of a camera photo (request 1) or of a picked image (request 2). */
    public static byte[] readImage(Activity activity, int requestCode, Intent data) throws IOException {
        // Any request code other than 1 is treated as a gallery pick whose data is a content URI.
        if (requestCode == 1) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            return out.toByteArray();
        }
        // try-with-resources closes the stream both on return and when reading throws.
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            return in.readAllBytes();
        }
    }

    public void upload() {
        // An empty title counts as missing, just like no image, and both show the same prompt.
        if (imageBase64 == null || titleEdit.getText().length() == 0) {
            Toast.makeText(getActivity(), R.string.rx_choose_image, Toast.LENGTH_LONG).show();
            return;
        }
        // Copied into locals because getParams runs later, when Volley builds the body, and must
        // send what was there at the tap.
        String image = imageBase64, title = titleEdit.getText().toString();
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.POST,
                ApiConstants.BASE_URL + "records/images/upload", new MultiPurposeListener(this, 4),
                error -> kotlin.jvm.internal.i.l(getActivity(), error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                // The patient's CR number is read from the session when the body is built, not
                // stored in the fragment.
                p.put("crNo", new SessionPreferences(getActivity(), 0).getCrNo());
                p.put("title", title);
                p.put("image", image);
                return p;
            }
        });
    }
}
