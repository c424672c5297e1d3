/*
 * Fetches one uploaded document, named by the documentId and fileName extras, and then shows it,
 * saves it to app storage or shares it. Each button calls fetch with an action code; fetch
 * disables all three and queues a GET, and done re-enables them, decodes the Base64 content from
 * the JSON reply and acts on the code. Request errors go to a MultiPurposeListener.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import org.json.JSONObject;

/** One uploaded tele-consultation document: shown on screen, saved to the device, or shared. */
public class ViewDocumentActivity extends AppCompatActivity {
    public Button viewButton, downloadButton, shareButton;
    public ImageView documentImage;
    public TextView documentText;
    /**
     * Both come from the intent; fileName is shown on screen, sent URL-encoded in the request and
     * used as the name of the saved file.
     */
    public String documentId, fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_document);
        documentId = getIntent().getStringExtra("documentId");
        fileName = getIntent().getStringExtra("fileName");
        viewButton = findViewById(R.id.btn_view);
        downloadButton = findViewById(R.id.btn_download);
        shareButton = findViewById(R.id.btn_share);
        documentImage = findViewById(R.id.iv_document);
        documentText = findViewById(R.id.tv_document);
        documentText.setText(fileName);
        viewButton.setOnClickListener(v -> fetch(0));
        downloadButton.setOnClickListener(v -> fetch(1));
        shareButton.setOnClickListener(v -> fetch(2));
    }

    /** Fetches the document, then 0 shows it, 1 saves it, 2 shares it. */
    public void fetch(int action) {
        // The buttons are disabled so only one fetch runs at a time; done enables them again.
        viewButton.setEnabled(false);
        downloadButton.setEnabled(false);
        shareButton.setEnabled(false);
        String url;
        try {
            // fileName is URL-encoded, so "my report.pdf" is sent as "my+report.pdf"; documentId
            // is appended as it is.
            url = ApiConstants.BASE_URL + "tele/documents/view?documentId=" + documentId + "&fileName="
                    + URLEncoder.encode(fileName, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET, url,
                response -> done(action, response), new MultiPurposeListener(this, 12)));
    }

    public void done(int action, String response) {
        viewButton.setEnabled(true);
        downloadButton.setEnabled(true);
        shareButton.setEnabled(true);
        try {
            JSONObject document = new JSONObject(response);
            // Base64.DEFAULT also accepts content that contains line breaks.
            byte[] bytes = Base64.decode(document.getString("content"), Base64.DEFAULT);
            String type = document.getString("contentType");
            // Image types are decoded into a bitmap; any other type is shown as UTF-8 text,
            // whatever its real format.
            if (action == 0 && type.startsWith("image/")) {
                documentImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } else if (action == 0) {
                documentText.setText(new String(bytes, "UTF-8"));
            } else {
                // getFilesDir is the app's private internal storage; saving the same fileName
                // again overwrites the earlier file.
                File file = new File(getFilesDir(), fileName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                if (action == 1) {
                    Toast.makeText(this, getString(R.string.tele_saved, file.getPath()), Toast.LENGTH_LONG).show();
                } else {
                    // The chooser carries the file name as subject and the saved path as text,
                    // typed with the content type from the reply.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType(type)
                            .putExtra(Intent.EXTRA_SUBJECT, fileName).putExtra(Intent.EXTRA_TEXT, file.getPath()), "Share via"));
                }
            }
        } catch (Exception e) {
            // Bad JSON, bad Base64 or a write error all end here, showing the raw reply in a
            // toast.
            Toast.makeText(this, response, Toast.LENGTH_LONG).show();
        }
    }
}
