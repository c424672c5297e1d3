/*
 * Watches text for the screen chosen by kind. Only kind 8 acts: it passes each change of the lab
 * enquiry search text to the tariff adapter's filter, which does its own matching.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity;

/** Text watcher shared by several screens; the kind picks the screen. */
public final class r2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public r2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 8: {
                // Lab enquiry: narrows the loaded list to the tests matching the text; empty text shows all.
                LabEnquiryActivity activity = (LabEnquiryActivity) target;
                // The adapter is null until the tariff list exists, and text typed before then is
                // ignored here.
                if (activity.tariffAdapter != null) activity.tariffAdapter.getFilter().filter(s);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
