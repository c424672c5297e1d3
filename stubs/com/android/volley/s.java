/* Stand-in for zxing's QR BitMatrixParser merged under the shrunk name s (n = readVersion, m = readFormatInformation, l = mirror, o = remask); calls zxing core. */
package com.android.volley;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.b;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.decoder.k;
import com.google.zxing.qrcode.decoder.p;
import java.lang.reflect.Constructor;

public class s {
    private static final Class<?> PARSER;
    static {
        try { PARSER = Class.forName("com.google.zxing.qrcode.decoder.BitMatrixParser"); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
    private final Object parser;
    private boolean mirrored;
    public Object c_2;
    public p d_3;
    public Format e;
    public boolean b_2;

    public static class Format {
        public final ErrorCorrectionLevel a;
        public final int b;

        Format(ErrorCorrectionLevel a, int b) { this.a = a; this.b = b; }
    }

    public s(b bits) throws com.google.zxing.f {
        try {
            Constructor<?> ctor = PARSER.getDeclaredConstructor(BitMatrix.class);
            ctor.setAccessible(true);
            parser = ctor.newInstance(bits.m);
        } catch (ReflectiveOperationException ex) {
            throw new com.google.zxing.f();
        }
        c_2 = bits;
    }

    private Object call(String name, Object... args) throws com.google.zxing.f {
        // The cached d_3 and e stay set when b_2 changes in this stub, whereas zxing's setMirror
        // clears the parsed version and format information.
        if (mirrored != b_2) {
            k.call(PARSER, parser, "setMirror", b_2);
            mirrored = b_2;
        }
        return k.call(PARSER, parser, name, args);
    }

    public p n() throws com.google.zxing.f {
        if (d_3 == null) d_3 = new p((Version) call("readVersion"));
        return d_3;
    }

    public Format m() throws com.google.zxing.f {
        if (e == null) {
            Object info = call("readFormatInformation");
            e = new Format((ErrorCorrectionLevel) k.call(info.getClass(), info, "getErrorCorrectionLevel"),
                    (Byte) k.call(info.getClass(), info, "getDataMask"));
        }
        return e;
    }

    public void l() throws com.google.zxing.f { call("mirror"); }

    public void o() throws com.google.zxing.f { call("remask"); }
}
