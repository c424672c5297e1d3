/* Stand-in for the transport runtime's component under its shrunk name k: providers a..g. */
package com.google.android.datatransport.runtime;

public class k {
    public Object a, b, c, d, e, f, g;
}
