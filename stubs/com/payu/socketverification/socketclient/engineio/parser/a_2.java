/* Stand-in for the engine.io packet (shrunk a_2): type a, data b. */
package com.payu.socketverification.socketclient.engineio.parser;

public class a_2 {
    public final String a;
    public final Object b;

    public a_2(String type, Object data) {
        a = type;
        b = data;
    }
}
