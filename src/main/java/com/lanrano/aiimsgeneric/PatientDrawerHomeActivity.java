/*
 * Hosts the patient's home screen: a header with the session's patient name and CR number, and a
 * menu whose items all lead to openScreen. openScreen picks one of three ways to show a feature by
 * the clicked view's id. It can start an activity, start a health-ID activity with the patient's
 * record as extras, or replace the container with a fragment while hiding the menu. The back
 * handler undoes the fragment case by popping the stack and showing the menu again.
 */
package com.lanrano.aiimsgeneric;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.link.LinkABHANumberActivity;
import com.cambotutorial.sovary.qrscanner.login.LoginWithABHAAddress;
import com.cambotutorial.sovary.qrscanner.mobile.LoginWithMobile;
import com.cambotutorial.sovary.qrscanner.registration.CreateAbhaActivity;
import com.cambotutorial.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity;
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.ABDMHealthId.CreateHealthID;
import com.lanrano.aiimsgeneric.LabReports.LabReportFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentStatusActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.billing.Billing;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.fragments.ImageUploadFragment;
import com.lanrano.aiimsgeneric.fragments.RequestFragment;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.NewPatientScannerFragment;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/** The patient's home: the logged-in patient and a menu of the patient screens. */
public class PatientDrawerHomeActivity extends AppCompatActivity {
    /**
     * The menu is hidden while a fragment fills the container and shown again on Back.
     */
    private View homeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_drawer_home);
        SessionPreferences session = new SessionPreferences(this, 0);
        ((TextView) findViewById(R.id.tv_patient_name)).setText(session.getPatName() + " (CR No. " + session.getCrNo() + ")");
        homeMenu = findViewById(R.id.home_menu);
    }

    /**
     * Compares the view's id against each menu id in turn; an id that matches none does nothing.
     * Fragment items (lab reports, prescriptions, scanner, record upload, record requests) stay
     * inside this activity, and all others start a new activity on top of it. Sign-out clears the
     * session and restarts the login screen in a fresh task.
     */
    public void openScreen(View item) {
        int id = item.getId();
        if (id == R.id.menu_opd_appointment) open(OPDAppointmentActivity.class);
        else if (id == R.id.menu_appointment_status) open(AppointmentStatusActivity.class);
        else if (id == R.id.menu_teleconsultation) open(ScreeningActivity.class);
        else if (id == R.id.menu_bills) open(Billing.class);
        else if (id == R.id.menu_lab_enquiry) open(LabEnquiryActivity.class);
        else if (id == R.id.menu_lab_reports) show(new LabReportFragment());
        else if (id == R.id.menu_prescriptions) show(new NewPatientScannerFragment());
        else if (id == R.id.menu_prescription_scanner) show(new PrescriptionScanFragment());
        else if (id == R.id.menu_upload_record) show(new ImageUploadFragment());
        else if (id == R.id.menu_record_requests) show(new RequestFragment());
        else if (id == R.id.menu_evisit) open(eVisitDeptUnitList.class);
        else if (id == R.id.menu_estamping) open(EstampingActivity.class);
        else if (id == R.id.menu_tariff_enquiry) open(TariffActivity.class);
        else if (id == R.id.menu_opd_enquiry) open(Enquiry.class);
        else if (id == R.id.menu_health_id) open(CreateHealthID.class);
        else if (id == R.id.menu_abha_login_mobile) openHealthId(LoginWithMobile.class);
        else if (id == R.id.menu_abha_login_address) openHealthId(LoginWithABHAAddress.class);
        else if (id == R.id.menu_abha_register_mobile) openHealthId(AbhaRegistrationActivity.class);
        else if (id == R.id.menu_abha_address_from_number) openHealthId(VerifyOtpWithAbhaNumberActivity.class);
        else if (id == R.id.menu_abha_create) openHealthId(CreateAbhaActivity.class);
        else if (id == R.id.menu_abha_link) openHealthId(LinkABHANumberActivity.class);
        else if (id == R.id.menu_feedback) open(ViewFeedback.class);
        else if (id == R.id.menu_qms_slip) open(QMSSlipActivity.class);
        else if (id == R.id.menu_wallet) open(PatientWallet.class);
        else if (id == R.id.menu_sign_out) LoginMainScreenActivity.signOut(this);
    }

    /**
     * Starts the screen with no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** The health-ID screens carry the patient's record to link: CR number, mobile number and hospital code. */
    private void openHealthId(Class<?> screen) {
        SessionPreferences session = new SessionPreferences(this, 0);
        // The values are read from the session on each tap rather than held in the activity.
        startActivity(new Intent(this, screen).putExtra("crno", session.getCrNo())
                .putExtra("mobileno", session.getMobileNo()).putExtra("abdmlinkHosCode", "21917"));
    }

    /**
     * Replaces rather than adds, so the container holds only the new fragment; the back-stack
     * entry lets onBackPressed undo the change.
     */
    private void show(Fragment fragment) {
        homeMenu.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        // Pops one entry per press and shows the menu again; with an empty stack the default back
        // handling runs.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            homeMenu.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
