/* Stand-in for React Native's view target under its shrunk name u0 (a = view tag). */
package com.facebook.react.uimanager;

public class u0 {
    public int a;

    public u0(int a) { this.a = a; }
}
