/* Stand-in for React Native's ReactInstanceManager under its shrunk name y: default back handler r. */
package com.facebook.react;

public class y {
    public com.facebook.react.modules.core.a_2 r;
}
