// Stand-in for the component runtime: results sent back to the live-development companion, which
// this program is not, so there is no one to send them to.
package com.google.appinventor.components.runtime.util;

public class RetValManager {
    /**
     * Drops the error, unlike App Inventor, which queues it for the companion.
     */
    public static void sendError(String error) {
    }
}
