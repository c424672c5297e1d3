/*
 * Builds the doctor's home page: a welcome line using the display name from SessionPreferences,
 * and a button that starts DoctorRequestListActivity. It follows the same pattern as
 * NurseHomeFragment, differing only in layout and the screen opened.
 */
package com.example.aiims_rx_creation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.aiims_rx_creation.R;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/** Home page of the prescription-creation dashboard: greets the doctor and opens the doctor desk. */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) view.findViewById(R.id.tv_welcome)).setText("Welcome " + new SessionPreferences(getActivity(), 0).getUserDisplayName());
        // No Intent flags are set, so each tap starts a further list screen on top of the current
        // task.
        view.findViewById(R.id.btn_doctor_desk).setOnClickListener(v -> startActivity(new Intent(getActivity(), DoctorRequestListActivity.class)));
        return view;
    }
}
