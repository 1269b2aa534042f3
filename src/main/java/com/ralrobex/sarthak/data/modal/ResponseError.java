/*
 * Gson model of a reply's error block; a missing ErrorCode leaves errorCode at 0 and a missing
 * ErrorMessage leaves the message null, so a caller that shows the message must handle null.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * The error part of a Response: a code (403 means the session has expired) and a message to show.
 */
public class ResponseError {
    @SerializedName("ErrorCode")
    private int errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
