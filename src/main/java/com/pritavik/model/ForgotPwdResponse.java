package com.pritavik.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a PIN reminder or a buyer registration.
 */
public class ForgotPwdResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }
}
