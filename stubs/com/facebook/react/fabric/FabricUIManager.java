/* Stand-in for React Native's FabricUIManager (constructor argument only). */
package com.facebook.react.fabric;

public class FabricUIManager {
}
