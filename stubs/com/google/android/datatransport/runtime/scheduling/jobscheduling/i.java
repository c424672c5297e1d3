/* Stand-in for the transport uploader factory under its shrunk name i. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class i {
    public final Object[] deps;

    public i(Object a, Object b, Object c, Object d, Object e, Object f, Object g) { deps = new Object[]{a, b, c, d, e, f, g}; }
}
