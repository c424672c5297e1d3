/* Stand-in for Fresco's CloseableReference: a value with close(). */
package com.facebook.common.references;

public class CloseableReference<T> {
    private T value;

    public CloseableReference(T value) { this.value = value; }

    public static <T> CloseableReference<T> of(T value) { return value == null ? null : new CloseableReference<>(value); }
    public synchronized T get() { return value; }
    public synchronized void close() { value = null; }
}
