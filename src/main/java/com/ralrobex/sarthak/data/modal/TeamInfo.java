/*
 * Gson model of one team member row: every field is a string read from the key in its annotation,
 * distance and time included, so no units, formats or numeric ranges are enforced here.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * One team member's attendance status for the queried date, as received.
 */
public class TeamInfo {
    @SerializedName("Name")
    private String name;
    @SerializedName("Designation")
    private String designation;
    @SerializedName("Photo")
    private String photo;
    /**
     * Distance is text, not a number; sorting or comparing members by it needs the caller to parse
     * it.
     */
    @SerializedName("Distance")
    private String distance;
    @SerializedName("Address")
    private String address;
    @SerializedName("Time")
    private String time;
    /**
     * Status is free text with no set of allowed values here; a missing key leaves it null.
     */
    @SerializedName("Status")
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
