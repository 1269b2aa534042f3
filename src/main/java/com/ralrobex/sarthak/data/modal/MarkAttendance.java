/*
 * Request body for marking attendance. It carries the access token, the location as latitude,
 * longitude, accuracy and address, a Base64 image string, the capture time, two remark fields and
 * a shift id. Every value except the shift id is a string, so coordinates and timestamps are
 * formatted by the caller. The same type fills both the check-in and the check-out halves of
 * Attendance.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class MarkAttendance {
    @SerializedName("AccessToken")
    private String accessToken;
    /**
     * The JSON key is spelled Accuarcy, and the accessors keep that spelling.
     */
    @SerializedName("Accuarcy")
    private String accuarcy;
    @SerializedName("Address")
    private String address;
    @SerializedName("AttendanceType")
    private String AttendanceType;
    /**
     * Holds the whole encoded image as text, so this object and the request body both grow with
     * the image size.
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
     * Remark and Remark_New are independent keys, and setting one does not fill the other.
     */
    @SerializedName("Remark")
    private String Remark;
    @SerializedName("Remark_New")
    private String RemarkNew;
    /**
     * Primitive, so an unset shift id is sent as 0 rather than left out.
     */
    @SerializedName("Shift_id")
    private int ShiftId;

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

    public String getRemark() {
        return Remark;
    }

    public String getRemarkNew() {
        return RemarkNew;
    }

    public int getShiftId() {
        return ShiftId;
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

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRemarkNew(String remarkNew) {
        RemarkNew = remarkNew;
    }

    public void setShiftId(int shiftId) {
        ShiftId = shiftId;
    }
}
