/*
 * Gson body for the login call, built either empty and filled through the setters or in one step
 * through the three-argument constructor; each field maps to its annotated key.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * The login form: username, password and the messaging token of this device.
 */
public class LoginRequest {
    @SerializedName("Username")
    private String username;
    @SerializedName("Password")
    private String password;
    /**
     * The key is Notification_token exactly, not the Java field name.
     */
    @SerializedName("Notification_token")
    private String notificationToken;

    /**
     * Leaves all three fields null until the setters run, and the body carries whatever the
     * setters left.
     */
    public LoginRequest() {
    }

    public LoginRequest(String username, String password, String notificationToken) {
        this.username = username;
        this.password = password;
        this.notificationToken = notificationToken;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getNotificationToken() {
        return notificationToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }
}
