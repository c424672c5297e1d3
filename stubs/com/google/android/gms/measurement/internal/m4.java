/* Stand-in for Play services measurement's event interceptor under its shrunk name m4. */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface m4 {
    void c(String origin, String name, Bundle params);
}
