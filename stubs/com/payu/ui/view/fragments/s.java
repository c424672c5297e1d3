/* Stand-in for PayU's beneficiary fragment (shrunk s): checked id G, account type F, view model A, label x. */
package com.payu.ui.view.fragments;

public class s {
    public int G;
    public String F;
    public com.payu.ui.viewmodel.o A;
    public android.widget.TextView x;
}
