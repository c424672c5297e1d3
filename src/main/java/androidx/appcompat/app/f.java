/*
 * Handles a network answer for the OPD appointment screen, or wraps a styled-attribute array. With
 * kind 16, n passes the response text to showDepartments, together with the stored activity, list
 * and type. showDepartments parses the departments, keeps the matching ones in the shared list,
 * and rebuilds the list view and its click handling. The two-argument form leaves kind 0, so n
 * does nothing for it. y and T need that form, because the first constructor stores no array.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.q;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Kind 16: the department-list answer of the OPD appointment screen, keeping the departments of
 * one type. The (Context, TypedArray) form wraps a styled-attribute array (appcompat's tint typed array).
 */
public final class f implements q {
    public final Object target;
    public final String type;
    /**
     * Receives the kept department objects. The item click handler reads this same list later, so
     * its positions line up with the shown names.
     */
    public final ArrayList list;
    public final int kind;
    private final TypedArray array;

    public f(Object target, String type, ArrayList list, int kind) {
        this.target = target;
        this.type = type;
        this.list = list;
        this.kind = kind;
        this.array = null;
    }

    public f(Context context, TypedArray array) {
        this.target = context;
        this.type = null;
        this.list = null;
        this.kind = 0;
        this.array = array;
    }

    public Drawable y(int index) {
        return array.getDrawable(index);
    }

    public void T() {
        array.recycle();
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 16:
                showDepartments((OPDAppointmentActivity) target, list, type, (String) response);
                break;
            default:
                break;
        }
    }

    /** Fills the department list with the units of the given type (all types when null). */
    @SuppressWarnings("unchecked")
    public static void showDepartments(OPDAppointmentActivity activity, ArrayList list, String type, String response) {
        activity.progressView.setVisibility(View.GONE);
        // Clearing first makes a repeated answer replace the earlier entries rather than append to
        // them.
        list.clear();
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray departments = new JSONObject(response).getJSONArray("dept_list");
            for (int i = 0; i < departments.length(); i++) {
                JSONObject department = departments.getJSONObject(i);
                // A null type keeps every department. Otherwise DEPTTYPE must equal type exactly,
                // including case.
                if (type == null || type.equals(department.getString("DEPTTYPE"))) {
                    list.add(department);
                    // Each row reads as UNITNAME (DEPTNAME). A parse failure anywhere ends the
                    // loop through the catch, and whatever was collected before it is still shown
                    // below.
                    names.add(department.getString("UNITNAME") + " (" + department.getString("DEPTNAME") + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.departmentList.setAdapter(new ArrayAdapter<>(activity, R.layout.for_layout, names));
        // An empty result, including a body that failed to parse, hides the list and shows the
        // no-department text instead.
        activity.departmentList.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        activity.noDepartmentText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        // The patient is read from the spinner when the row is clicked, not when the answer
        // arrived. The department's JSON text and the patient as Gson JSON go to slot selection.
        activity.departmentList.setOnItemClickListener((parent, view, position, id) -> {
            DepartmentItem patient = (DepartmentItem) activity.departmentSpinner.getSelectedItem();
            Intent intent = new Intent(activity, OPDAppointmentSlotSelectionActivity.class);
            // position indexes the shared list, which follows the adapter's order because both
            // were filled in the same loop.
            intent.putExtra("department", list.get(position).toString());
            intent.putExtra("patient", new com.google.gson.Gson().toJson(patient));
            activity.startActivity(intent);
        });
    }
}
