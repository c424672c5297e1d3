/* Stand-in for the transport runtime's executor module under its shrunk name n (a = executor provider). */
package com.google.android.datatransport.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class n {
    public static final Executor a = Executors.newSingleThreadExecutor();
}
