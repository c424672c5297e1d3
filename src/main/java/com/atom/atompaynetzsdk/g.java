/*
 * Dismisses the dialog when kind is 11 and ignores every other kind. The target argument is
 * accepted but not stored.
 */
package com.atom.atompaynetzsdk;

import android.content.DialogInterface;

/** App-own dialog button listener under a shrunk name. 11 = OK on the "image uploaded" dialog. */
public final class g implements DialogInterface.OnClickListener {
    private final int kind;

    public g(Object target, int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 11:
                dialog.dismiss();
                break;
        }
    }
}
