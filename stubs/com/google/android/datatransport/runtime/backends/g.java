/* Stand-in for a transport backend factory under its shrunk name g: keeps its three dependencies. */
package com.google.android.datatransport.runtime.backends;

public class g {
    public final Object a, b, c;
    public final int kind;

    public g(Object a, Object b, Object c, int kind) { this.a = a; this.b = b; this.c = c; this.kind = kind; }
}
