package com.pritavik.model;

/**
 * A colour choice: its name and its swatch.
 */
public class ItemDataAnimalColor {

    String text;
    Integer imageId;

    public ItemDataAnimalColor(String text, Integer imageId) {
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
