/* Stand-in for the base of Volley's Request under its shrunk name o: lock (e), delivered flag (j), markers (a). */
package com.android.volley;

public abstract class o {
    public final Object e = new Object();
    public boolean j;

    public void a(String marker) { }
}
