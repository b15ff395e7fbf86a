/*
 * Data holder that Gson maps to and from server JSON through the key names given on each field.
 * Owner contact and place, the PIN, counters, sale and demo status, four photos and their local
 * file paths, and the category ids all travel in one MachineInfo object. Fields without an
 * annotation are sent under their own Java names. Some fields have only a setter or only a getter,
 * so they flow in one direction only.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

/**
 * A machine offered for sale, with its owner, photos and counters; stored locally and sent to the
 * server like an animal.
 */
public class Machine {

    /**
     * All of the data is in this non-static inner class; the outer Machine class has no fields of
     * its own.
     */
    public class MachineInfo {
        @SerializedName("ownerAlternetCont")
        private String ownerAlternetPhone;
        /**
         * Only a setter exists, so the device number is set before sending and never read back
         * here.
         */
        @SerializedName("imeiNo")
        private String imeiNo;
        @SerializedName("owner_type")
        private String ownerType;
        /**
         * Sent and received under the JSON key "password".
         */
        @SerializedName("password")
        private String ownerPinNo;
        @SerializedName("ownerAddress")
        private String ownerAddress;
        /**
         * The country and state are held twice, as ids (ownerCountryId, ownerStateId) and as
         * display names (ownerCountry, ownerState); the two pairs are set separately.
         */
        @SerializedName("ownerCountry_id")
        private int ownerCountryId;
        @SerializedName("ownerState_id")
        private int ownerStateId;
        @SerializedName("owner_country")
        private String ownerCountry;
        @SerializedName("ownerState")
        private String ownerState;
        @SerializedName("ownerName")
        private String ownerName;
        @SerializedName("ownerCont")
        private String ownerPhone;
        @SerializedName("ownerDist")
        private String ownerDistrict;
        @SerializedName("ownerTehsil")
        private String ownerTehsil;
        @SerializedName("ownerVillage")
        private String ownerVillage;
        @SerializedName("ownerLat")
        private String latitude;
        @SerializedName("ownerLong")
        private String longitude;
        /**
         * Only a setter exists, so the postal code is only ever sent.
         */
        @SerializedName("postalcode")
        private String postalCode;
        /**
         * Kept as a String, so anyone comparing it must use the same spelling as the server.
         */
        @SerializedName("syncFlag")
        private String syncFlag;
        /**
         * Like, unlike and comment totals are Strings as the server sends them, so they must be
         * parsed before any arithmetic.
         */
        @SerializedName("totalLikes")
        private String totalLike;
        @SerializedName("totalUnlikes")
        private String totalUnLike;
        /**
         * The JSON key "comment" holds the comment total here, not a comment text.
         */
        @SerializedName("comment")
        private String totalComment;
        @SerializedName("soldStatus")
        private String soldStatus;
        /**
         * Has no annotation, so Gson uses the key "machineId".
         */
        private String machineId;
        @SerializedName("demoStatus")
        private String demoStatus;
        /**
         * The field and its key keep the spelling "discription", so renaming either one breaks the
         * mapping.
         */
        @SerializedName("discription")
        private String discription;
        /**
         * Travels under the key "estiPrice".
         */
        @SerializedName("estiPrice")
        private String price;
        /**
         * The four image fields hold the server's names for the photos, while the image...Path
         * fields hold file paths on the device.
         */
        @SerializedName("frontImage")
        private String frontImage;
        @SerializedName("backImage")
        private String backImage;
        @SerializedName("leftImage")
        private String leftImage;
        @SerializedName("rightImage")
        private String rightImage;
        /**
         * These path fields have no annotation, so Gson sends them under their field names as
         * well.
         */
        private String imageFrontPath;
        private String imageBackPath;
        private String imageLeftPath;
        private String imageRightPath;
        /**
         * The category and subcategory ids use the server keys "group_id" and "type_id".
         */
        @SerializedName("group_id")
        private int categoryId;
        @SerializedName("type_id")
        private int subCategoryId;
        /**
         * Sent as "mob_db_id" and only set here, never read.
         */
        @SerializedName("mob_db_id")
        private String lastId;
        /**
         * ownerCity and distance have only getters, so they are filled only by Gson from a server
         * answer.
         */
        @SerializedName("ownerCity")
        private String ownerCity;
        @SerializedName("distance")
        private String distance;

        public String getOwnerAlternetPhone() {
            return ownerAlternetPhone;
        }

        public void setOwnerAlternetPhone(String ownerAlternetPhone) {
            this.ownerAlternetPhone = ownerAlternetPhone;
        }

        public void setImeiNo(String imeiNo) {
            this.imeiNo = imeiNo;
        }

        public String getOwnerType() {
            return ownerType;
        }

        public void setOwnerType(String ownerType) {
            this.ownerType = ownerType;
        }

        public String getOwnerPinNo() {
            return ownerPinNo;
        }

        public void setOwnerPinNo(String ownerPinNo) {
            this.ownerPinNo = ownerPinNo;
        }

        public String getOwnerAddress() {
            return ownerAddress;
        }

        public void setOwnerAddress(String ownerAddress) {
            this.ownerAddress = ownerAddress;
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

        public String getOwnerCountry() {
            return ownerCountry;
        }

        public void setOwnerCountry(String ownerCountry) {
            this.ownerCountry = ownerCountry;
        }

        public String getOwnerState() {
            return ownerState;
        }

        public void setOwnerState(String ownerState) {
            this.ownerState = ownerState;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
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

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public String getSyncFlag() {
            return syncFlag;
        }

        public void setSyncFlag(String syncFlag) {
            this.syncFlag = syncFlag;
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

        public String getSoldStatus() {
            return soldStatus;
        }

        public void setSoldStatus(String soldStatus) {
            this.soldStatus = soldStatus;
        }

        public String getMachineId() {
            return machineId;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public String getDemoStatus() {
            return demoStatus;
        }

        public void setDemoStatus(String demoStatus) {
            this.demoStatus = demoStatus;
        }

        public String getDiscription() {
            return discription;
        }

        public void setDiscription(String discription) {
            this.discription = discription;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getImageFrontPath() {
            return imageFrontPath;
        }

        public void setImageFrontPath(String imageFrontPath) {
            this.imageFrontPath = imageFrontPath;
        }

        public String getImageBackPath() {
            return imageBackPath;
        }

        public void setImageBackPath(String imageBackPath) {
            this.imageBackPath = imageBackPath;
        }

        public String getImageLeftPath() {
            return imageLeftPath;
        }

        public void setImageLeftPath(String imageLeftPath) {
            this.imageLeftPath = imageLeftPath;
        }

        public String getImageRightPath() {
            return imageRightPath;
        }

        public void setImageRightPath(String imageRightPath) {
            this.imageRightPath = imageRightPath;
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

        public void setLastId(String lastId) {
            this.lastId = lastId;
        }

        public String getOwnerCity() {
            return ownerCity;
        }

        public String getDistance() {
            return distance;
        }
    }
}
