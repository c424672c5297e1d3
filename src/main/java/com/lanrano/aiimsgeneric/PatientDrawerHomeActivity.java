package com.lanrano.aiimsgeneric;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.ABDMHealthId.CreateHealthID;
import com.lanrano.aiimsgeneric.LabReports.LabReportFragment;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentStatusActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.billing.Billing;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientFragment;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/** The patient's home: the logged-in patient and a menu of the patient screens. */
public class PatientDrawerHomeActivity extends AppCompatActivity {
    private View homeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_drawer_home);
        SessionPreferences session = new SessionPreferences(this, 0);
        ((TextView) findViewById(R.id.tv_patient_name)).setText(session.getPatName() + " (CR No. " + session.getCrNo() + ")");
        homeMenu = findViewById(R.id.home_menu);
    }

    public void openScreen(View item) {
        int id = item.getId();
        if (id == R.id.menu_opd_appointment) open(OPDAppointmentActivity.class);
        else if (id == R.id.menu_appointment_status) open(AppointmentStatusActivity.class);
        else if (id == R.id.menu_teleconsultation) open(ScreeningActivity.class);
        else if (id == R.id.menu_bills) open(Billing.class);
        else if (id == R.id.menu_lab_enquiry) open(LabEnquiryActivity.class);
        else if (id == R.id.menu_lab_reports) show(new LabReportFragment());
        else if (id == R.id.menu_prescriptions) show(new PatientFragment());
        else if (id == R.id.menu_health_id) open(CreateHealthID.class);
        else if (id == R.id.menu_feedback) open(ViewFeedback.class);
        else if (id == R.id.menu_qms_slip) open(QMSSlipActivity.class);
        else if (id == R.id.menu_wallet) open(PatientWallet.class);
        else if (id == R.id.menu_sign_out) LoginMainScreenActivity.signOut(this);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    private void show(Fragment fragment) {
        homeMenu.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            homeMenu.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
