/*
 * Handles a tap on a dialog button. It dismisses the dialog and opens DashboardActivity for one
 * visit, passing that visit's episode code and queue number as extras. Only kind 2 acts; any other
 * kind leaves the dialog open.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;

/** A button of a dialog raised by a MultiPurposeListener answer; kind 2 = "Capture vitals" after a nurse saved an eVisit. */
public class DialogActionListener implements View.OnClickListener {
    public final MultiPurposeListener listener;
    public final AlertDialog dialog;
    public final String episodeCode, queueNo;
    public final int kind;

    public DialogActionListener(MultiPurposeListener listener, AlertDialog dialog, String episodeCode, String queueNo, int kind) {
        this.listener = listener;
        this.dialog = dialog;
        this.episodeCode = episodeCode;
        this.queueNo = queueNo;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // listener.target must be an Activity for this kind, or the cast below throws
            // ClassCastException.
            case 2: {
                // The visit just saved opens on the desk where its vitals are entered.
                Activity activity = (Activity) listener.target;
                // Closed before leaving, so the dialog is not still showing when the user comes
                // back to this screen.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, DashboardActivity.class)
                        .putExtra("episodeCode", episodeCode).putExtra("queueNo", queueNo));
                break;
            }
        }
    }
}
