/*
 * Gson turns this object into the body of the "recently added" request: a time window, the user's
 * position, the paging key, the category filters and a distance. Only setters exist because it is
 * only ever sent.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

/**
 * A request for the animals added in the last days near the user.
 */
public class RecentlyAdded {
    /**
     * An int, so it is always sent and is 0 when never set.
     */
    @SerializedName("time")
    private int time;
    @SerializedName("ownerLat")
    private String userLat;
    /**
     * The name says "Lang" but the value goes under the key "ownerLong", the longitude next to
     * ownerLat.
     */
    @SerializedName("ownerLong")
    private String userLang;
    @SerializedName("pagination_id")
    private String paginationId;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("subCategoryId")
    private int subCategoryId;
    @SerializedName("distance")
    private String distance;

    public void setTime(int time) {
        this.time = time;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public void setUserLang(String userLang) {
        this.userLang = userLang;
    }

    public void setPaginationId(String paginationId) {
        this.paginationId = paginationId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
