/*
 * Holds a kind, a target and an extra object, and acts on a click according to the kind. The
 * target and extra must have the types that kind casts them to, or the click throws a
 * ClassCastException.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrano.aiimsgeneric.LabReports.Trends.TrendsFragment;
import com.lanrano.aiimsgeneric.model.StringTriple;

/**
 * Click listener shared by several screens; the kind picks the target. 0 = a lab report row opens the report,
 * 1 = its Trends button shows the test's trends, 7 = "Skip" closes the dialog it sits in.
 */
public final class MultiPurposeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiPurposeClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                LabReportFragment fragment = (LabReportFragment) target;
                StringTriple report = (StringTriple) extra;
                // The extras use the names LabReportDetailActivity reads: the entry's key as
                // report date, its value as report id and its detail as test name.
                Intent intent = new Intent(fragment.getActivity(), LabReportDetailActivity.class);
                intent.putExtra("reportdate", report.key);
                intent.putExtra("reportid", report.value);
                intent.putExtra("testname", report.detail);
                fragment.startActivity(intent);
                break;
            }
            case 1: {
                LabReportFragment fragment = (LabReportFragment) target;
                // The trends screen reads only the test name from its arguments.
                Bundle args = new Bundle();
                args.putString("testname", ((StringTriple) extra).detail);
                TrendsFragment trends = new TrendsFragment();
                trends.setArguments(args);
                // Replaces the container's content and records the change on the back stack, so
                // Back returns to the report list.
                fragment.getFragmentManager().beginTransaction()
                        .replace(com.lanrano.aiimsbhubaneswar.R.id.container, trends).addToBackStack(null).commit();
                break;
            }
            // For this kind the extra is the dialog, and the target is not used.
            case 7:
                ((Dialog) extra).dismiss();
                break;
            // Any other kind ignores the click.
            default:
                break;
        }
    }
}
