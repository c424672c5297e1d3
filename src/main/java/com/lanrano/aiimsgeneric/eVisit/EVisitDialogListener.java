/*
 * Acts on an eVisit dialog button through the eVisitRequestList in callback.owner. kind 0 reloads
 * the request list, kind 1 closes the screen, and any other kind does nothing. The pressed button
 * is never checked.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.DialogInterface;

import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;

/** Buttons of the eVisit request result dialogs; the callback's owner is the eVisitRequestList. */
public final class EVisitDialogListener implements DialogInterface.OnClickListener {
    public final MultiTypeCallback callback;
    public final int kind;

    public EVisitDialogListener(MultiTypeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast runs before the kind check, so owner must be an eVisitRequestList for every
        // kind.
        eVisitRequestList list = (eVisitRequestList) callback.owner;
        switch (kind) {
            case 0:
                list.loadRequests();
                break;
            case 1:
                list.finish();
                break;
        }
    }
}
