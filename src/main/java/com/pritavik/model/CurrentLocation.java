/*
 * Serializable, Gson-mapped holder of a user id, a position, a postal code and a pagination id,
 * all as Strings; its getters and setters pass values through unchanged.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentLocation implements Serializable {
    @SerializedName("userid")
    private String userId;

    @SerializedName("ownerLat")
    private String userLat;

    /**
     * userLang is bound to the "ownerLong" key and userLat to "ownerLat", the same keys Animal's
     * listing maps to longitude and latitude.
     */
    @SerializedName("ownerLong")
    private String userLang;

    @SerializedName("postalcode")
    private String postalCode;

    /**
     * pagination_id is kept as a String, so any paging arithmetic needs parsing first.
     */
    @SerializedName("pagination_id")
    private String paginationId;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getUserLang() {
        return userLang;
    }

    public void setUserLang(String userLang) {
        this.userLang = userLang;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPaginationId() {
        return paginationId;
    }

    public void setPaginationId(String paginationId) {
        this.paginationId = paginationId;
    }
}
