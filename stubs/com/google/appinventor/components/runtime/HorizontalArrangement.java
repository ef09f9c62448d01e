// Stand-in for the component runtime: a row of components; its layout is kept but nothing is drawn.
package com.google.appinventor.components.runtime;

public class HorizontalArrangement implements Component, ComponentContainer {
    private int alignHorizontal;
    private int width;

    public HorizontalArrangement(ComponentContainer container) {
    }

    public void AlignHorizontal(int alignment) {
        this.alignHorizontal = alignment;
    }

    public void Width(int width) {
        this.width = width;
    }
}
