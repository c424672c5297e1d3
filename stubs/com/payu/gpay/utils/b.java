/* Stand-in for PayU's GPay helper (shrunk b): a() clears its pending state. */
package com.payu.gpay.utils;

public class b {
    public static boolean pending;

    public static void a() {
        pending = false;
    }
}
