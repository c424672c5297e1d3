/* Stand-in for PayU's view ids (shrunk R.id as e), served from the app's resources. */
package com.payu.ui;

public final class e {
    public static final int ivPaymentOptionIcon = com.lanrano.aiimsbhubaneswar.R.id.ivPaymentOptionIcon;
}
