/*
 * Plain holder for one sub-category: an int id, groupId and status, subCateNameEn, subCateNameHi
 * and subCateNameMr names, an image name, and a mutable isSelected flag. It has no Gson
 * annotations, so any JSON binding uses the field names themselves as keys.
 */
package com.pritavik.model;

public class SubCate {
    /**
     * Package-private and starts false for each new instance; its getter is isSelected() and its
     * setter is setSelected(boolean).
     */
    boolean isSelected;

    private int status;

    private int groupId;

    private String subCateNameEn;

    private String subCateNameMr;

    private String subCateImageName;

    private int subCateId;

    private String subCateNameHi;

    public String getSubCateNameMr() {
        return subCateNameMr;
    }

    public void setSubCateNameMr(String subCateNameMr) {
        this.subCateNameMr = subCateNameMr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSubCateId() {
        return subCateId;
    }

    public void setSubCateId(int subCateId) {
        this.subCateId = subCateId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getSubCateNameEn() {
        return subCateNameEn;
    }

    public void setSubCateNameEn(String subCateNameEn) {
        this.subCateNameEn = subCateNameEn;
    }

    public String getSubCateNameHi() {
        return subCateNameHi;
    }

    public void setSubCateNameHi(String subCateNameHi) {
        this.subCateNameHi = subCateNameHi;
    }

    public String getSubCateImageName() {
        return subCateImageName;
    }

    public void setSubCateImageName(String subCateImageName) {
        this.subCateImageName = subCateImageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
