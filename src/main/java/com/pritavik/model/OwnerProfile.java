package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

/**
 * The profile request: the user's number, and for an update the photo (base64), the "about" text,
 * post code and device token.
 */
public class OwnerProfile extends Response {
    @SerializedName("userContact")
    private String userContact;
    @SerializedName("userImage")
    private String userImage;
    @SerializedName("userAbout")
    private String userAbout;
    @SerializedName("postalcode")
    private String postalCode;
    @SerializedName("tokenId")
    private String tokenId;

    public void setUserContact(String userContact) {
        this.userContact = userContact;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserAbout(String userAbout) {
        this.userAbout = userAbout;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
