/*
 * Screen for one patient episode's prescriptions and for uploading a new document to it.
 * onCreateView splits the "deptValue" argument on '^' or '#', shows name, CR number, department
 * and date from fixed positions, and keeps crNo, episodeCode and visitNo. It then queues a GET for
 * the rx details. The upload button opens a dialog whose camera and file buttons start activities;
 * their results land in onActivityResult. That method fills contentType, fileExtension,
 * contentBase64 and the file-name box, which UploadClickListener later reads to build the upload
 * body. Fields are public so those listener classes can share this state.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a2;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockResponseListener;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.util.VolleyHelper;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class PrescriptionUploadFragment extends Fragment {

    /**
     * Filled from the parts of deptValue in onCreateView.
     */
    public TextView nameView, crNoView, deptView, episodeDateView, statusView;
    public ListView listView;
    public Button scanButton,clearButton;
    public ImageButton cameraButton,fileButton;
    public LinearLayout progressLayout;
    public Spinner typeSpinner;
    public Button uploadButton;
    /**
     * Raw record passed in as the "deptValue" argument; BackClickListener also reads it.
     */
    public String deptValue = "";
    /**
     * Request codes route each startActivityForResult result to its branch in onActivityResult, so
     * the two must differ.
     */
    static final int FILE_SELECT_REQUEST_CODE = 2;
    static final int IMAGE_CAPTURE_CODE = 1;

    /**
     * Keys taken from fixed positions of deptValue; all three go into the rx details URL and into
     * the upload body.
     */
    public String crNo, episodeCode, visitNo;
    /**
     * Last picked file; kept so its type, name and bytes can be read from the content resolver.
     */
    public Uri selectedUri = null;
    /**
     * Maps a document type label, as shown in typeSpinner, to its code; UploadClickListener looks
     * up the selected label here to fill doc_type_code.
     */
    public final HashMap docTypeCodes = new HashMap();
    /**
     * State of the chosen file. contentBase64 starts null and stays null until a file is read in
     * full, and UploadClickListener treats null as "no file chosen".
     */
    public String fileExtension, contentType, contentBase64;
    public EditText fileNameEdit;
    public ArrayList docTypes = new ArrayList();
    public ProgressDialog progressDialog;
    /**
     * For a content URI, asks the content resolver for the display name of the first row. If there
     * is no row, no name, or the scheme differs, it falls back to the URI's last path segment; for
     * example, a file URI ending /docs/rx.pdf gives rx.pdf.
     */
    public final String resolveFileName(Uri uri) {
        String res = null;

        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // DISPLAY_NAME holds the name shown to the user, from which the caller takes
                    // the extension and the suggested name.
                    res = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // The finally block closes the cursor even when reading the column throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (res == null) {
            res = uri.getLastPathSegment();
        }

        return res;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves any file chosen earlier in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_CAPTURE_CODE:
                    // With no output URI given, the camera returns a small bitmap under the "data"
                    // extra. It is re-encoded as JPEG at quality 100 and Base64-encoded with
                    // DEFAULT flags, which inserts line breaks.
                    if(data != null && data.getExtras() != null){
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        contentType = "image/jpg";
                        fileExtension = "jpg";
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        contentBase64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
                        // UploadClickListener joins this box's text with the extension, so the
                        // photo is sent as Image.jpg unless the user edits the name.
                        fileNameEdit.setText("Image");
                    }else{
                        Toast.makeText(getActivity(), "Image data is null", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case FILE_SELECT_REQUEST_CODE:
                    // Get the Uri of the selected file
                    selectedUri = data.getData();
                    contentType = getContext().getContentResolver().getType(selectedUri);
                    if(contentType != null){
                        try {
                            String fileName = resolveFileName(selectedUri);
                            // The extension is the text after the last dot and is compared
                            // ignoring case; for example, "scan.final.PDF" gives "PDF", which
                            // passes. A name with no dot yields the whole name as the extension.
                            String[] fnameParts = fileName.split("\\.");
                            fileExtension = fnameParts[fnameParts.length-1];

                            // A disallowed extension clears contentBase64, so upload is blocked
                            // until an allowed file is chosen.
                            if(!fileExtension.equalsIgnoreCase("pdf") && !fileExtension.equalsIgnoreCase("jpg") && !fileExtension.equalsIgnoreCase("jpeg") && !fileExtension.equalsIgnoreCase("png") && !fileExtension.equalsIgnoreCase("txt")) {
                                Toast.makeText(getActivity(), "Only *.pdf, .jpg, .jpeg, .png, .txt files are allowed", Toast.LENGTH_LONG).show();
                                contentBase64 = null;
                            }else{
                                InputStream inputStream = getContext().getContentResolver().openInputStream(selectedUri); // getting stream from intent
                                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                                // Copies the stream into memory in 1024-byte chunks; read returns
                                // -1 at the end of the stream.
                                int bufferSize = 1024;
                                byte[] buffer = new byte[bufferSize];

                                int len = 0;
                                while ((len = inputStream.read(buffer)) != -1) {
                                    byteBuffer.write(buffer, 0, len);
                                }
                                inputStream.close();
                                // contentBase64 is assigned only after the whole stream has been
                                // read.
                                contentBase64 = Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);
                                // The suggested name is the part before the first dot with every
                                // non-alphanumeric character replaced by '_'; for example, "my
                                // rx-1.v2.pdf" gives "my_rx_1" with extension "pdf".
                                fileNameEdit.setText(fnameParts[0].replaceAll("[^A-Za-z0-9]", "_"));
                            }
                        } catch (FileNotFoundException e) {
                            contentBase64 = null;
                            e.printStackTrace();
                        } catch (IOException e) {
                            contentBase64 = null;
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            // fileNameEdit and typeSpinner come from the upload dialog, so results are expected
            // only after that dialog has been opened.
            typeSpinner.setOnItemSelectedListener(new a2(this, 12));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, image capture starts directly under IMAGE_CAPTURE_CODE, so the photo follows
        // the same path as one taken through the camera button.
        if(requestCode == 100){
            // An empty result array, as when the request was interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "camera permission granted", Toast.LENGTH_LONG).show();
                //camera_intent
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, IMAGE_CAPTURE_CODE);
            } else {
                Toast.makeText(getActivity(),"camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fview =  inflater.inflate(R.layout.fragment_upload_prescription_new, container, false);

        AppCompatActivity actionBar = (AppCompatActivity) getActivity();
        actionBar.getSupportActionBar().x();

        listView = (ListView)fview.findViewById(R.id.lisview);
        nameView = (TextView)fview.findViewById(R.id.tv_name);
        crNoView = (TextView)fview.findViewById(R.id.tv_crno);
        deptView = (TextView)fview.findViewById(R.id.tv_deptname);
        episodeDateView = (TextView)fview.findViewById(R.id.tv_episode_date);
        statusView = (TextView)fview.findViewById(R.id.tv_status);

        TabLayout tabLayout = (TabLayout) fview.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager)fview.findViewById(R.id.view_pager);
        progressLayout = (LinearLayout)fview.findViewById(R.id.pb);
        GeometricProgressView progressView = (GeometricProgressView)fview.findViewById(R.id.progress_view);

        uploadButton = (Button)fview.findViewById(R.id.btn_upload);

        // A "deptValue" argument is required; the split below depends on it.
        String deptVals = getArguments().getString("deptValue");
        deptValue = deptVals;

        String selectedDepartment = "";

        // Both '^' and '#' act as separators; for example, "A^B#C" gives [A, B, C]. The record
        // needs at least 11 parts. Positions used: 0 CR number, 1 episode code, 3 visit number, 7
        // department, 9 name, 10 date.
        String[] inputStrArray = deptValue.replaceAll("\\^", "#").split("#");
        visitNo = inputStrArray[3];

        nameView.setText("Name: \t" + inputStrArray[9]);
        crNoView.setText("CR No: \t" + inputStrArray[0]);
        deptView.setText("Dept Name: \t" + inputStrArray[7]);
        // Part 10 must have at least 10 characters; only the first 10 are shown and kept.
        episodeDateView.setText("Date: \t" + inputStrArray[10].substring(0, 10));

        crNo = inputStrArray[0];
        episodeCode = inputStrArray[1];
        selectedDepartment = inputStrArray[7];
        String episodeDate = inputStrArray[10].substring(0, 10);

        // The dialog is built here but not cancelable, so once shown it stays until code dismisses
        // it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Uploading...");
        progressDialog.setCancelable(false);

        // The rx details URL carries crNo, episodeCode and visitNo as query values alongside fixed
        // hospitalCode and Modval values.
        String URL = com.lanrano.aiimsgeneric.util.ApiConstants.BASE_URL + "HISDRDESK/services/restful/rx/get/patient/rxDetails?hospitalCode=21917&Modval=5&crNo="+crNo+ "&episodeCode="+episodeCode+ "&visitNo=" + visitNo;

        // JsonObjectRequest with a null body. BackClickListener's sibling
        // BloodStockResponseListener receives the JSON response and MultiDispatcher the error,
        // each given this fragment.
        Request strRequest = new JsonObjectRequest(Request.Method.GET, URL,
                null, new BloodStockResponseListener(this, 5),
                new MultiDispatcher(this, 7));

        strRequest.k = new DefaultRetryPolicy(50000);

        VolleyHelper.getInstance(getActivity()).addToRequestQueue(strRequest);


        // The dialog opened here assigns fileNameEdit, typeSpinner and the pick buttons, so the
        // other upload listeners work only after it has been opened.
        uploadButton.setOnClickListener(new UploadDialogClickListener(this));

        Button backButton = (Button)fview.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));

        String alertMessage = "Prescription already uploaded. you do not have authority to replace prescription.";
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(alertMessage);
        builder.setTitle("Warning!");
        builder.setCancelable(true);

        return fview;
    }
}
