/* Stand-in for React Native's PointerEvent under its shrunk name k: name i, state l (listener map f, key b), type c_2. */
package com.facebook.react.uimanager.events;

import java.util.Map;

public class k {
    public String i;
    public State l;
    public int c_2;

    public static class State {
        public Map<?, ?> f;
        public Object b;
    }
}
