/* Stand-in for zxing's QR DecodedBitStreamParser under its shrunk name k; calls zxing core's segment decoders. */
package com.google.zxing.qrcode.decoder;

import com.google.zxing.common.BitSource;
import com.google.zxing.common.c;
import com.google.zxing.common.d;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public final class k {
    public static Object call(Class<?> cls, Object target, String name, Object... args) throws com.google.zxing.f {
        try {
            for (Method m : cls.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
            throw new NoSuchMethodError(name);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new com.google.zxing.f();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object run(String name, Object... args) throws com.google.zxing.f {
        return call(DecodedBitStreamParser.class, null, name, args);
    }

    public static void e(c bits, StringBuilder result, int count) throws com.google.zxing.f { run("decodeNumericSegment", bits.src, result, count); }
    public static void a(c bits, StringBuilder result, int count, boolean fc1) throws com.google.zxing.f { run("decodeAlphanumericSegment", bits.src, result, count, fc1); }
    public static void d(c bits, StringBuilder result, int count) throws com.google.zxing.f { run("decodeKanjiSegment", bits.src, result, count); }
    public static void c(c bits, StringBuilder result, int count) throws com.google.zxing.f { run("decodeHanziSegment", bits.src, result, count); }

    public static void b(c bits, StringBuilder result, int count, d eci, List<byte[]> segments, Map<?, ?> hints) throws com.google.zxing.f {
        run("decodeByteSegment", bits.src, result, count, eci == null ? null : eci.eci, segments, hints);
    }
}
