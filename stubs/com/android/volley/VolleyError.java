/* Stand-in for Volley's VolleyError (the shrunk v carries the state). */
package com.android.volley;

public class VolleyError extends v {
    public VolleyError() { super(); }
    public VolleyError(NetworkResponse response) { super(response); }
    public VolleyError(String message) { super(message); }
    public VolleyError(Throwable cause) { super(cause); }
}
