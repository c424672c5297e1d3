/* Stand-in for Volley's RetryPolicy: the timeout a request uses. */
package com.android.volley;

public interface RetryPolicy {
    /**
     * Lacks Volley's getCurrentRetryCount and retry methods.
     */
    int getCurrentTimeout();
}
