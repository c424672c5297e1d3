/*
 * Handles clicks for a two-option toggle made of two TextViews. The shared AtomicBoolean records
 * the choice: false means the first option and true means the second. Each click restyles both
 * views, giving the chosen one the selected background and a right-side check drawable and
 * resetting the other. Listeners built with the same flag and views stay in step because every
 * click overwrites all three.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanrano.aiimsbhubaneswar.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ToggleOptionClickListener implements View.OnClickListener {
    public final int optionIndex;
    public final OPDAppointmentSlotSelectionActivity activity;
    /**
     * The activity reads this flag elsewhere to learn the choice. It is shared by reference, so
     * setting it here is visible to every holder.
     */
    public final AtomicBoolean selectedFlag;
    public final TextView firstOption;
    public final TextView secondOption;

    public ToggleOptionClickListener(OPDAppointmentSlotSelectionActivity activity, AtomicBoolean selectedFlag,
                                     TextView firstOption, TextView secondOption, int optionIndex) {
        this.optionIndex = optionIndex;
        this.activity = activity;
        this.selectedFlag = selectedFlag;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public final void onClick(View v) {
        switch (optionIndex) {
            case 0:
                selectedFlag.set(false);
                firstOption.setBackgroundResource(R.drawable.selected_date_bacground);
                secondOption.setBackgroundResource(R.drawable.default_option);
                // The third argument of setCompoundDrawablesWithIntrinsicBounds is the right-hand
                // drawable. Nulls on the other option clear any icon left from an earlier
                // selection.
                firstOption.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(activity, R.drawable.right), null);
                secondOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            // Any non-zero optionIndex selects the second option.
            default:
                selectedFlag.set(true);
                firstOption.setBackgroundResource(R.drawable.default_option);
                secondOption.setBackgroundResource(R.drawable.selected_date_bacground);
                secondOption.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(activity, R.drawable.right), null);
                firstOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }
}
