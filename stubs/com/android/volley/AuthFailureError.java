/* Stand-in for Volley's AuthFailureError (declared by getParams/getHeaders/getBody). */
package com.android.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError() { super(); }
}
