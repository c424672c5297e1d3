/* Stand-in for a shrunk ML Kit/androidx merged helper (d): kind 4 reads a provider font's weight and italic flag. */
package com.google.mlkit.common.model;

public class d implements androidx.core.graphics.r<Object> {
    public final Object b_2;
    public final int a;

    public d(Object target, int kind) {
        b_2 = target;
        a = kind;
    }

    public int f(Object font) {
        return ((androidx.core.provider.i) font).c;
    }

    public boolean g(Object font) {
        return ((androidx.core.provider.i) font).d;
    }
}
