/*
 * Carries the fields of a sync request body, mapped to JSON keys by Gson: the last sync time, a
 * postal code, and the owner's longitude and latitude. Each field is marked for Gson serialization
 * and has its own getter and setter.
 */
package com.pritavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncDataRequest {

    /**
     * Serialized under the key last_time, so the Java name and the JSON key differ; the two double
     * fields default to 0.0 until set.
     */
    @SerializedName("last_time")
    @Expose
    private String syncTime;
    @SerializedName("postalcode")
    @Expose
    private String postalCode;
    @SerializedName("ownerLong")
    @Expose
    private double ownerLong;
    @SerializedName("ownerLat")
    @Expose
    private double ownerLat;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public double getOwnerLong() {
        return ownerLong;
    }

    public void setOwnerLong(double ownerLong) {
        this.ownerLong = ownerLong;
    }

    public double getOwnerLat() {
        return ownerLat;
    }

    public void setOwnerLat(double ownerLat) {
        this.ownerLat = ownerLat;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

}
