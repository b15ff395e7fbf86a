/*
 * Gson model for a server reply that carries a list of animal listings under the "data" key.
 * Animal holds only that list and inherits whatever Response adds. Each element is an AnimalInfo,
 * which maps listing, image, owner, location and counter keys onto fields through @SerializedName;
 * its plain getters and setters do no checks or conversion. Most values, counts and coordinates
 * included, arrive and stay as Strings, so callers must parse them. A key absent from the JSON
 * leaves its String field null and its int field 0, and several unannotated fields use their own
 * names as keys.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets a whole reply go through Java serialization, which also needs the
 * list and every element in it, here AnimalInfo objects, to be serializable.
 */
public class Animal extends Response implements Serializable {
    /**
     * Filled from the "data" array; it stays null, not empty, when the reply has no such key, so
     * guard before iterating.
     */
    @SerializedName("data")
    private List<AnimalInfo> animalInfoList;

    /**
     * Returns the stored reference itself, so changes a caller makes to the list show up in this
     * object.
     */
    public List<AnimalInfo> getAnimalInfoList() {
        return animalInfoList;
    }

    public void setAnimalInfoList(List<AnimalInfo> animalInfoList) {
        this.animalInfoList = animalInfoList;
    }

    /**
     * Non-static inner class: each instance belongs to an Animal, so code outside Animal must
     * write animal.new AnimalInfo() to build one. It also extends Response, so each listing
     * inherits Response's members, and getLastId/setLastId below override accessors that Response
     * provides.
     */
    public class AnimalInfo extends Response implements Serializable {

        /**
         * "type_id" lands in subCategoryId and "group_id" in categoryId; as ints they read 0 when
         * the key is absent, and callers cannot tell that apart from a real id of 0.
         */
        @SerializedName("type_id")
        private int subCategoryId;

        @SerializedName("group_id")
        private int categoryId;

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

        @SerializedName("age")
        private String age;
        /**
         * Three separate id keys land in three fields: "id" here, "_id" in animalIdDB and
         * "animalId" in newAnimalId. Gson fills each only from its own key, so reading the wrong
         * getter gives null rather than another id.
         */
        @SerializedName("id")
        private String animalId;
        /**
         * Both statuses are kept as raw Strings with no check on their values, so comparisons must
         * match the server's exact text.
         */
        @SerializedName("demoStatus")
        private String demoStatus;
        @SerializedName("soldStatus")
        private String soldStatus;
        /**
         * These four server image keys are separate from the unannotated imageFront..imageRight
         * and imageFrontPath..imageRightPath fields below; filling one set never fills the other.
         */
        @SerializedName("frontImage")
        private String frontImage;
        @SerializedName("backImage")
        private String backImage;
        @SerializedName("leftImage")
        private String leftImage;
        @SerializedName("rightImage")
        private String rightImage;
        @SerializedName("postalcode")
        private String postalCode;
        /**
         * Gson matches keys case-sensitively, so only "User_Image" fills this field, not
         * "user_image".
         */
        @SerializedName("User_Image")
        private String userImg;
        /**
         * "mob_db_id" is the value that the overriding getLastId and setLastId read and write.
         */
        @SerializedName("mob_db_id")
        private String lastId;
        @SerializedName("_id")
        private String animalIdDB;
        /**
         * "image" gives a single URL String while "file" gives a list; the two are bound
         * independently and either may be null.
         */
        @SerializedName("image")
        private String imageUrl;
        @SerializedName("file")
        private List<String> imageList;
        @SerializedName("syncFlag")
        private String syncFlag;
        @SerializedName("owner_type")
        private String ownerType;
        @SerializedName("distance")
        private String distance;
        @SerializedName("animalId")
        private String newAnimalId;

        @SerializedName("imeiNo")
        private String imeiNo;
        @SerializedName("estiPrice")
        private String price;
        /**
         * The "type" key fills animalType; it is unrelated to "type_id", which goes into
         * subCategoryId as an int.
         */
        @SerializedName("type")
        private String animalType;
        @SerializedName("milkQty")
        private String milkQty;
        @SerializedName("ownerName")
        private String ownerName;
        @SerializedName("info")
        private String animalInfo;
        @SerializedName("spec")
        private String special;
        @SerializedName("color")
        private String color;
        @SerializedName("weight")
        private String weight;

        /**
         * Like, unlike and comment counts arrive as Strings. To add one after a tap, parse first:
         * "7" through Integer.parseInt gives 7, add 1, then store "8" back with setTotalLike.
         */
        @SerializedName("totalLikes")
        private String totalLike;
        @SerializedName("totalUnlikes")
        private String totalUnLike;
        @SerializedName("comment")
        private String totalComment;

