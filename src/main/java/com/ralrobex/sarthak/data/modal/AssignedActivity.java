package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * One assigned activity as received. Ids and the expiry arrive as Strings and are not parsed here.
 */
public class AssignedActivity {
    @RemoteName("Description")
    private String Description;
    @RemoteName("Expires")
    private String Expires;
    @RemoteName("NotificationId")
    private String NotificationId;
    @RemoteName("NotificationTypeId")
    private String NotificationTypeId;
    @RemoteName("Title")
    private String Title;

    /**
     * Has no remote name and is primitive, so it reads 0 unless set locally.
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
