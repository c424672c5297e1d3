/* Stand-in for Play services measurement's logger under its shrunk name o0: channels j (error), n (info), g (warning). */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class o0 {
    public final L j = new L(Log.ERROR), n = new L(Log.INFO), g = new L(Log.WARN);

    public static final class L {
        private final int level;

        L(int level) { this.level = level; }

        public void a(String msg) { Log.println(level, "Measurement", msg); }
        public void b(String msg, Object a) { a(msg + " " + a); }
        public void c(String msg, Object a, Object b) { a(msg + " " + a + " " + b); }
        public void d(String msg, Object a, Object b, Object c) { a(msg + " " + a + " " + b + " " + c); }
    }
}
