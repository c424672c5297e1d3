/* Stand-in for a shrunk ML Kit/androidx merged helper (b): kind 4 reads a font file entry's weight and italic flag. */
package com.google.mlkit.common.sdkinternal;

public class b implements androidx.core.graphics.r<Object> {
    public final Object b_2;
    public final int a;

    public b(Object target, int kind) {
        b_2 = target;
        a = kind;
    }

    public int f(Object entry) {
        return ((androidx.core.content.res.h) entry).b;
    }

    public boolean g(Object entry) {
        return ((androidx.core.content.res.h) entry).c;
    }
}
