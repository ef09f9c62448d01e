// Stand-in for the component runtime: the alert shown for a runtime error, printed on standard output.
package com.google.appinventor.components.runtime.util;

public class RuntimeErrorAlert {
    /**
     * Prints a line, unlike App Inventor, which shows a dialog.
     */
    public static void alert(Object context, String message, String title, String buttonText) {
        System.out.println(title + ": " + message + " [" + buttonText + "]");
    }
}
