/* Stand-in for Fresco's CloseableReference: holds a value. */
package com.facebook.common.references;

public class CloseableReference<T> {
    private final T value;

    public CloseableReference(T value) { this.value = value; }

    public T get() { return value; }
}
