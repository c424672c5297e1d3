/*
 * Loads the prescription page images of one visit and shows them in three tabs. onCreateView reads
 * the "details" argument, wires the tab, reload and view-record buttons, then calls loadPages.
 * loadPages splits details on '^' to build the query and queues a GET whose result and failure
 * both go to MultiTypeCallback type 10. It also disables the tabs and shows the progress view, and
 * nothing in this class undoes that. showTab switches highlighting and panel visibility for a
 * 1-based tab index.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

/**
 * The prescription pages uploaded for one visit, one page per tab. Argument "details" is the visit as
 * "episodeCode^crNo^visitNo".
 */
public class PatientPrescriptionFragment extends Fragment {
    /** Reloads the pages of a tab. */
    public interface TabLoader {
        void load();
    }

    /**
     * 1-based, starting at the first tab; showTab sets it to the tab it highlights.
     */
    public int selectedTab = 1;
    public TextView firstTabLabel, secondTabLabel, thirdTabLabel;
    public View firstButton, secondButton, thirdButton;
    public View firstPanel, secondPanel, thirdPanel;
    public ImageView firstImage, secondImage, thirdImage;
    public View progressView;
    /**
     * All three are set to loadPages, so each reloads the whole visit rather than one tab's pages.
     */
    public TabLoader firstTabLoader, secondTabLoader, thirdTabLoader;
    public String details, episodeCode;
    public Bitmap previewBitmap, currentBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_prescription, container, false);
        details = getArguments().getString("details");
        // Starts equal to the full details string, not just its first '^' part.
        episodeCode = details;
        firstButton = view.findViewById(R.id.tab_first);
        secondButton = view.findViewById(R.id.tab_second);
        thirdButton = view.findViewById(R.id.tab_third);
        firstTabLabel = view.findViewById(R.id.tab_first_label);
        secondTabLabel = view.findViewById(R.id.tab_second_label);
        thirdTabLabel = view.findViewById(R.id.tab_third_label);
        firstPanel = view.findViewById(R.id.first_panel);
        secondPanel = view.findViewById(R.id.second_panel);
        thirdPanel = view.findViewById(R.id.third_panel);
        firstImage = view.findViewById(R.id.first_image);
        secondImage = view.findViewById(R.id.second_image);
        thirdImage = view.findViewById(R.id.third_image);
        progressView = view.findViewById(R.id.progress_view);
        firstTabLoader = this::loadPages;
        secondTabLoader = this::loadPages;
        thirdTabLoader = this::loadPages;
        // Tab 1 goes through FirstTabClickListener while tabs 2 and 3 call showTab directly.
        firstButton.setOnClickListener(new FirstTabClickListener(this));
        secondButton.setOnClickListener(v -> showTab(2));
        thirdButton.setOnClickListener(v -> showTab(3));
        view.findViewById(R.id.btn_reload).setOnClickListener(new PrescriptionTabClickListener(this));
        view.findViewById(R.id.btn_view_record).setOnClickListener(new ViewRecordClickListener(this));
        loadPages();
        return view;
    }

    public void loadPages() {
        // Example: "E1^123^2" gives episodeCode E1, crNo 123 and visitNo 2; a string with fewer
        // than three parts throws ArrayIndexOutOfBoundsException before the progress view appears.
        String[] parts = details.split("\\^");
        progressView.setVisibility(View.VISIBLE);
        // The tabs stay disabled while the request is pending.
        firstButton.setEnabled(false);
        secondButton.setEnabled(false);
        thirdButton.setEnabled(false);
        // One callback object is both the response and the error listener.
        MultiTypeCallback pages = new MultiTypeCallback(this, 10);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "HISDRDESK/services/restful/rx/get/patient/rxImages?hospitalCode=21917&episodeCode="
                        + parts[0] + "&crNo=" + parts[1] + "&visitNo=" + parts[2], pages, pages));
    }

    /** Tabs 2 and 3, as FirstTabClickListener does for tab 1. */
    public void showTab(int tab) {
        // Tab 2 maps to array index 1; a tab outside 1 to 3 highlights nothing and hides all three
        // panels.
        selectedTab = tab;
        TextView[] labels = {firstTabLabel, secondTabLabel, thirdTabLabel};
        View[] panels = {firstPanel, secondPanel, thirdPanel};
        for (int i = 0; i < 3; i++) {
            labels[i].setBackgroundResource(i == tab - 1 ? R.color.colorPrimary : R.color.btnBackground);
            labels[i].setTextColor(i == tab - 1 ? Color.WHITE : Color.BLACK);
            panels[i].setVisibility(i == tab - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
