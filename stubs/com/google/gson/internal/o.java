/* Stand-in for Gson's ObjectConstructor under its shrunk name o (i = construct). */
package com.google.gson.internal;

public interface o<T> {
    T i();
}
