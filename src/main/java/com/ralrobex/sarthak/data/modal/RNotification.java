package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

public class RNotification {
    /**
     * The remote name "NotificationToken" differs from the field name NotificationId.
     */
    @RemoteName("NotificationToken")
    private String NotificationId;

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }
}
