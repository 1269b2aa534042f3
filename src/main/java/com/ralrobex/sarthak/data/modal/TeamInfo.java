package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * One team member's attendance status for the queried date, as received.
 */
public class TeamInfo {
    @RemoteName("Name")
    private String name;
    @RemoteName("Designation")
    private String designation;
    @RemoteName("Photo")
    private String photo;
    @RemoteName("Distance")
    private String distance;
    @RemoteName("Address")
    private String address;
    @RemoteName("Time")
    private String time;
    @RemoteName("Status")
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
