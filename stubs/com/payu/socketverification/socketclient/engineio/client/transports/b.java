/* Stand-in for the engine.io polling transport (shrunk b): ready state q, writable c_2, emit h. */
package com.payu.socketverification.socketclient.engineio.client.transports;

import com.payu.socketverification.socketclient.engineio.client.o;

import java.util.ArrayList;
import java.util.List;

public class b {
    public o q = o.OPENING;
    public boolean c_2;
    public final List<String> emitted = new ArrayList<>();

    public void h(String event, Object... args) {
        emitted.add(event);
    }
}
