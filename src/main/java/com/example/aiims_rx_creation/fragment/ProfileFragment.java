/*
 * Fills the profile page with the signed-in user's display name and id, both read from one
 * SessionPreferences built the same way as on the home pages.
 */
package com.example.aiims_rx_creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.aiims_rx_creation.R;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/** Profile page: the signed-in user's name and id from the session. */
public class ProfileFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The values are read once when the view is created; a later change to the session shows
        // only when the view is rebuilt.
        SessionPreferences session = new SessionPreferences(getActivity(), 0);
        ((TextView) view.findViewById(R.id.tv_profile_name)).setText(session.getUserDisplayName());
        ((TextView) view.findViewById(R.id.tv_profile_id)).setText(session.getUserId());
        return view;
    }
}
