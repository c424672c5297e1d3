/* Stand-in for Play services measurement's network callback under its shrunk name t0. */
package com.google.android.gms.measurement.internal;

import java.util.Map;

public interface t0 {
    void m(String url, int statusCode, Throwable error, byte[] response, Map<?, ?> headers);
}
