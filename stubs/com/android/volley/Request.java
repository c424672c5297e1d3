/* Stand-in for Volley's Request: one HTTP exchange (HttpURLConnection, run by RequestQueue on a worker thread). */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Request<T> extends o {
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    public RetryPolicy k = new DefaultRetryPolicy();

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public Request<?> setRetryPolicy(RetryPolicy policy) { k = policy; return this; }

    protected Map<String, String> getParams() throws AuthFailureError { return null; }
    public Map<String, String> getHeaders() throws AuthFailureError { return Collections.emptyMap(); }
    public String getBodyContentType() { return "application/x-www-form-urlencoded; charset=UTF-8"; }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);
    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) errorListener.onErrorResponse(error);
    }

    NetworkResponse fetch() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The policy only supplies a timeout: this stub never retries a failed attempt, whereas
        // Volley asks its RetryPolicy to retry.
        int timeout = k == null ? DefaultRetryPolicy.DEFAULT_TIMEOUT_MS : k.getCurrentTimeout();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        // Any code outside 0 to 3 is sent as GET here; Volley also supports HEAD, OPTIONS, TRACE
        // and PATCH, and sends a body for PATCH too.
        c.setRequestMethod(method >= 0 && method < METHODS.length ? METHODS[method] : "GET");
        for (Map.Entry<String, String> h : getHeaders().entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        byte[] body = method == Method.POST || method == Method.PUT ? getBody() : null;
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", getBodyContentType());
            try (OutputStream out = c.getOutputStream()) { out.write(body); }
        }
        int code = c.getResponseCode();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
            if (in != null) in.transferTo(data);
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
            if (h.getKey() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
        }
        c.disconnect();
        return new NetworkResponse(code, data.toByteArray(), headers);
    }

    void perform() {
        Response<T> response = null;
        VolleyError error;
        try {
            NetworkResponse nr = fetch();
            // Every non-2xx status becomes a plain VolleyError in this stub; Volley gives
            // AuthFailureError for 401 and 403, and ClientError or ServerError for other failures.
            if (nr.statusCode < 200 || nr.statusCode > 299) {
                error = new VolleyError(nr);
            } else {
                response = parseNetworkResponse(nr);
                error = response.error;
            }
        } catch (VolleyError ex) {
            error = ex;
        } catch (Exception ex) {
            error = new VolleyError(ex);
        }
        final Response<T> result = response;
        final VolleyError failure = error;
        new f(new Handler(Looper.getMainLooper())).execute(() -> {
            synchronized (e) { j = true; }
            if (failure == null) deliverResponse(result.result); else deliverError(failure);
        });
    }
}
