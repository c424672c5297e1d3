/* Stand-in for androidx core's FontRequest (shrunk d). */
package androidx.core.provider;

import java.util.List;

public class d {
    public final String a, b, c;
    public final List<? extends List<byte[]>> d;

    /**
     * Makes no null checks, whereas FontRequest rejects null arguments.
     */
    public d(String authority, String pkg, String query, List<? extends List<byte[]>> certificates) {
        a = authority;
        b = pkg;
        c = query;
        d = certificates;
    }
}
