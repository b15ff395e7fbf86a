/*
 * Holds search parameters for an animal listing: a day filter, a postal code, category and
 * subcategory ids, and a pagination id, each mapped to a JSON key by Gson. The class is
 * Serializable, so an instance can be put whole into an Intent or Bundle.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TodaysAnimalSearch implements Serializable {

    @SerializedName("filterDay")
    private int filterDay;

    @SerializedName("postalcode")
    private String postalcode;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("subCategoryId")
    private int subCategoryId;

    @SerializedName("pagination_id")
    private String paginationId;

    public int getFilterDay() {
        return filterDay;
    }

    public void setFilterDay(int filterDay) {
        this.filterDay = filterDay;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getPaginationId() {
        return paginationId;
    }

    public void setPaginationId(String paginationId) {
        this.paginationId = paginationId;
    }
}
