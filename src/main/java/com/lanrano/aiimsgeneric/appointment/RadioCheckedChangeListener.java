/*
 * Reacts to a radio group change by dispatching on the type passed at construction. Type 0 loads
 * content on OPDAppointmentActivity, and type 1 loads specialties, slots or units on
 * eVisitDeptUnitList. Type 2 toggles fields on a b instance and picks an entry from its g list.
 * Any other type records the chosen label on an s instance and validates it. Each branch casts
 * target to its own class, so the type and target must always be built as a matching pair.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.payu.base.models.PayUBeneficiaryAccountType;
import com.payu.ui.view.fragments.s;

/** Radio group listener shared by several screens; {@code type} selects which target is handled. */
public final class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public RadioCheckedChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Checked ids that match none of the three radios do nothing.
        if (type == 0) {
            OPDAppointmentActivity activity = (OPDAppointmentActivity) this.target;

            if (checkedId == R.id.radio_all) {
                activity.loadAppointmentsForPatient();
            } else if (checkedId == R.id.radio_general) {
                activity.loadDepartmentsOfType("1");
            } else if (checkedId == R.id.radio_special) {
                activity.loadDepartmentsOfType("2");
            }
        } else if (type != 1) {
            // Any type other than 0, 1 or 2 falls through to the s branch.
            if (type != 2) {

                s sVar = (s) this.target;

                // G takes the checked id, and F takes the checked button's text, or null when
                // there is no button or no text.
                sVar.G = checkedId;
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                CharSequence text;
                sVar.F = (radioButton == null || (text = radioButton.getText()) == null) ? null : text.toString();
                com.payu.ui.viewmodel.o oVar = sVar.A;
                if (oVar != null) {
                    // The label must be non-empty and not only whitespace, and must contain the
                    // savings or current type name in any letter case. Null, "" or "  " all give
                    // false.
                    String str = sVar.F;
                    // Only savings and current account types are accepted
                    boolean validAccountType = (str == null || str.length() == 0) ? false : kotlin.text.StringsKt.trim((CharSequence) str).toString().length() == 0 ? false : kotlin.text.StringsKt.contains(str, PayUBeneficiaryAccountType.SAVINGS.getTypeName(), true) || kotlin.text.StringsKt.contains(str, PayUBeneficiaryAccountType.CURRENT.getTypeName(), true);
                    oVar.t = validAccountType;
                }
                TextView textView = sVar.x;
                if (textView != null) {
                    textView.setText(sVar.F);
                }
                com.payu.ui.viewmodel.o oVar2 = sVar.A;
                if (oVar2 != null) {
                    // Posts TRUE to j whenever A exists, whether or not the label was valid.
                    oVar2.j.setValue(Boolean.TRUE);
                }
            } else {
                com.payu.commonui.view.customViews.b bVar = (com.payu.commonui.view.customViews.b) this.target;

                View view = bVar.b;
                EditText editText = bVar.f;
                // Choosing the button whose id equals j dims view b to half opacity, disables it,
                // sets k and shows the edit text. Any other choice restores b and hides the edit
                // text, but leaves k as it was.
                if (checkedId == bVar.j) {
                    if (view != null) {
                        view.setAlpha(0.5F);
                        view.setEnabled(false);
                    }
                    bVar.k = true;
                    editText.setVisibility(View.VISIBLE);
                } else {
                    if (view != null) {
                        view.setAlpha(1.0F);
                        view.setEnabled(true);
                    }
                    editText.setVisibility(View.GONE);
                }
                // Treats radio ids as one-based positions in g. Checked id 3, for example, stores
                // g's entry at index 2.
                bVar.h = (String) bVar.g.get(checkedId - 1);
            }
        } else {
            eVisitDeptUnitList deptUnitList = (eVisitDeptUnitList) this.target;
            if (checkedId == R.id.radio_NewDeptVist) {
                deptUnitList.loadSpecialties();
            } else if (checkedId == R.id.radio_OldDeptVist) {
                deptUnitList.loadAppointmentSlots();
            } else if (checkedId == R.id.radio_appt) {
                deptUnitList.loadUnits();
            }
        }
    }
}
