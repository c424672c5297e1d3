/* Stand-in for a React Native mounting callback under its shrunk name c. */
package com.facebook.react.fabric.mounting;

public interface c {
    void w();
}
