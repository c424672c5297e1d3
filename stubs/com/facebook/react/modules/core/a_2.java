/* Stand-in for React Native's DefaultHardwareBackBtnHandler under the shrunk name a_2. */
package com.facebook.react.modules.core;

public interface a_2 {
    void invokeDefaultOnBackPressed();
}
