/*
 * Plain holder for one category: an int id and status, the cateNameEn and cateNameHi names and an
 * image name. It has no Gson annotations, so any JSON binding uses the field names themselves as
 * keys.
 */
package com.pritavik.model;

public class Category {
    /**
     * status and cateId are ints that read 0 until set.
     */
    private int status;
    private String cateNameEn;
    private String cateImageName;
    private int cateId;
    private String cateNameHi;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCateNameEn() {
        return cateNameEn;
    }

    public void setCateNameEn(String cateNameEn) {
        this.cateNameEn = cateNameEn;
    }

    public String getCateNameHi() {
        return cateNameHi;
    }

    public void setCateNameHi(String cateNameHi) {
        this.cateNameHi = cateNameHi;
    }

    public String getCateImageName() {
        return cateImageName;
    }

    public void setCateImageName(String cateImageName) {
        this.cateImageName = cateImageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
