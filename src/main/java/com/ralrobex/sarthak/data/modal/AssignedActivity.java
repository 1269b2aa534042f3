/*
 * Holds one assigned activity record as read from JSON: each annotated field takes the value of
 * its key, and the getters pass it on. Expires and both ids arrive as strings, so any date or
 * number parsing is left to the caller.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class AssignedActivity {
    @SerializedName("Description")
    private String Description;
    @SerializedName("Expires")
    private String Expires;
    @SerializedName("NotificationId")
    private String NotificationId;
    @SerializedName("NotificationTypeId")
    private String NotificationTypeId;
    @SerializedName("Title")
    private String Title;

    /**
     * Has no annotation, so a JSON mapper looks for the key UserId, matching the field name. When
     * that key is absent, the int stays 0.
     */
    private int UserId;

    public String getDescription() {
        return Description;
    }

    public String getExpires() {
        return Expires;
    }

    public String getNotificationId() {
        return NotificationId;
    }

    public String getNotificationTypeId() {
        return NotificationTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public int getUserId() {
        return UserId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExpires(String expires) {
        Expires = expires;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public void setNotificationTypeId(String notificationTypeId) {
        NotificationTypeId = notificationTypeId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
