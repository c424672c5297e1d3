/* Stand-in for Volley's VolleyError under its shrunk name v: the failure handed to error listeners. */
package com.android.volley;

public class v extends Exception {
    public final NetworkResponse networkResponse;

    public v() { this((NetworkResponse) null); }
    public v(NetworkResponse response) { networkResponse = response; }
    public v(String message) { super(message); networkResponse = null; }
    public v(Throwable cause) { super(cause); networkResponse = null; }
}
