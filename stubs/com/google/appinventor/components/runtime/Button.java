// Stand-in for the component runtime: a button.
package com.google.appinventor.components.runtime;

public class Button implements Component {
    private String text = "";

    public Button(ComponentContainer container) {
    }

    public void Text(String text) {
        this.text = text;
    }

    public String Text() {
        return text;
    }

    /** A press of the button. */
    public void Click() {
        EventDispatcher.dispatchEvent(this, "Click");
    }
}
