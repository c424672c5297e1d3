/* Stand-in for a transport runtime factory under its shrunk name u: keeps its dependencies; the int picks which one. */
package com.google.android.datatransport.runtime;

public class u {
    public final Object[] deps;
    public final int kind;

    public u(Object a, Object b, Object c, Object d, Object e, int kind) { deps = new Object[]{a, b, c, d, e}; this.kind = kind; }
}
