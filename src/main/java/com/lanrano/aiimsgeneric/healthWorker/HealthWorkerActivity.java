/*
 * Sets up the health worker's home screen. It inflates the bottom navigation menu at run time,
 * routes its selections to MultiDispatcher kind 4, and wires a button to the nurse dashboard.
 * showHome fills the welcome line from the session and is public, so it can run again after
 * creation.
 */
package com.lanrano.aiimsgeneric.healthWorker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/**
 * The health worker's home; its bottom navigation (MultiDispatcher kind 4) has home and logout, and a button opens
 * the nurse dashboard.
 */
public class HealthWorkerActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before showHome is first called, since showHome writes to it.
     */
    private TextView welcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_worker);
        welcome = findViewById(R.id.tv_hw_welcome);
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.inflateMenu(R.menu.health_worker_navigation);
        navigation.setOnNavigationItemSelectedListener(new MultiDispatcher(this, 4));
        findViewById(R.id.btn_nurse_dashboard).setOnClickListener(v -> startActivity(new Intent(this, NurseDashboard.class)));
        showHome();
    }

    public void showHome() {
        // The display name is read from session preferences on every call, so a changed name
        // appears the next time showHome runs.
        welcome.setText(getString(R.string.hw_welcome, new SessionPreferences(this, 0).getUserDisplayName()));
    }
}
