/* Stand-in for zxing's QR Mode under its shrunk name n; delegates to zxing core's Mode. */
package com.google.zxing.qrcode.decoder;

public enum n {
    TERMINATOR, NUMERIC, ALPHANUMERIC, STRUCTURED_APPEND, BYTE, ECI, KANJI, FNC1_FIRST_POSITION, FNC1_SECOND_POSITION, HANZI;

    public static n forBits(int bits) { return valueOf(Mode.forBits(bits).name()); }

    public int getCharacterCountBits(p version) {
        return Mode.valueOf(name()).getCharacterCountBits(Version.getVersionForNumber(version.a));
    }
}
