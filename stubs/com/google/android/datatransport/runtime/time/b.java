/* Stand-in for the transport runtime's clocks under the shrunk name b: a = wall clock, b = uptime clock. */
package com.google.android.datatransport.runtime.time;

import android.os.SystemClock;
import java.util.function.LongSupplier;

public final class b {
    public static final LongSupplier a = System::currentTimeMillis;
    public static final LongSupplier b = SystemClock::elapsedRealtime;
}
