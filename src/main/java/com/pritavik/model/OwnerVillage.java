/*
 * Gson-mapped pair of a village name and its String id. toString returns the name, so code that
 * renders items through toString shows names while getOwnerVillageId supplies the id.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

public class OwnerVillage {
    @SerializedName("ownerVillage")
    private String ownerVillage;
    @SerializedName("ownerVillageId")
    private String ownerVillageId;

    @Override
    public String toString() {
        return ownerVillage;
    }

    public String getOwnerVillageId() {
        return ownerVillageId;
    }

    public void setOwnerVillageId(String ownerVillageId) {
        this.ownerVillageId = ownerVillageId;
    }

    public void setOwnerVillage(String ownerVillage) {
        this.ownerVillage = ownerVillage;
    }

    public String getOwnerVillage() {
        return ownerVillage;
    }
}
