/*
 * Wraps a text given at construction, with no setter, and exposes it and the imageId field through
 * getters.
 */
package com.pritavik.model;

public class ItemDataState {

    String text;
    Integer imageId;

    public ItemDataState(String text) {
        this.text = text;
        this.imageId = imageId;
    }

    public String getText() {
        return text;
    }

    public Integer getImageId() {
        return imageId;
    }
}
