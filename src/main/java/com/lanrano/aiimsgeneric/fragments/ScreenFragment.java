/*
 * Builds the home grid of feature tiles and asks the features endpoint which of them to show.
 * Tiles that open a screen get their click handler through tile. The others are only looked up and
 * kept in public fields. All tiles, the loading, content and grid views, showFeature and showError
 * are public. That is where the MultiTypeCallback of type 7 can reach them; it is passed as both
 * the response and the error listener.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

/** The home feature grid: a tile for each feature the hospital has switched on (MultiTypeCallback type 7). */
public class ScreenFragment extends Fragment {
    /**
     * Each field holds the tile with the matching feature_ id of the layout.
     */
    public View psView, pvView, trView, oeView, leView, dbView, ivView, ecView, ddView, fdView, rxView, daView, bsView;
    public View loadingView, contentView, gridView;
    private View errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_screen, container, false);
        psView = root.findViewById(R.id.feature_ps);
        pvView = root.findViewById(R.id.feature_pv);
        trView = tile(root, R.id.feature_tr, TariffActivity.class);
        oeView = tile(root, R.id.feature_oe, Enquiry.class);
        leView = tile(root, R.id.feature_le, LabEnquiryActivity.class);
        // The db and rx tiles both open DashboardActivity.
        dbView = tile(root, R.id.feature_db, DashboardActivity.class);
        ivView = root.findViewById(R.id.feature_iv);
        ecView = root.findViewById(R.id.feature_ec);
        ddView = tile(root, R.id.feature_dd, DoctorRequestListActivity.class);
        fdView = root.findViewById(R.id.feature_fd);
        rxView = tile(root, R.id.feature_rx, DashboardActivity.class);
        daView = root.findViewById(R.id.feature_da);
        bsView = root.findViewById(R.id.feature_bs);
        loadingView = root.findViewById(R.id.loading_view);
        contentView = root.findViewById(R.id.content_view);
        gridView = root.findViewById(R.id.grid_view);
        errorView = root.findViewById(R.id.tv_feature_error);
        // One callback object serves as both listener and error listener, so both outcomes of the
        // features request are handled in one place.
        MultiTypeCallback features = new MultiTypeCallback(this, 7);
        StringRequest request = new StringRequest(Request.Method.GET, ApiConstants.FEATURES_URL, features, features);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(request);
        return root;
    }

    /**
     * Binds a tile to the activity class it starts; each click builds a fresh intent with the host
     * activity as context.
     */
    private View tile(View root, int id, Class<?> screen) {
        View tile = root.findViewById(id);
        tile.setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
        return tile;
    }

    /**
     * Only makes the given tile visible; nothing in this class hides a tile again, so tiles start
     * as the layout sets them.
     */
    public static void showFeature(ScreenFragment fragment, View feature) {
        feature.setVisibility(View.VISIBLE);
    }

    /**
     * Only reveals the error text; the loading, content and grid views are left as they are.
     */
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }
}
