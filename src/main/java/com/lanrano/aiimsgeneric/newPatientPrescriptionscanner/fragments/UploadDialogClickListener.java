/*
 * Opens the upload dialog full-width on a transparent background and binds its name box, buttons
 * and type spinner into the fragment's fields. It starts a GET for the file type details and wires
 * the dialog's clear, camera, file and scan buttons to their listeners. Each click builds a new
 * dialog and rebinds the fragment's fields to its views, so the fragment always refers to the most
 * recently opened dialog.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cambotutorial.sovary.qrscanner.util.DocTypeResponseListener;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentErrorHandler;

import java.util.ArrayList;

import org.json.JSONObject;

public final class UploadDialogClickListener
        implements View.OnClickListener {
    public final PrescriptionUploadFragment fragment;

    public UploadDialogClickListener(PrescriptionUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PrescriptionUploadFragment fragment = this.fragment;
        Dialog dialog = new Dialog(fragment.getContext());

        dialog.setContentView(R.layout.activity_patient_rx_upload);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // From here on, the fragment fields point at views inside this dialog; onActivityResult
        // and the other listeners read and write them there.
        fragment.fileNameEdit = (EditText) dialog.findViewById(R.id.filename);

        fragment.scanButton = (Button) dialog.findViewById(R.id.btn_scan);
        fragment.cameraButton = (ImageButton) dialog.findViewById(R.id.camera);
        fragment.fileButton = (ImageButton) dialog.findViewById(R.id.filemanager);
        fragment.typeSpinner = (Spinner) dialog.findViewById(R.id.filter_spinner);
        fragment.clearButton = (Button) dialog.findViewById(R.id.calc_clear_txt_Prise);

        RequestQueue mQueue = com.google.firebase.b.b(fragment.getActivity());

        // Document type list endpoint; it is fetched again every time the dialog opens.
        String URL = com.lanrano.aiimsgeneric.util.ApiConstants.BASE_URL + "HISDRDESK/services/restful/rx/get/filetype/details";
        ArrayList<JSONObject> json = new ArrayList<JSONObject>();

        // DocTypeResponseListener receives the fragment and a fresh list, and
        // AppointmentErrorHandler handles errors for this fragment.
        Request strRequest = new JsonObjectRequest(Request.Method.GET, URL,
                null, new DocTypeResponseListener(fragment, json, 13),
                new AppointmentErrorHandler(fragment, 8));

        strRequest.k = new DefaultRetryPolicy(50000);
        mQueue.a(strRequest);

        // Listeners are wired after the fields are bound, because each one reaches the views
        // through the fragment.
        fragment.clearButton.setOnClickListener(new ClearFieldsClickListener(this));
        fragment.cameraButton.setOnClickListener(new CameraClickListener(this));
        fragment.fileButton.setOnClickListener(new FilePickerClickListener(this));
        // The scan button gets the dialog so it can close it after queuing the upload.
        fragment.scanButton.setOnClickListener(new UploadClickListener(this, dialog));

        dialog.show();
    }

}
