/* Stand-in for Volley's DefaultRetryPolicy under its shrunk name e (timeout only). */
package com.android.volley;

public class e extends DefaultRetryPolicy {
    public e(int timeoutMs) { super(timeoutMs); }
}
