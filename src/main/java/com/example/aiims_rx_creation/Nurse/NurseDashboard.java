/*
 * Sets up the nurse's main screen: a bottom navigation bar whose item selections go to
 * MultiDispatcher kind 10, with NurseHomeFragment placed in frame_layout as the first page.
 */
package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;

/** Nurse dashboard: home and profile pages under a bottom navigation bar. */
public class NurseDashboard extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_dashboard);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        navigation.inflateMenu(R.menu.dashboard_bottom_menu);
        navigation.setOnItemSelectedListener(new MultiDispatcher(this, 10));
        // This runs on every onCreate, including after recreation, so the home page is put back
        // each time.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new NurseHomeFragment(), null).commit();
    }
}
