/* Stand-in for zxing's FormatException under its shrunk name f. */
package com.google.zxing;

public class f extends Exception {
    /**
     * Always a new exception, while zxing's getFormatInstance hands back one shared instance
     * unless stack traces are enabled.
     */
    public static f a() { return new f(); }
}
