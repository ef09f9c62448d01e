// Stand-in for the component runtime: a screen that events are handed to.
package com.google.appinventor.components.runtime;

/**
 * App Inventor's interface also declares canDispatchEvent.
 */
public interface HandlesEventDispatching {
    /** Runs the handler for the event of the component registered under componentName, if it is this one. */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
