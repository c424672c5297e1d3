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
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {

        int i2 = this.type;
        if (i2 == 0) {
            OPDAppointmentActivity oPDAppointmentActivity = (OPDAppointmentActivity) this.target;

            if (i == R.id.radio_all) {
                oPDAppointmentActivity.loadAppointmentsForPatient();
            } else if (i == R.id.radio_general) {
                oPDAppointmentActivity.loadDepartmentsOfType("1");
            } else if (i == R.id.radio_special) {
                oPDAppointmentActivity.loadDepartmentsOfType("2");
            }
        } else if (i2 != 1) {
            if (i2 != 2) {

                s sVar = (s) this.target;

                sVar.G = i;
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                CharSequence text;
                sVar.F = (radioButton == null || (text = radioButton.getText()) == null) ? null : text.toString();
                com.payu.ui.viewmodel.o oVar = sVar.A;
                if (oVar != null) {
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
                    oVar2.j.setValue(Boolean.TRUE);
                }
            } else {
                com.payu.commonui.view.customViews.b bVar = (com.payu.commonui.view.customViews.b) this.target;

                View view = bVar.b;
                EditText editText = bVar.f;
                if (i == bVar.j) {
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
                bVar.h = (String) bVar.g.get(i - 1);
            }
        } else {
            eVisitDeptUnitList deptUnitList = (eVisitDeptUnitList) this.target;
            if (i == R.id.radio_NewDeptVist) {
                deptUnitList.loadSpecialties();
            } else if (i == R.id.radio_OldDeptVist) {
                deptUnitList.loadAppointmentSlots();
            } else if (i == R.id.radio_appt) {
                deptUnitList.loadUnits();
            }
        }
    }
}
