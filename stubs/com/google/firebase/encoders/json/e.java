/* Stand-in for Firebase's JSON object encoder (shrunk e): a(value) writes it as JSON (through Gson), c() flushes. */
package com.google.firebase.encoders.json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class e {
    public final Writer b;
    private final boolean ignoreNulls;

    /**
     * Encoder maps and fallback are ignored; Gson serializes values instead of Firebase's
     * registered encoders.
     */
    public e(Writer writer, Map<Class<?>, Object> encoders, Map<Class<?>, Object> valueEncoders, Object fallback, boolean ignoreNulls) {
        this.b = writer;
        this.ignoreNulls = ignoreNulls;
    }

    public e a(Object value) throws IOException {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        if (!ignoreNulls) builder.serializeNulls();
        b.write(builder.create().toJson(value));
        return this;
    }

    public void c() throws IOException {
        b.flush();
    }
}
