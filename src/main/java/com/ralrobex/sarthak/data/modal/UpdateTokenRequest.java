/*
 * Sends an access token together with a notification token. The second is written under
 * "Notification_token", whose exact case and underscore are matched literally by Gson.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class UpdateTokenRequest {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("Notification_token")
    private String notificationToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getNotificationToken() {
        return notificationToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }
}
