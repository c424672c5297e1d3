/* Stand-in for Volley's Response: a parsed result or an error, plus the two listener interfaces. */
package com.android.volley;

public class Response<T> {
    public interface Listener<T> { void onResponse(T response); }
    public interface ErrorListener { void onErrorResponse(VolleyError error); }

    public final T result;
    public final VolleyError error;

    private Response(T result, VolleyError error) { this.result = result; this.error = error; }

    /**
     * cacheEntry is dropped in this stub; Volley's Response keeps it for its cache.
     */
    public static <T> Response<T> success(T result, Object cacheEntry) { return new Response<>(result, null); }
    public static <T> Response<T> error(VolleyError error) { return new Response<>(null, error); }
}
