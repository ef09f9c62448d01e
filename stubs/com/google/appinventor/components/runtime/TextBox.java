// Stand-in for the component runtime: a text input box; its size is kept but nothing is drawn.
package com.google.appinventor.components.runtime;

public class TextBox implements Component {
    private String text = "";
    private String hint = "";
    private int width;

    public TextBox(ComponentContainer container) {
    }

    public void Text(String text) {
        this.text = text;
    }

    public String Text() {
        return text;
    }

    public void Hint(String hint) {
        this.hint = hint;
    }

    public void Width(int width) {
        this.width = width;
    }
}
