/* Stand-in for Play services measurement's service holder under its shrunk name m1 (worker j, logger i, storage h_2, config g, validator l, events p). */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class m1 {
    private static m1 instance;
    public final Worker j = new Worker();
    public final o0 i = new o0();
    public final Storage h_2 = new Storage();
    public final Config g = new Config();
    public final Validator l;
    public final h2 p = new h2();

    m1(Context context) { l = new Validator(context); }

    public static synchronized m1 a(Context context, Object options, Object id) {
        if (instance == null) instance = new m1(context);
        return instance;
    }

    public static void c(Object part) { if (part == null) throw new IllegalStateException("Component not created"); }
    public static void d(Object part) { c(part); }

    public boolean e() { return false; }

    public static final class Worker { public void p() { } }

    public static final class Config {
        /**
         * Returns 5000 for every package and flag and ignores both arguments, whereas Play
         * services reads the value configured for that flag.
         */
        public long x(String pkg, Object flag) { return 5000L; }
        /**
         * Always false here, whatever package and flag are passed.
         */
        public boolean C(String pkg, Object flag) { return false; }
    }

    public static final class Storage {
        public final Str y_2 = new Str();
        public final Num z = new Num();
        public final Flag v = new Flag();
    }
    public static final class Str { public String value; public void u(String v) { value = v; } }
    public static final class Num { private long value; public long a() { return value; } public void b(long v) { value = v; } }
    public static final class Flag { public boolean value; public void a(boolean v) { value = v; } }

    public static final class Validator {
        private final Context context;
        private final o0 log = new o0();

        Validator(Context context) { this.context = context; }

        public boolean w0(String link) {
            Uri uri = Uri.parse(link);
            return uri.getScheme() != null && uri.getHost() != null;
        }
        public Context zza() { return context; }
        public o0 zzj() { return log; }
    }
}
