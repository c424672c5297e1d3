/* Stand-in for PayU OTP-assist's view model (shrunk b). */
package com.payu.otpassist.viewmodel;

public class b {
}
