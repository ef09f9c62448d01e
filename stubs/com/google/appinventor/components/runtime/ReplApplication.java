// Stand-in for the component runtime: the live-development companion, which this program is not.
package com.google.appinventor.components.runtime;

public class ReplApplication {
    /** Only the companion reports errors back to the developer; here there is no one to tell. */
    public static void reportError(Throwable error) {
    }
}
