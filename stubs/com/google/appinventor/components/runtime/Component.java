// Stand-in for the component runtime: anything placed on a screen.
package com.google.appinventor.components.runtime;

public interface Component {
}
