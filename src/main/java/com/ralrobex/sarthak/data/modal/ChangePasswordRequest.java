/*
 * Serialized by Gson under the annotated keys; both passwords are stored as plain strings, with no
 * check on their length or on whether they differ.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password call. The access token is set after construction.
 */
public class ChangePasswordRequest {
    /**
     * Null until setAccessToken is called, since the only constructor leaves it out.
     */
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("CurrentPassword")
    private String currentPassword;
    @SerializedName("NewPassword")
    private String newPassword;

    /**
     * There is no no-argument constructor, so the object is built here with both passwords;
     * neither is validated, and equal values are accepted.
     */
    public ChangePasswordRequest(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
