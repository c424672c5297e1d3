/* Stand-in for PayU's fragment holder. */
package com.payu.ui.model.models;

public class FragmentModel {
    private androidx.fragment.app.Fragment fragment;

    public FragmentModel(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    public androidx.fragment.app.Fragment getFragment() {
        return fragment;
    }
}
