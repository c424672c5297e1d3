/* Stand-in for the transport backend registry factory under its shrunk name i. */
package com.google.android.datatransport.runtime.backends;

public class i {
    public final Object context, contextFactory;

    public i(Object context, Object contextFactory) { this.context = context; this.contextFactory = contextFactory; }
}
