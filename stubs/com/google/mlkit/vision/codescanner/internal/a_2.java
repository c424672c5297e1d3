/* Stand-in for ML Kit's code-scanner result relay (shrunk a_2): a(result, code) hands the last scan to the listener. */
package com.google.mlkit.vision.codescanner.internal;

public class a_2 {
    public static Object lastResult;
    public static int lastCode;

    public static void a(Object result, int errorCode) {
        lastResult = result;
        lastCode = errorCode;
    }
}