        private String imageFront;
        private String imageBack;
        private String imageLeft;
        private String imageRight;

        // Paths for the front, back, left and right images
        private String imageFrontPath;
        private String imageBackPath;
        private String imageLeftPath;
        private String imageRightPath;

        /**
         * "ownerCont" fills ownerPhone here, whereas Owner maps the same key to its own ownerCont
         * field, so the getter name differs between the two models.
         */
        @SerializedName("ownerCont")
        private String ownerPhone;
        @SerializedName("ownerAlternetCont")
        private String ownerAlternetPhone;
        @SerializedName("ownerTehsil")
        private String ownerTehsil;
        @SerializedName("ownerVillage")
        private String ownerVillage;
        @SerializedName("ownerDist")
        private String ownerDistrict;
        @SerializedName("ownerState")
        private String ownerState;
        /**
         * The state and country ids are ints, so an absent key reads 0, while ownerState and
         * ownerCountry hold the matching names as Strings.
         */
        @SerializedName("ownerState_id")
        private int ownerStateId;
        @SerializedName("ownerCity")
        private String ownerCity;
        @SerializedName("ownerCountry_id")
        private int ownerCountryId;

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        /**
         * Kept as the raw string from "animal_time"; nothing here parses it, so any date handling
         * belongs to the caller.
         */
        @SerializedName("animal_time")
        private String addedTime;

        public String getAddedTime() {
            return addedTime;
        }

        public void setAddedTime(String addedTime) {
            this.addedTime = addedTime;
        }

        public int getOwnerCountryId() {
            return ownerCountryId;
        }

        public void setOwnerCountryId(int ownerCountryId) {
            this.ownerCountryId = ownerCountryId;
        }

        public int getOwnerStateId() {
            return ownerStateId;
        }

        public void setOwnerStateId(int ownerStateId) {
            this.ownerStateId = ownerStateId;
        }

        /**
         * The key uses an underscore ("owner_country"), unlike the camelCase owner keys above, and
         * Gson matches it only in that exact spelling.
         */
        @SerializedName("owner_country")
        private String ownerCountry;

        public String getOwnerCountry() {
            return ownerCountry;
        }

        public void setOwnerCountry(String ownerCountry) {
            this.ownerCountry = ownerCountry;
        }

        public String getOwnerCity() {
            return ownerCity;
        }

        public void setOwnerCity(String ownerCity) {
            this.ownerCity = ownerCity;
        }

        /**
         * Keys are matched exactly as written, including "discription". "ownerLong" and "ownerLat"
         * fill longitude and latitude, the same keys that CurrentLocation maps to userLang and
         * userLat.
         */
        @SerializedName("ownerAddress")
        private String ownerAddress;
        @SerializedName("discription")
        private String discription;
        @SerializedName("businessNature")
        private String businessNature;
        /**
         * Coordinates are Strings, so distance math needs Double.parseDouble first; a null value
         * from an absent key makes that call throw NullPointerException.
         */
        @SerializedName("ownerLong")
        private String longitude;
        @SerializedName("ownerLat")
        private String latitude;

        public String getOwnerType() {
            return ownerType;
        }

        public void setOwnerType(String ownerType) {
            this.ownerType = ownerType;
        }

        /**
         * The "password" key is stored in ownerPinNo, while Owner maps the same key to its
         * password field.
         */
        @SerializedName("password")
        private String ownerPinNo;

        public String getOwnerPinNo() {
            return ownerPinNo;
        }

        public void setOwnerPinNo(String ownerPinNo) {
            this.ownerPinNo = ownerPinNo;
        }

        public String getAnimalInfo() {
            return animalInfo;
        }

        public void setAnimalInfo(String animalInfo) {
            this.animalInfo = animalInfo;
        }

        public String getMilkQty() {
            return milkQty;
        }

        public void setMilkQty(String milkQty) {
            this.milkQty = milkQty;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }


        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getOwnerVillage() {
            return ownerVillage;
        }

