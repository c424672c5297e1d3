/* Stand-in for Volley's Response.Listener under its shrunk name q (n = onResponse). */
package com.android.volley;

public interface q extends Response.Listener<Object> {
    void n(Object response);

    default void onResponse(Object response) { n(response); }
}
