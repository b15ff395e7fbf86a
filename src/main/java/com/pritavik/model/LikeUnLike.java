/*
 * Gson model for a like/unlike reply, on top of whatever Response carries. It holds a click
 * status, an animal id and an owner contact, plus under "data" a list whose elements are
 * LikeUnLike objects themselves.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeUnLike extends Response {
    @SerializedName("clickStatus")
    private String clickStatus;
    /**
     * Each list entry is parsed with this same class; an entry's own likeUnLikeList stays null
     * unless that entry has a "data" key.
     */
    @SerializedName("data")
    private List<LikeUnLike> likeUnLikeList;
    @SerializedName("animalId")
    private String animalId;

    public String getOwnerCont() {
        return ownerCont;
    }

    public void setOwnerCont(String ownerCont) {
        this.ownerCont = ownerCont;
    }

    @SerializedName("owner_cont")
    private String ownerCont;

    public String getAnimalId() {
        return animalId;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public List<LikeUnLike> getLikeUnLikeList() {
        return likeUnLikeList;
    }

    public void setLikeUnLikeList(List<LikeUnLike> likeUnLikeList) {
        this.likeUnLikeList = likeUnLikeList;
    }

    public String getClickStatus() {
        return clickStatus;
    }

    public void setClickStatus(String clickStatus) {
        this.clickStatus = clickStatus;
    }


}
