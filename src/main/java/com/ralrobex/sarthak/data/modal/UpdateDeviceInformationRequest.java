/*
 * Bundles device details: access token, position and accuracy, app version code, device name,
 * messaging id, IMEI and OS version. Each field is written under the key in its annotation, with
 * plain getters and setters around it.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class UpdateDeviceInformationRequest {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("Accuracy")
    private String accuracy;
    /**
     * This is an int, so it is sent as 0 if setApplicationVersionCode is never called. Every other
     * field is a String and may be left null.
     */
    @SerializedName("ApplicationVersionCode")
    private int applicationVersionCode;
    @SerializedName("DeviceName")
    private String deviceName;
    @SerializedName("FirebaseId")
    private String firebaseId;
    @SerializedName("IMEI")
    private String imei;
    /**
     * Latitude and longitude are kept as Strings, so this class checks no numeric range or format.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    /**
     * The JSON key is "OSVersion", but the field and its accessors use the lowercase-o spelling,
     * so callers reach it through getoSVersion and setoSVersion.
     */
    @SerializedName("OSVersion")
    private String oSVersion;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public int getApplicationVersionCode() {
        return applicationVersionCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public String getImei() {
        return imei;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getoSVersion() {
        return oSVersion;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setApplicationVersionCode(int applicationVersionCode) {
        this.applicationVersionCode = applicationVersionCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setoSVersion(String oSVersion) {
        this.oSVersion = oSVersion;
    }
}