        public void setOwnerVillage(String ownerVillage) {
            this.ownerVillage = ownerVillage;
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

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getTotalLike() {
            return totalLike;
        }

        public void setTotalLike(String totalLike) {
            this.totalLike = totalLike;
        }

        public String getTotalUnLike() {
            return totalUnLike;
        }

        public void setTotalUnLike(String totalUnLike) {
            this.totalUnLike = totalUnLike;
        }

        public String getTotalComment() {
            return totalComment;
        }

        public void setTotalComment(String totalComment) {
            this.totalComment = totalComment;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Returns null, not an empty list, when the reply had no "file" key.
         */
        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTotalChild() {
            return totalChild;
        }

        public void setTotalChild(String totalChild) {
            this.totalChild = totalChild;
        }

        /**
         * Filled from "child" as a String like the other counts; it sits below its accessors,
         * which Java allows.
         */
        @SerializedName("child")
        private String totalChild;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOwnerAddress() {
            return ownerAddress;
        }

        public void setOwnerAddress(String ownerAddress) {
            this.ownerAddress = ownerAddress;
        }

        public String getAnimalId() {
            return animalId;
        }

        public void setAnimalId(String animalId) {
            this.animalId = animalId;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getImageFront() {
            return imageFront;
        }


        public void setImageFront(String imageFront) {
            this.imageFront = imageFront;
        }

        public String getImageBack() {
            return imageBack;
        }

        public void setImageBack(String imageBack) {
            this.imageBack = imageBack;
        }

        public String getImageLeft() {
            return imageLeft;
        }

        public void setImageLeft(String imageLeft) {
            this.imageLeft = imageLeft;
        }

        public String getImageRight() {
            return imageRight;
        }

        public void setImageRight(String imageRight) {
            this.imageRight = imageRight;
        }

        public String getImeiNo() {
            return imeiNo;
        }

        public void setImeiNo(String imeiNo) {
            this.imeiNo = imeiNo;
        }

        public String getBusinessNature() {
            return businessNature;
        }

        public void setBusinessNature(String businessNature) {
            this.businessNature = businessNature;
        }

        public String getDiscription() {
            return discription;
        }

        public void setDiscription(String discription) {
            this.discription = discription;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public String getSoldStatus() {
            return soldStatus;
        }

        public void setSoldStatus(String soldStatus) {
            this.soldStatus = soldStatus;
        }

        public String getDemoStatus() {
            return demoStatus;
        }

        public void setDemoStatus(String demoStatus) {
            this.demoStatus = demoStatus;
        }

        public String getFrontImage() {
            return frontImage;
        }

        public void setFrontImage(String frontImage) {
            this.frontImage = frontImage;
        }

        public String getBackImage() {
            return backImage;
        }

        public void setBackImage(String backImage) {
            this.backImage = backImage;
        }

        public String getLeftImage() {
            return leftImage;
        }

        public void setLeftImage(String leftImage) {
            this.leftImage = leftImage;
        }

        public String getRightImage() {
            return rightImage;
        }

        public void setRightImage(String rightImage) {
            this.rightImage = rightImage;
        }

        public String getOwnerAlternetPhone() {
            return ownerAlternetPhone;
        }

        public void setOwnerAlternetPhone(String ownerAlternetPhone) {
            this.ownerAlternetPhone = ownerAlternetPhone;
        }

        public String getImageRightPath() {
            return imageRightPath;
        }

        public void setImageRightPath(String imageRightPath) {
            this.imageRightPath = imageRightPath;
        }

        public String getImageLeftPath() {
            return imageLeftPath;
        }

        public void setImageLeftPath(String imageLeftPath) {
            this.imageLeftPath = imageLeftPath;
        }

        public String getImageBackPath() {
            return imageBackPath;
        }

        public void setImageBackPath(String imageBackPath) {
            this.imageBackPath = imageBackPath;
        }

        public String getImageFrontPath() {
            return imageFrontPath;
        }

        public void setImageFrontPath(String imageFrontPath) {
            this.imageFrontPath = imageFrontPath;
        }

        /**
         * Because this overrides Response's accessor, a call through a Response reference to an
         * AnimalInfo returns the mob_db_id value held in lastId here.
         */
        @Override
        public String getLastId() {
            return lastId;
        }

        /**
         * Writes the same lastId field, so a value set here is what the next getLastId returns and
         * what Gson writes under "mob_db_id" when serializing this object.
         */
        @Override
        public void setLastId(String lastId) {
            this.lastId = lastId;
        }

        public String getSyncFlag() {
            return syncFlag;
        }

        public void setSyncFlag(String syncFlag) {
            this.syncFlag = syncFlag;
        }

        public String getAnimalIdDB() {
            return animalIdDB;
        }

        public void setAnimalIdDB(String animalIdDB) {
            this.animalIdDB = animalIdDB;
        }

        public String getOwnerState() {
            return ownerState;
        }

        public void setOwnerState(String ownerState) {
            this.ownerState = ownerState;
        }

        @SerializedName("device_token")
        private String deviceToken;

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public String getAnimalType() {
            return animalType;
        }

        public void setAnimalType(String animalType) {
            this.animalType = animalType;
        }

        /**
         * Returns the "animalId" key's value, not "id"; use getAnimalId for the latter and
         * getAnimalIdDB for "_id".
         */
        public String getNewAnimalId() {
            return newAnimalId;
        }

        public void setNewAnimalId(String newAnimalId) {
            this.newAnimalId = newAnimalId;
        }
    }
}
