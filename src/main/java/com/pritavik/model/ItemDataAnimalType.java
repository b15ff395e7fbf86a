package com.pritavik.model;

/**
 * A spinner entry: a label and, where it has one, an icon.
 */
public class ItemDataAnimalType {

    String text;
    Integer imageId;

    public ItemDataAnimalType(String text, Integer imageId) {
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
