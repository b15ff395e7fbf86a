/*
 * Holds a user's entries in memory: the buyer-or-seller role, postal code, PIN, mobile number,
 * chosen animal category and subcategory, and two flags. It has no Gson annotations and is
 * Serializable, so it can be passed whole in an Intent or Bundle.
 */
package com.pritavik.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String userBuyerOrSeller;
    private String userPostCode;
    private String userPinNo;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so reading it
     * before any set returns "".
     */
    private String userMobileNo="";
    private String animalCat;
    /**
     * The category id is kept as a String beside the category label in animalCat.
     */
    private String animalCatId;
    private String animalSubcat;
    /**
     * Both flags start false; isMobileNo is read through isMobileNo() and written through
     * setMobileNo.
     */
    private boolean isMobileNo;
    private boolean gpsCancel;

    public boolean isGpsCancel() {
        return gpsCancel;
    }

    public void setGpsCancel(boolean gpsCancel) {
        this.gpsCancel = gpsCancel;
    }

    public String getAnimalCatId() {
        return animalCatId;
    }

    public void setAnimalCatId(String animalCatId) {
        this.animalCatId = animalCatId;
    }

    public String getAnimalCat() {
        return animalCat;
    }

    public void setAnimalCat(String animalCat) {
        this.animalCat = animalCat;
    }

    public String getAnimalSubcat() {
        return animalSubcat;
    }

    public void setAnimalSubcat(String animalSubcat) {
        this.animalSubcat = animalSubcat;
    }

    public String getUserPostCode() {
        return userPostCode;
    }

    public void setUserPostCode(String userPostCode) {
        this.userPostCode = userPostCode;
    }

    public String getUserBuyerOrSeller() {
        return userBuyerOrSeller;
    }

    public void setUserBuyerOrSeller(String userBuyerOrSeller) {
        this.userBuyerOrSeller = userBuyerOrSeller;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public String getUserPinNo() {
        return userPinNo;
    }

    public void setUserPinNo(String userPinNo) {
        this.userPinNo = userPinNo;
    }

    public boolean isMobileNo() {
        return isMobileNo;
    }

    public void setMobileNo(boolean mobileNo) {
        isMobileNo = mobileNo;
    }
}
