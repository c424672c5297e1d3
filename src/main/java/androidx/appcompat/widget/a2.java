/*
 * Reacts to a spinner choice on one of four screens, chosen by kind. Kind 7 fetches the chosen
 * patient's appointments by CR number and passes the answer to showAppointments. Kind 8 reruns the
 * department-type handler so the department list follows the newly chosen patient. Kind 11 filters
 * a fragment's visit list by status, and kind 12 fills an empty file name from the chosen document
 * type. Other kinds, and onNothingSelected, do nothing.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.AppointmentStatusActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.appointment.RadioCheckedChangeListener;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Spinner selection listener shared by several screens; the kind picks the screen. */
public final class a2 implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public a2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 7: {
                // Appointment status: list the chosen patient's appointments.
                AppointmentStatusActivity activity = (AppointmentStatusActivity) target;
                // The spinner's items must be DepartmentItem objects, and their crNo is appended
                // directly to the status URL.
                DepartmentItem patient = (DepartmentItem) parent.getItemAtPosition(position);
                View progress = activity.findViewById(R.id.progress_view);
                // The progress view is shown before the request and hidden again in both the
                // answer path and the error path.
                progress.setVisibility(View.VISIBLE);
                StringRequest request = new StringRequest(Request.Method.GET,
                        ApiConstants.APPOINTMENT_STATUS_URL + patient.crNo,
                        response -> showAppointments(activity, progress, response),
                        error -> {
                            progress.setVisibility(View.GONE);
                            kotlin.jvm.internal.i.l(activity, error);
                        });
                request.k = new com.android.volley.e(50000);
                // Each selection queues a new request. An earlier request still running is not
                // cancelled here.
                VolleyHelper.getInstance(activity).addToRequestQueue(request);
                break;
            }
            case 8: {
                // OPD appointment: reload the departments for the chosen patient and the checked type.
                OPDAppointmentActivity activity = (OPDAppointmentActivity) target;
                // Calling the radio handler directly with the currently checked id reuses its
                // reload logic. A new RadioCheckedChangeListener with kind 0 is built on each
                // selection.
                new RadioCheckedChangeListener(activity, 0).onCheckedChanged(activity.departmentTypeGroup,
                        activity.departmentTypeGroup.getCheckedRadioButtonId());
                break;
            }
            case 11: {
                // Prescription scanner visits: show the visits whose status is the chosen filter (0 = all).
                PatientFragment fragment = (PatientFragment) target;
                List<JSONObject> shown = new ArrayList<>();
                for (Object visit : fragment.items) {
                    // Position 0 means all. Otherwise the visit's status must equal the chosen
                    // item. optString gives an empty string for a missing status, so such visits
                    // appear only under position 0.
                    if (position == 0 || ((JSONObject) visit).optString("status").equals(parent.getItemAtPosition(position))) {
                        shown.add((JSONObject) visit);
                    }
                }
                // A fresh adapter over the filtered copy replaces the old one. fragment.items
                // stays whole, so every later choice filters from the full list.
                fragment.adapter = new PrescriptionListAdapter(fragment.getActivity(), shown, "deptName", "visitDate", "status");
                fragment.listView.setAdapter(fragment.adapter);
                break;
            }
            case 12: {
                // Prescription upload dialog: a file without a name is named after the chosen document type.
                PrescriptionUploadFragment fragment = (PrescriptionUploadFragment) target;
                // Only an empty name is filled, so a name the user typed survives later type
                // changes. A name filled once is also left alone afterwards.
                if (fragment.fileNameEdit.getText().length() == 0) {
                    // Every character outside A-Z, a-z and 0-9 becomes an underscore, so Lab
                    // Report/2 gives Lab_Report_2.
                    fragment.fileNameEdit.setText(String.valueOf(parent.getItemAtPosition(position)).replaceAll("[^A-Za-z0-9]", "_"));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides the progress view, then shows the appointment_list array. A bad body or a missing key
     * becomes an empty array, so the no-record view appears instead of an error.
     */
    private static void showAppointments(AppointmentStatusActivity activity, View progress, String response) {
        progress.setVisibility(View.GONE);
        JSONArray rows;
        try {
            rows = new JSONObject(response).getJSONArray("appointment_list");
        } catch (Exception e) {
            rows = new JSONArray();
        }
        activity.appointmentList.setAdapter(new AppointmentAdapter(activity, rows));
        // The list and the no-record view are always given opposite visibility.
        activity.appointmentList.setVisibility(rows.length() == 0 ? View.GONE : View.VISIBLE);
        activity.noRecordView.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
