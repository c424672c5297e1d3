/* Stand-in for PayU's string resources (shrunk R.string as g), served from the app's resources. */
package com.payu.ui;

public final class g {
    public static final int payu_couldnt_fetch_details = com.lanrano.aiimsbhubaneswar.R.string.payu_couldnt_fetch_details;
    public static final int payu_resend_otp_exceed = com.lanrano.aiimsbhubaneswar.R.string.payu_resend_otp_exceed;
}
