/* Stand-in for PayU's beneficiary view model (shrunk o): account type valid t, form changed j. */
package com.payu.ui.viewmodel;

public class o {
    public boolean t;
    public final l.Value<Boolean> j = new l.Value<>();
}
