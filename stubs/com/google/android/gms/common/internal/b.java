/* Stand-in for Play services' BaseConnectionCallbacks under its shrunk name b (i = connected, d = suspended). */
package com.google.android.gms.common.internal;

import android.os.Bundle;

public interface b {
    void i(Bundle hint);

    void d(int cause);
}
