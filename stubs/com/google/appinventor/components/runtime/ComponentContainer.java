// Stand-in for the component runtime: a component that other components are placed in.
package com.google.appinventor.components.runtime;

/**
 * Empty here; App Inventor's ComponentContainer declares $form, $context and $add.
 */
public interface ComponentContainer {
}
