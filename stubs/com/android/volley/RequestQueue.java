/* Stand-in for Volley's RequestQueue: runs each added request on a worker thread (a = add). */
package com.android.volley;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(job -> {
        Thread t = new Thread(job, "volley-worker");
        t.setDaemon(true);
        return t;
    });

    public <T> Request<T> add(Request<T> request) {
        // Runs at once here, without Volley's start() call, cache or fixed set of dispatcher
        // threads.
        WORKERS.execute(request::perform);
        return request;
    }

    public <T> Request<T> a(Request<T> request) { return add(request); }
}
