package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's common answer: a status ("success" or "failure") and a message, plus the id the
 * server gave a new record, the time of the last change and the text of a sold/delete result.
 */
public class Response implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("lastId")
    private String lastId;
    @SerializedName("lastUpdateTime")
    private String lastUpdateTime;
    @SerializedName("deleteMessage")
    private String deleteMessage;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getDeleteMessage() {
        return deleteMessage;
    }
}
