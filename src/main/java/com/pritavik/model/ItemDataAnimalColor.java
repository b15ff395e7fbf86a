package com.pritavik.model;

/**
 * A colour choice: its name and its swatch, held like an animal-type entry.
 */
public class ItemDataAnimalColor extends ItemDataAnimalType {

    public ItemDataAnimalColor(String text, Integer imageId) {
        super(text, imageId);
    }
}
