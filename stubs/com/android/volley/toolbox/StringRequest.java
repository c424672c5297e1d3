/* Stand-in for Volley's StringRequest: answers the body as a String. */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import java.nio.charset.Charset;

public class StringRequest extends Request<String> {
    private final Response.Listener<? super String> listener;

    public StringRequest(int method, String url, Response.Listener<? super String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    static String text(NetworkResponse response) {
        String type = response.headers.get("Content-Type");
        // Defaults to UTF-8 here; Volley's StringRequest falls back to ISO-8859-1 when no charset
        // is given.
        Charset cs = Charset.forName("UTF-8");
        if (type != null && type.contains("charset=")) {
            try { cs = Charset.forName(type.substring(type.indexOf("charset=") + 8).split(";")[0].trim()); } catch (Exception ignored) { }
        }
        return new String(response.data, cs);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(text(response), null);
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) listener.onResponse(response);
    }
}
