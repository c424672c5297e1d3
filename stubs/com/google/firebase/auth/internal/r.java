/* Stand-in for a Firebase Auth exception under its shrunk name r (reCAPTCHA not enabled). */
package com.google.firebase.auth.internal;

public class r extends Exception {
    public r(String message) { super(message); }
}
