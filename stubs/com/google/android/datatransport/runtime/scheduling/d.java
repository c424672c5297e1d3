/* Stand-in for a transport scheduling factory under its shrunk name d. */
package com.google.android.datatransport.runtime.scheduling;

public class d {
    public final Object[] deps;
    public final int kind;

    public d(Object a, Object b, Object c, Object e, int kind) { deps = new Object[]{a, b, c, e}; this.kind = kind; }
}
