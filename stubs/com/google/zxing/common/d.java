/* Stand-in for zxing's CharacterSetECI under its shrunk name d; wraps zxing core. */
package com.google.zxing.common;

public class d {
    public final CharacterSetECI eci;

    d(CharacterSetECI eci) { this.eci = eci; }

    public static d getCharacterSetECIByValue(int value) throws com.google.zxing.f {
        try {
            CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(value);
            return eci == null ? null : new d(eci);
        } catch (com.google.zxing.FormatException e) {
            throw new com.google.zxing.f();
        }
    }
}
