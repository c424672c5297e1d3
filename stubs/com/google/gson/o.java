/* Stand-in for Gson under its shrunk name o: b = fromJson(Class, String), g = toJson; delegates to real Gson. */
package com.google.gson;

public class o {
    private final Gson gson = new Gson();

    public <T> T b(Class<T> type, String json) { return gson.fromJson(json, type); }

    public String g(Object value) { return gson.toJson(value); }
}
