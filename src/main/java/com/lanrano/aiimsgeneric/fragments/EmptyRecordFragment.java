/*
 * Inflates a fixed layout and has no data, requests or state of its own.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrano.aiimsbhubaneswar.R;

/** Shown in place of a record screen when the patient has no record. */
public class EmptyRecordFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; inflating into it here would attach it twice.
        return inflater.inflate(R.layout.fragment_empty_record, container, false);
    }
}
