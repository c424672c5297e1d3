/* Stand-in for reCAPTCHA's RecaptchaAction. */
package com.google.android.recaptcha;

public class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) { this.action = action; }
}
