/*
 * Wraps a text given at construction and exposes it through getText; there is no setter.
 */
package com.pritavik.model;

public class ItemDataModalYear {
    String text;
    Integer imageId;

    public ItemDataModalYear(String text) {
        this.text = text;
        this.imageId = imageId;
    }

    public String getText() {
        return text;
    }
}
