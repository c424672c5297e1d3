/* Stand-in for Play services measurement's upload receiver under its shrunk name a4 (G = upload finished). */
package com.google.android.gms.measurement.internal;

import java.util.Map;

public class a4 {
    public int lastStatus;

    public void G(String url, int statusCode, Throwable error, byte[] response, Map<?, ?> headers) { lastStatus = statusCode; }
}
