// Stand-in for the component runtime: a text label; sizes are kept but nothing is drawn.
package com.google.appinventor.components.runtime;

public class Label implements Component {
    private String text = "";
    private int width;
    private int height;

    public Label(ComponentContainer container) {
    }

    public void Text(String text) {
        this.text = text;
    }

    public String Text() {
        return text;
    }

    public void Width(int width) {
        this.width = width;
    }

    public void Height(int height) {
        this.height = height;
    }
}
