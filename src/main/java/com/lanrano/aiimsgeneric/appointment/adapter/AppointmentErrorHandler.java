/*
 * Routes a failed request to the screen that sent it: the int type chosen at construction decides
 * how target is cast and which screen's error display runs.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.view.View;

import com.android.volley.r;
import com.android.volley.v;
import com.lanrano.aiimsgeneric.billing.TariffDetails;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment;

/** Volley error listener shared by several screens; the type picks the screen. */
public final class AppointmentErrorHandler implements r {
    public final Object target;
    public final int type;

    public AppointmentErrorHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void t(v error) {
        // target must match type: 1 needs a TariffDetails and any other value a
        // PrescriptionUploadFragment, or the cast throws ClassCastException.
        switch (type) {
            case 1: {
                // Tariff details: the patient-details request failed.
                TariffDetails activity = (TariffDetails) target;
                // The progress view is hidden first so the spinner stops before the error is
                // passed on.
                activity.progressView.setVisibility(View.GONE);
                kotlin.jvm.internal.i.l(activity, error);
                break;
            }
            default:
                // Type 8, prescription upload: the document-type request failed.
                kotlin.jvm.internal.i.l(((PrescriptionUploadFragment) target).getActivity(), error);
                break;
        }
    }
}
