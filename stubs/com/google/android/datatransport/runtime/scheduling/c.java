/* Stand-in for a transport scheduling factory under its shrunk name c. */
package com.google.android.datatransport.runtime.scheduling;

public class c {
    public final Object dep;
    public final int kind;

    public c(Object dep, int kind) { this.dep = dep; this.kind = kind; }
}
