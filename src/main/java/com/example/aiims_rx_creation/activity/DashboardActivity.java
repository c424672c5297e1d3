/*
 * Sets up the prescription-creation dashboard: the bottom navigation menu, with item selections
 * handled by MultiPurposeListener kind 2, and HomeFragment placed in frame_layout as the starting
 * page. It shares dashboard_bottom_menu with NurseDashboard but uses its own layout, listener and
 * home page.
 */
package com.example.aiims_rx_creation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.fragment.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;

/** Prescription-creation dashboard: home and profile pages under a bottom navigation bar. */
public class DashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        navigation.inflateMenu(R.menu.dashboard_bottom_menu);
        navigation.setOnItemSelectedListener(new MultiPurposeListener(this, 2));
        // Committed on every onCreate, so the home page is put back after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new HomeFragment(), null).commit();
    }
}
