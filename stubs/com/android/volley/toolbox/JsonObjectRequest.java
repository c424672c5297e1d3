/* Stand-in for Volley's JsonObjectRequest. */
package com.android.volley.toolbox;

import com.android.volley.Response;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<? super JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected JSONObject parse(String json) throws Exception { return new JSONObject(json); }
}
