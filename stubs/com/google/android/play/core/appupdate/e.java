/* Stand-in for Play Core's app-update module (shrunk e): a holds the context provider. */
package com.google.android.play.core.appupdate;

public class e {
    /** Holds the application context as b_2. */
    public static class Module {
        public final Object b_2;

        public Module(Object context) {
            b_2 = context;
        }
    }

    public final Module a;

    public e(Object context) {
        a = new Module(context);
    }
}
