/*
 * Scan button of the upload dialog. It checks that a file has been read and is not too large, then
 * builds a JSON body from the fragment's patient keys, the chosen document type and the encoded
 * file. The body is posted to AppConstants.RX_UPLOAD_URL on the Volley queue and the dialog is
 * dismissed. The success listener is built from the fragment, type label, type code and given
 * name, and MultiPurposeListener handles errors.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;
import com.google.firebase.messaging.s;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadClickListener
        implements View.OnClickListener {
    public final UploadDialogClickListener host;
    public final Dialog dialog;

    public UploadClickListener(UploadDialogClickListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrescriptionUploadFragment fragment = this.host.fragment;
        if (fragment.contentBase64 != null) {
            // Measures the Base64 text in units of 1024 characters with integer division, not the
            // raw file bytes. For example, 5,243,903 characters gives 5120 and passes, while
            // 5,300,000 gives 5175 and is refused.
            long size = fragment.contentBase64.length() / 1024;
            if (size > 5120) {
                Toast.makeText(fragment.getActivity(), "Only less than 5 MB files are allowed",
                        Toast.LENGTH_LONG).show();
                return;
            }
            // The selected label is sent as both doc_type and doc_title. Its code is null when the
            // label is missing from docTypeCodes, and JSONObject.put with a null value leaves that
            // key out.
            String selType = (String) fragment.typeSpinner.getSelectedItem();
            String dc = (String) fragment.docTypeCodes.get(selType);

            // Shown before the request is queued; the dialog itself closes once the request is
            // queued.
            fragment.progressLayout.setVisibility(View.VISIBLE);

            String givenName = QrFileUtils.textOf(fragment.fileNameEdit);

            JSONObject jSonObject = new JSONObject();
            try {
                jSonObject.put("cr_no", fragment.crNo);
                jSonObject.put("episode_code", fragment.episodeCode);
                jSonObject.put("visit_no", fragment.visitNo);
                jSonObject.put("content_type", fragment.contentType);
                jSonObject.put("doc_type", selType);
                jSonObject.put("doc_title", selType);
                jSonObject.put("doc_type_code", dc);
                // The file name is the typed name plus the extension; for example, "my_rx_1" and
                // "pdf" give "my_rx_1.pdf".
                jSonObject.put("file_name", givenName + "." + fragment.fileExtension);
                jSonObject.put("gnum_seat_id", "10012");
                jSonObject.put("content_base64", fragment.contentBase64);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Request strRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.RX_UPLOAD_URL,
                    jSonObject, new s(fragment, selType, dc, givenName, 9),
                    new MultiPurposeListener(fragment, 6));

            strRequest.k = new DefaultRetryPolicy(50000);
            VolleyHelper.getInstance(fragment.getActivity()).addToRequestQueue(strRequest);
            // Dismissed right after queuing, so the outcome is reported by the request's listeners
            // and not by this dialog.
            this.dialog.dismiss();
        } else {
            Toast.makeText(fragment.getActivity(), "Please choose any file for upload",
                    Toast.LENGTH_LONG).show();
        }
    }
}
