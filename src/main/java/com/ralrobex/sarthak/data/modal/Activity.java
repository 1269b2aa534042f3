/*
 * Gson model of one activity record: each field is filled from the JSON key in its annotation, and
 * every value, the coordinates included, arrives and stays as text with no parsing or checking.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * One activity of the user's monthly activity report. Date is the server's "yyyy-MM-dd HH:mm:ss" text.
 */
public class Activity {
    /**
     * The JSON key comes from the annotation, so renaming a Java field leaves the wire format
     * unchanged; a key missing from the reply leaves its field null.
     */
    @SerializedName("ActivityName")
    private String activityName;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("Address")
    private String address;
    @SerializedName("Photo")
    private String photo;
    @SerializedName("Date")
    private String date;
    /**
     * Latitude and longitude are kept as strings; a caller that needs numbers must parse them and
     * handle null or malformed text.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
