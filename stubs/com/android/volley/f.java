/* Stand-in for Volley's main-thread delivery executor under its shrunk name f: runs tasks on a Handler. */
package com.android.volley;

import android.os.Handler;
import java.util.concurrent.Executor;

public class f implements Executor {
    private final Handler handler;

    public f(Handler handler) { this.handler = handler; }

    public void execute(Runnable command) { handler.post(command); }
}
