/*
 * Gson-mapped pair of a tehsil name and its String id. toString returns the name, so code that
 * renders items through toString shows names while getOwnerTehsilId supplies the id.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

public class OwnerTehsil {
    @SerializedName("ownerTehsil")
    private String ownerTehsil;
    @SerializedName("ownerTehsilId")
    private String ownerTehsilId;

    @Override
    public String toString() {
        return ownerTehsil;
    }

    public String getOwnerTehsilId() {
        return ownerTehsilId;
    }

    public void setOwnerTehsilId(String ownerTehsilId) {
        this.ownerTehsilId = ownerTehsilId;
    }

    public void setOwnerTehsil(String ownerTehsil) {
        this.ownerTehsil = ownerTehsil;
    }

    public String getOwnerTehsil() {
        return ownerTehsil;
    }
}
