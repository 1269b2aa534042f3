package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * One activity of the user's monthly activity report. Date is the server's "yyyy-MM-dd HH:mm:ss" text.
 */
public class Activity {
    @RemoteName("ActivityName")
    private String activityName;
    @RemoteName("Remark")
    private String remark;
    @RemoteName("Address")
    private String address;
    @RemoteName("Photo")
    private String photo;
    @RemoteName("Date")
    private String date;
    @RemoteName("Latitude")
    private String latitude;
    @RemoteName("Longitude")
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
