/*
 * Gson model of an owner account built on Response. It holds name, several contact keys, owner
 * type, password, ownerImei, district, tehsil and village with their ids, state, address,
 * coordinates and a device token, all as Strings. The accessors pass values through unchanged.
 * toString returns the district, so the object renders as that name wherever toString is used.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

public class Owner extends Response {

    @SerializedName("name")
    private String username;
    /**
     * Three similar keys map to three fields: "ownerContact" to phoneNo, "owner_cont" to
     * ownerContact and "ownerCont" to ownerCont. Gson fills each only from its exact key, so which
     * getter to read depends on which key the server sent.
     */
    @SerializedName("ownerContact")
    private String phoneNo;
    @SerializedName("owner_cont")
    private String ownerContact;

    @SerializedName("owner_type")
    private String ownerType;

    /**
     * "password" is held as a plain String and returned as-is by getPassword.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("ownerImei")
    private String imeiNo;
    @SerializedName("ownerDistrict")
    private String ownerDistrict;
    @SerializedName("ownerTehsil")
    private String ownerTehsil;
    @SerializedName("ownerVillage")

    private String ownerVillage;
    @SerializedName("ownerAddress")
    private String ownerAddress;
    /**
     * District, tehsil and village ids are Strings, unlike the int state and country ids on
     * Animal's listing, so comparing them with ints needs parsing.
     */
    @SerializedName("ownerDistrictId")
    private String ownerDistrictId;
    @SerializedName("ownerTehsilId")
    private String ownerTehsilId;
    @SerializedName("ownerVillageId")
    private String ownerVillageId;
    @SerializedName("ownerState")
    private String ownerState;

    @SerializedName("ownerCont")
    private String ownerCont;

    /**
     * "ownerLong" and "ownerLat" are the same keys that Animal's listing and CurrentLocation use
     * for coordinates.
     */
    @SerializedName("ownerLong")
    private String ownerLong;

    @SerializedName("ownerLat")
    private String ownerLat;

    @SerializedName("device_token")
    private String deviceToken;

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOwnerLong() {
        return ownerLong;
    }

    public void setOwnerLong(String ownerLong) {
        this.ownerLong = ownerLong;
    }

    public String getOwnerLat() {
        return ownerLat;
    }

    public void setOwnerLat(String ownerLat) {
        this.ownerLat = ownerLat;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Returns ownerDistrict, not the owner's name; an owner with no district yields null, which
     * string concatenation shows as "null".
     */
    @Override
    public String toString() {
        return ownerDistrict;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public String getOwnerDistrict() {
        return ownerDistrict;
    }

    public void setOwnerDistrict(String ownerDistrict) {
        this.ownerDistrict = ownerDistrict;
    }

    public String getOwnerTehsil() {
        return ownerTehsil;
    }

    public void setOwnerTehsil(String ownerTehsil) {
        this.ownerTehsil = ownerTehsil;
    }

    public String getOwnerVillage() {
        return ownerVillage;
    }

    public void setOwnerVillage(String ownerVillage) {
        this.ownerVillage = ownerVillage;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getOwnerDistrictId() {
        return ownerDistrictId;
    }

    public void setOwnerDistrictId(String ownerDistrictId) {
        this.ownerDistrictId = ownerDistrictId;
    }

    public String getOwnerTehsilId() {
        return ownerTehsilId;
    }

    public void setOwnerTehsilId(String ownerTehsilId) {
        this.ownerTehsilId = ownerTehsilId;
    }

    public String getOwnerVillageId() {
        return ownerVillageId;
    }

    public void setOwnerVillageId(String ownerVillageId) {
        this.ownerVillageId = ownerVillageId;
    }

    public String getOwnerState() {
        return ownerState;
    }

    public void setOwnerState(String ownerState) {
        this.ownerState = ownerState;
    }

    /**
     * getOwnerContact reads the "owner_cont" value, while getOwnerCont further down reads
     * "ownerCont"; the two are separate fields.
     */
    public String getOwnerContact() {
        return ownerContact;
    }

    public void setOwnerContact(String ownerContact) {
        this.ownerContact = ownerContact;
    }

    public String getOwnerCont() {
        return ownerCont;
    }

    public void setOwnerCont(String ownerCont) {
        this.ownerCont = ownerCont;
    }
}
