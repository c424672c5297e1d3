/* Stand-in for the engine.io ready state (shrunk o). */
package com.payu.socketverification.socketclient.engineio.client;

public enum o {
    OPENING, OPEN, CLOSED, PAUSED
}
