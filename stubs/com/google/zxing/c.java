/* Stand-in for zxing's ChecksumException under its shrunk name c. */
package com.google.zxing;

public class c extends Exception {
    /**
     * Always a new exception, while zxing's getChecksumInstance hands back one shared instance
     * unless stack traces are enabled.
     */
    public static c a() { return new c(); }
}
