/*
 * Request body with the same fields as MarkAttendance, except that the shift id is replaced by a
 * notification id under the key Notification_id. The two classes share no parent, so a field added
 * or renamed in one has to be changed separately in the other if both should stay alike. All
 * values are strings and stay null until set.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class MarkRandomAttendance {
    @SerializedName("AccessToken")
    private String accessToken;
    /**
     * Key spelled Accuarcy, the same as in MarkAttendance.
     */
    @SerializedName("Accuarcy")
    private String accuarcy;
    @SerializedName("Address")
    private String address;
    @SerializedName("AttendanceType")
    private String AttendanceType;
    /**
     * Carries an encoded image as one string, so the body grows with the image size.
     */
    @SerializedName("Base64String")
    private String base64String;
    @SerializedName("CaptureDateTime")
    private String captureDateTime;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    /**
     * This key uses an underscore form, Notification_id, unlike the camel-case keys around it, and
     * is matched exactly.
     */
    @SerializedName("Notification_id")
    private String NotificationId;
    /**
     * Remark and Remark_New are sent as two separate keys.
     */
    @SerializedName("Remark")
    private String Remark;
    @SerializedName("Remark_New")
    private String RemarkNew;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccuarcy() {
        return accuarcy;
    }

    public String getAddress() {
        return address;
    }

    public String getAttendanceType() {
        return AttendanceType;
    }

    public String getBase64String() {
        return base64String;
    }

    public String getCaptureDateTime() {
        return captureDateTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNotificationId() {
        return NotificationId;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRemarkNew() {
        return RemarkNew;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccuarcy(String accuarcy) {
        this.accuarcy = accuarcy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttendanceType(String attendanceType) {
        AttendanceType = attendanceType;
    }

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }

    public void setCaptureDateTime(String captureDateTime) {
        this.captureDateTime = captureDateTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRemarkNew(String remarkNew) {
        RemarkNew = remarkNew;
    }
}
