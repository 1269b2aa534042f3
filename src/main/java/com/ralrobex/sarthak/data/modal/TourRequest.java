/*
 * Holds one tracking point for a user: position, accuracy, address, remark, work name, a string
 * under the "Base64String" key and the access token, kept as plain fields with getters and
 * setters. Gson reads the @SerializedName keys, so the JSON names come from the annotations and
 * not from the field names.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class TourRequest {
    @SerializedName("AccessToken")
    private String AccessToken;
    /**
     * User id for which tracking point to be added
     */
    private Integer userId;

    /**
     * Accuracy at the given point
     */
    @SerializedName("Accuarcy")
    private String Accuarcy;

    /**
     * Address for given point
     */
    @SerializedName("Address")
    private String Address;

    @SerializedName("Base64String")
    private String Base64String;

    /**
     * Latitude for the given point
     */
    @SerializedName("Latitude")
    private String Latitude;

    /**
     * Longitude for the given point
     */
    @SerializedName("Longitude")
    private String Longitude;

    @SerializedName("Remark")
    private String Remark;

    /**
     * With no annotation, Gson keys this by its field name "serId", and the same goes for userId.
     * As a primitive int it is written as 0 when never set, while the Integer userId stays null.
     */
    private int serId;

    @SerializedName("WorkName")
    private String WorkName;

    public String getAccessToken() {
        return AccessToken;
    }

    /**
     * The getter and setter keep the field's spelling, and the JSON key is the literal "Accuarcy"
     * from the annotation. Renaming the Java members is harmless, but changing the annotation
     * string changes the key that is written.
     */
    public String getAccuarcy() {
        return Accuarcy;
    }

    public String getAddress() {
        return Address;
    }

    public String getBase64String() {
        return Base64String;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSerId() {
        return serId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getWorkName() {
        return WorkName;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setAccuarcy(String accuarcy) {
        Accuarcy = accuarcy;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBase64String(String base64String) {
        Base64String = base64String;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSerId(int serId) {
        this.serId = serId;
    }

    /**
     * Takes an Integer, so null is accepted and clears the id.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWorkName(String workName) {
        WorkName = workName;
    }
}
