/*
 * Exercises the patient's lab screens: the lab enquiry list with typed and spoken search, the
 * report list in the home's container fragment, a report's detail screen and the trends chart.
 * Most tests go through openReports, which taps the home's lab-reports entry and waits first for
 * the container fragment and then for report rows, because the list fills after a load. The
 * @Before login fills the session that the home reads. The last test overwrites the CR number with
 * one the server has no record for.
 */
package com.lanrano.aiimsgeneric.LabReports;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.LabReports.Trends.TrendsFragment;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.ScreenTestBase;
import com.lanrano.aiimsgeneric.fragments.EmptyRecordFragment;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.labEnquiry.LabTestItem;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LabTest extends ScreenTestBase {

    @Before
    public void login() {
        loginPatient();
    }

    /**
     * The menu click swaps the fragment in after performClick returns, so this waits before
     * reading the container; callers that expect a particular type must still wait on instanceof,
     * since an earlier fragment may still be shown.
     */
    static Fragment shown(Activity home) {
        waitFor(() -> home.getFragmentManager().findFragmentById(R.id.container) != null);
        return home.getFragmentManager().findFragmentById(R.id.container);
    }

    static LabReportFragment openReports() {
        PatientDrawerHomeActivity home = start(PatientDrawerHomeActivity.class);
        home.findViewById(R.id.menu_lab_reports).performClick();
        LabReportFragment reports = (LabReportFragment) shown(home);
        waitFor(() -> reports.reportRows.getChildCount() > 0);
        return reports;
    }

    @Test
    public void labEnquirySearchesByTypedTextAndByVoice() {
        LabEnquiryActivity lab = start(LabEnquiryActivity.class);
        waitFor(() -> lab.tariffAdapter != null);
        assertEquals(View.GONE, lab.progressCardView.getVisibility());
        // Five rows appear with no filter, and the same count must come back once the search text
        // is cleared at the end.
        assertEquals(5, rows(lab.labsListView));
        lab.searchEditText.setText("lipid");
        // Filtering happens after the text change rather than inside setText, hence the wait for
        // one row.
        waitFor(() -> rows(lab.labsListView) == 1);

        lab.findViewById(R.id.speech_search).performClick();
        // The voice button starts speech recognition for a result; the test reads that request and
        // answers it through receiveResult with the same intent and a one-phrase EXTRA_RESULTS
        // list, as a recognizer would.
        ShadowActivity.IntentForResult asked = shadowOf(lab).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("mri")));
        shadowOf(lab).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        // The spoken phrase replaces the typed one as the filter, so the single remaining row must
        // be the matching test, and its remarks come from the same item.
        waitFor(() -> rows(lab.labsListView) == 1 && ((LabTestItem) lab.labsListView.getAdapter().getItem(0)).testName.equals("MRI Brain"));
        assertEquals("Appointment Mandatory*", ((LabTestItem) lab.labsListView.getAdapter().getItem(0)).remarks);

        lab.searchEditText.setText("");
        waitFor(() -> rows(lab.labsListView) == 5);
    }

    @Test
    public void labReportsListThePatientsReportsNewestFirst() {
        LabReportFragment reports = openReports();
        waitFor(() -> reports.nameView.getText().length() > 0);
        assertEquals("Asha ( 34/F )", text(reports.nameView));
        // Four reports are expected, with the latest date in the first row and the earliest in the
        // fourth, which shows the list is ordered newest first.
        assertEquals(4, reports.reportRows.getChildCount());
        assertEquals("2025-01-04", text(reports.reportRows.getChildAt(0), R.id.tv_report_date));
        assertEquals("2024-06-12", text(reports.reportRows.getChildAt(3), R.id.tv_report_date));
    }

    @Test
    public void aReportRowOpensTheReportWithItsResults() {
        LabReportFragment reports = openReports();
        // The second row (index 1) is tapped, and its report id must reach the detail screen as
        // the reportid extra.
        reports.reportRows.getChildAt(1).performClick();
        Intent open = nextStarted(reports.getActivity());
        assertEquals("R5004", open.getStringExtra("reportid"));
        // The detail activity is built from the intent that the row started, so it reads that same
        // reportid extra.
        LabReportDetailActivity detail = start(LabReportDetailActivity.class, open);
        waitFor(() -> detail.resultList.getAdapter() != null);
        assertEquals("Haemoglobin: 11.2 g/dL  (normal 12-15)", detail.resultList.getAdapter().getItem(0));
        assertEquals(View.GONE, detail.progressView.getVisibility());
    }

    @Test
    public void trendsChartAParametersValuesOverTime() {
        LabReportFragment reports = openReports();
        // The trends button sits inside the first row and replaces the container fragment, so the
        // wait checks the fragment's type, not merely that a fragment is present.
        reports.reportRows.getChildAt(0).findViewById(R.id.btn_trends).performClick();
        waitFor(() -> shown(reports.getActivity()) instanceof TrendsFragment);
        TrendsFragment trends = (TrendsFragment) shown(reports.getActivity());
        waitFor(() -> trends.chart.getLineChartData() != null);
        assertEquals("Lipid Profile: Total Cholesterol", text(trends.titleView));
        // Only the first line of the chart is checked: three points, the first with a y value of
        // 236 and the third labelled with the newest report's date, so the points run oldest to
        // newest.
        List<PointValue> points = trends.chart.getLineChartData().getLines().get(0).getValues();
        assertEquals(3, points.size());
        assertEquals(236f, points.get(0).getY(), 0f);
        assertEquals("2025-01-04", points.get(2).getLabel());
    }

    @Test
    public void unknownPatientGetsTheEmptyRecordScreen() {
        // Replacing the CR number after login makes the report request find nothing, and
        // EmptyRecordFragment must then be shown instead of the list.
        new SessionPreferences(RuntimeEnvironment.getApplication(), 0).setCrNo("219179999999");
        PatientDrawerHomeActivity home = start(PatientDrawerHomeActivity.class);
        home.findViewById(R.id.menu_lab_reports).performClick();
        waitFor(() -> shown(home) instanceof EmptyRecordFragment);
    }
}
