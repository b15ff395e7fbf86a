/*
 * Gson turns this object into the search request body: location, category, milk quantity, place,
 * price, distance and the paging key. Only setters exist because the object is only ever sent.
 * Gson leaves out String fields that were never set, since it skips nulls by default. The int ids
 * are always sent and default to 0.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

/**
 * An advanced-search request: where the user is, what kind of animal, and the page to fetch.
 */
public class AdvanceSearch {
    @SerializedName("ownerLat")
    private String ownerLat;
    /**
     * The field name ends in "Lang" but is sent under the key "ownerLong", next to ownerLat.
     */
    @SerializedName("ownerLong")
    private String ownerLang;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("subCategoryId")
    private int subCategoryId;
    @SerializedName("milkQty")
    private String milkQty;
    @SerializedName("city")
    private String city;
    @SerializedName("postalcode")
    private String postalcode;
    @SerializedName("countryId")
    private int countryId;
    @SerializedName("stateId")
    private int stateId;
    /**
     * Holds the paging key the server uses to pick the next page, sent under "pagination_id".
     */
    @SerializedName("pagination_id")
    private String paginationId;
    @SerializedName("price")
    private String price;
    @SerializedName("distance")
    private String distance;

    public void setOwnerLat(String ownerLat) {
        this.ownerLat = ownerLat;
    }

    public void setOwnerLang(String ownerLang) {
        this.ownerLang = ownerLang;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setMilkQty(String milkQty) {
        this.milkQty = milkQty;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setPaginationId(String paginationId) {
        this.paginationId = paginationId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
