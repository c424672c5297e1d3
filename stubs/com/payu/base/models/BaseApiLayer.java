/* Stand-in for PayU's API layer: back presses go to the fragment's activity. */
package com.payu.base.models;

public class BaseApiLayer {
    public void onBackPressed(androidx.fragment.app.Fragment fragment) {
        if (fragment.getActivity() != null) fragment.getActivity().onBackPressed();
    }
}
