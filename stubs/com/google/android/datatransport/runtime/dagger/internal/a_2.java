/* Stand-in for dagger's DoubleCheck under the shrunk name a_2: a(provider) gives the provider to use. */
package com.google.android.datatransport.runtime.dagger.internal;

public final class a_2 {
    /**
     * No caching wrapper is added here, unlike dagger's DoubleCheck.
     */
    public static Object a(Object provider) { return provider; }
}
