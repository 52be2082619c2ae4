/*
 * Plain holder pairing an int style with its text, set and read through getters and setters with
 * no checks.
 */
package com.elderio.model;

public class FontItem {
    private int style;
    private String text;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
