/* Stand-in for Volley's JsonRequest: sends a JSON body, parses a JSON answer. */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class JsonRequest<T> extends Request<T> {
    private final Response.Listener<? super T> listener;
    private final String requestBody;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<? super T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    protected abstract T parse(String json) throws Exception;

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(parse(StringRequest.text(response)), null);
        } catch (Exception ex) {
            // Failures are wrapped in a plain VolleyError here; Volley's JSON requests report them
            // as ParseError.
            return Response.error(new VolleyError(ex));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() { return "application/json; charset=utf-8"; }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
