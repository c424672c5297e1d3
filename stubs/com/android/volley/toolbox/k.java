/* Stand-in for Volley's StringRequest under its shrunk name toolbox.k. */
package com.android.volley.toolbox;

import com.android.volley.q;
import com.android.volley.r;

public class k extends StringRequest {
    public k(int method, String url, q listener, r errorListener) { super(method, url, listener, errorListener); }
}
