/*
 * Uploads files for one tele-consultation appointment, identified by the "documentId" intent
 * extra, and requests the list of earlier uploads. On creation it queues a GET for the list. The
 * camera, file picker and gallery fill content, fileName and contentType in onActivityResult.
 * upload then posts those fields with the CR number, so a successful pick must come first. Replies
 * go to MultiPurposeResponseListener, MultiPurposeListener and MultiPurposeErrorListener, each
 * given this activity and a number.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.cambotutorial.sovary.qrscanner.util.MultiPurposeResponseListener;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.eVisit.MultiPurposeErrorListener;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.Constants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/** Tele-consultation documents: the patient uploads a photo or file for the appointment and sees the list of uploads. */
public class DocumentUploadActivity extends AppCompatActivity {
    public Button uploadButton, chooseFileButton, cameraButton, galleryButton;
    public TextView statusText, fileNameText;
    public ListView documentList;
    /**
     * documentId is fixed for the screen; fileName, contentType and content describe the pending
     * file, are null until a pick succeeds, and each successful pick replaces all three.
     */
    public String documentId, fileName, contentType, content;
    public SessionPreferences patientDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        // When TeleAppointmentSlotSelectionActivity opens this screen after a booking, the extra
        // holds the returned appointmentNo.
        documentId = getIntent().getStringExtra("documentId");
        patientDetails = new SessionPreferences(this, 0);
        uploadButton = findViewById(R.id.btn_upload_document);
        chooseFileButton = findViewById(R.id.btn_choose_file);
        cameraButton = findViewById(R.id.btn_camera);
        galleryButton = findViewById(R.id.btn_gallery);
        statusText = findViewById(R.id.tv_upload_status);
        fileNameText = findViewById(R.id.tv_file_name);
        documentList = findViewById(R.id.document_list);
        // Request code 1 is the camera; the file picker and the gallery both use 2, so
        // onActivityResult reads either through the returned Uri.
        cameraButton.setOnClickListener(v -> startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1));
        chooseFileButton.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), 2));
        galleryButton.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2));
        uploadButton.setOnClickListener(v -> upload());
        // The list is requested once, when the screen is created.
        loadDocuments();
    }

    public void loadDocuments() {
        // The document id is appended straight after the DOCUMENT_LIST_URL prefix, then hospCode;
        // for id "A1" and hospCode "H" the URL is the prefix followed by "A1&hospCode=H".
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                Constants.DOCUMENT_LIST_URL + documentId + "&hospCode=" + patientDetails.getHospCode(),
                new MultiPurposeResponseListener(this, documentId, 14), new MultiPurposeErrorListener(this, 9)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the earlier pending file untouched.
        if (resultCode != RESULT_OK || data == null) return;
        try {
            if (requestCode == 1) {
                // The capture intent sets no output Uri, so the result carries only the "data"
                // Bitmap extra, which is recompressed as JPEG at quality 100 before encoding.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                content = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                // The name is made from the current time; at millisecond count 123 it would be
                // "Image_123.jpg".
                fileName = "Image_" + System.currentTimeMillis() + ".jpg";
                contentType = "image/jpeg";
            } else {
                Uri uri = data.getData();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // try-with-resources closes the stream even if copying fails; transferTo reads to
                // end of stream, so the whole file is held in memory before encoding.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    in.transferTo(out);
                }
                content = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                // The Uri's last path segment is the name both shown on screen and sent to the
                // server.
                fileName = uri.getLastPathSegment();
                contentType = getContentResolver().getType(uri);
                // When the resolver reports no type, one is guessed from the name's extension; an
                // unknown extension still yields null, and upload then sends
                // application/octet-stream.
                if (contentType == null) contentType = URLConnection.guessContentTypeFromName(fileName);
            }
            fileNameText.setText(fileName);
        } catch (Exception e) {
            // A failure before content is assigned leaves the earlier pending file in place, so it
            // can still be uploaded.
            Toast.makeText(this, R.string.tele_file_unreadable, Toast.LENGTH_LONG).show();
        }
    }

    public void upload() {
        if (content == null) {
            Toast.makeText(this, R.string.tele_choose_file, Toast.LENGTH_LONG).show();
            return;
        }
        // Every control that could change or resend the pending file is disabled while the request
        // runs.
        uploadButton.setEnabled(false);
        chooseFileButton.setEnabled(false);
        cameraButton.setEnabled(false);
        galleryButton.setEnabled(false);
        statusText.setText(R.string.tele_uploading);
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST,
                ApiConstants.BASE_URL + "tele/documents/upload", new MultiPurposeListener(this, 9),
                new MultiPurposeErrorListener(this, 9)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                // getParams runs when Volley builds the body, so it sends whatever the fields hold
                // at that moment.
                p.put("documentId", documentId);
                p.put("crNo", patientDetails.getCrNo());
                p.put("fileName", fileName);
                // A null type falls back to application/octet-stream, so the field is always
                // filled.
                p.put("contentType", contentType == null ? "application/octet-stream" : contentType);
                p.put("content", content);
                return p;
            }
        });
    }
}
