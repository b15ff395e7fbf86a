package com.pritavik.notification;

/**
 * Title and text of a notification built from a push message.
 */
public class NotificationMsgModel {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
