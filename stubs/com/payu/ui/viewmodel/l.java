/* Stand-in for a PayU view model (shrunk l): error text E0, app context f0, running countdown P0. */
package com.payu.ui.viewmodel;

public class l {
    /** A value that observers read; posted from any thread. */
    public static class Value<T> {
        private volatile T value;

        public void setValue(T v) {
            value = v;
        }

        public void postValue(T v) {
            value = v;
        }

        public T getValue() {
            return value;
        }
    }

    public final Value<String> E0 = new Value<>();
    public android.app.Application f0;
    public r P0;
}
