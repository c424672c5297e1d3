/* Stand-in for Volley's DefaultRetryPolicy (the code also builds it with a timeout alone). */
package com.android.volley;

public class DefaultRetryPolicy implements RetryPolicy {
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    private final int timeoutMs;

    public DefaultRetryPolicy() { this(DEFAULT_TIMEOUT_MS); }
    public DefaultRetryPolicy(int timeoutMs) { this.timeoutMs = timeoutMs; }
    /**
     * Ignores maxRetries and backoff here; Volley's policy retries and grows the timeout by them.
     */
    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoff) { this(timeoutMs); }

    public int getCurrentTimeout() { return timeoutMs; }
}
