/* Stand-in for the transport event-store module under its shrunk name e: a = db name, b = schema version, c = store config. */
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class e {
    public static final String a = "com.google.android.datatransport.events";
    public static final Integer b = 7;
    public static final long[] c = {10485760L, 200L, 10000L, 604800000L, 81920L};
}
