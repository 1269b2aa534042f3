/*
 * Maps the JSON key NotificationToken onto a field named NotificationId. The getter and setter use
 * the field's name, not the key's.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class RNotification {
    @SerializedName("NotificationToken")
    private String NotificationId;

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }
}
