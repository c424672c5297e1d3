/*
 * Builds the nurse home page: a welcome line with the display name read from SessionPreferences,
 * and a button that starts newDepartmentVisit. The view is inflated with attachToRoot false
 * because the fragment manager attaches it itself.
 */
package com.example.aiims_rx_creation.Nurse.NurseFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.R;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/** Nurse home page: greets the nurse and opens a new department visit. */
public class NurseHomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nurse_home, container, false);
        ((TextView) view.findViewById(R.id.tv_welcome)).setText("Welcome " + new SessionPreferences(getActivity(), 0).getUserDisplayName());
        // getActivity() is read at click time, so the fragment must still be attached when the
        // button is tapped.
        view.findViewById(R.id.btn_new_visit).setOnClickListener(v -> startActivity(new Intent(getActivity(), newDepartmentVisit.class)));
        return view;
    }
}
