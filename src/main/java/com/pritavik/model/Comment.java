/*
 * Gson reads an animal's comment list from the server answer into this class, and the status and
 * message come from Response. Each entry has the animal id, the author's name and number, the text
 * and the time, all kept as strings.
 */
package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The comments of one animal: the server's "data" list, each entry a CommentInfo.
 */
public class Comment extends Response {
    /**
     * Null if the answer has no "data" key. Callers should check for that before iterating.
     */
    @SerializedName("data")
    private List<CommentInfo> commentInfoList;

    public List<CommentInfo> getCommentInfoList() {
        return commentInfoList;
    }

    /**
     * A non-static inner class: each entry is tied to a Comment instance, and the fields keep the
     * exact JSON key names.
     */
    public class CommentInfo {
        @SerializedName("animalId")
        private String animalId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("contactNo")
        private String contactNo;
        @SerializedName("comment")
        private String comment;
        @SerializedName("time")
        private String time;

        public String getAnimalId() {
            return animalId;
        }

        public void setAnimalId(String animalId) {
            this.animalId = animalId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContactNo() {
            return contactNo;
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
