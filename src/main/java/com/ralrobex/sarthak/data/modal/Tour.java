package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * One tour of the user's monthly tour report. Date is the server's "yyyy-MM-dd HH:mm:ss" text.
 */
public class Tour {
    @RemoteName("WorkName")
    private String workName;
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

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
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
