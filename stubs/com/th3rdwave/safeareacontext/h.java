/* Stand-in for a merged precondition helper under the shrunk name h: p = checkNotNull. */
package com.th3rdwave.safeareacontext;

public final class h {
    public static Object p(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
