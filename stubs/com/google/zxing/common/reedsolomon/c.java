/* Stand-in for zxing's ReedSolomonException under its shrunk name c. */
package com.google.zxing.common.reedsolomon;

public class c extends Exception {
}
