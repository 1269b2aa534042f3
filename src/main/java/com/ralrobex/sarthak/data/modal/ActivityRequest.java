/*
 * Mutable bean for an activity submission. Callers fill it through setters, and a JSON mapper
 * reads the fields, with @SerializedName fixing each wire key independently of the Java field
 * name. All ten annotated values are strings, including the coordinates and the people count, so
 * any numeric formatting has to happen before the setters are called. The two unannotated fields
 * sit outside that explicit key mapping.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class ActivityRequest {
    /**
     * Keys are matched character for character. Changing an annotation string alters the JSON,
     * while renaming only the field does not.
     */
    @SerializedName("AccessToken")
    private String AccessToken;
    /**
     * The key keeps this exact spelling, and the accessors follow it, so callers use getAccuarcy
     * and setAccuarcy.
     */
    @SerializedName("Accuarcy")
    private String Accuarcy;
    @SerializedName("ActivityName")
    private String ActivityName;
    @SerializedName("Address")
    private String Address;
    @SerializedName("AssignedActivityId")
    private String AssignedActivityId;
    @SerializedName("Base64String")
    private String Base64String;
    /**
     * Unlike its neighbours, this key starts in lower case and has to be kept that way.
     */
    @SerializedName("countOfImagePeople")
    private String countOfImagePeople;
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;
    @SerializedName("Remark")
    private String Remark;

    /**
     * Has no annotation, so Gson, if it writes this object, uses the field name serId as the key.
     * The primitive reads as 0 when never set and is still written out.
     */
    private int serId;

    /**
     * Boxed, so it stays null until set, and Gson's default settings leave a null field out of the
     * output.
     */
    private Integer userId;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getAccuarcy() {
        return Accuarcy;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public String getAddress() {
        return Address;
    }

    public String getAssignedActivityId() {
        return AssignedActivityId;
    }

    public String getBase64String() {
        return Base64String;
    }

    public String getCountOfImagePeople() {
        return countOfImagePeople;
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

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setAccuarcy(String accuarcy) {
        Accuarcy = accuarcy;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAssignedActivityId(String assignedActivityId) {
        AssignedActivityId = assignedActivityId;
    }

    public void setBase64String(String base64String) {
        Base64String = base64String;
    }

    public void setCountOfImagePeople(String countOfImagePeople) {
        this.countOfImagePeople = countOfImagePeople;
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

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
