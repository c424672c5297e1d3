/* Stand-in for the compiler's switch map over Mode (n) under the shrunk name j. */
package com.google.zxing.qrcode.decoder;

public final class j {
    public static final int[] $SwitchMap$com$google$zxing$qrcode$decoder$n = new int[n.values().length];

    static {
        n[] order = {n.NUMERIC, n.ALPHANUMERIC, n.BYTE, n.KANJI, n.TERMINATOR, n.FNC1_FIRST_POSITION,
                n.FNC1_SECOND_POSITION, n.STRUCTURED_APPEND, n.ECI, n.HANZI};
        for (int k = 0; k < order.length; k++) $SwitchMap$com$google$zxing$qrcode$decoder$n[order[k].ordinal()] = k + 1;
    }
}
