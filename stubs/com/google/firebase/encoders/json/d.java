/* Stand-in for Firebase's JSON encoder config (shrunk d): encoders a, value encoders b, fallback c, ignore-nulls d. */
package com.google.firebase.encoders.json;

import java.util.Map;

public class d {
    public final Map<Class<?>, Object> a;
    public final Map<Class<?>, Object> b;
    public final Object c;
    public final boolean d;

    public d(Map<Class<?>, Object> a, Map<Class<?>, Object> b, Object c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
