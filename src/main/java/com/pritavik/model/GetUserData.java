/*
 * Gson reads the profile answer into this class. The "data" list holds entries with the photo and
 * the "about" text, and Response supplies the status.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's profile as the server keeps it: photo and "about" text.
 */
public class GetUserData extends Response {
    @SerializedName("data")
    private List<UserData> userDataList;

    public List<UserData> getUserDataList() {
        return userDataList;
    }

    public class UserData {
        @SerializedName("userImage")
        private String userImage;
        /**
         * The JSON key "userAbout" fills userDescription, so the getter name differs from the key.
         */
        @SerializedName("userAbout")
        private String userDescription;

        public String getUserImage() {
            return userImage;
        }

        public String getUserDescription() {
            return userDescription;
        }
    }
}
