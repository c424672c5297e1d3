/* Stand-in for Volley's JsonArrayRequest. */
package com.android.volley.toolbox;

import com.android.volley.Response;
import org.json.JSONArray;

public class JsonArrayRequest extends JsonRequest<JSONArray> {
    public JsonArrayRequest(int method, String url, JSONArray jsonRequest, Response.Listener<? super JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected JSONArray parse(String json) throws Exception { return new JSONArray(json); }
}
