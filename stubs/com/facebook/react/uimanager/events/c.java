/* Stand-in for React Native's event-listener check under its shrunk name c (f = handles this event type/name). */
package com.facebook.react.uimanager.events;

public interface c {
    boolean f(int eventType, String eventName);
}
