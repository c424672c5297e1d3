/* Stand-in for Volley's Response.ErrorListener under its shrunk name r (t = onErrorResponse). */
package com.android.volley;

public interface r extends Response.ErrorListener {
    void t(v error);

    default void onErrorResponse(VolleyError error) { t(error); }
}
