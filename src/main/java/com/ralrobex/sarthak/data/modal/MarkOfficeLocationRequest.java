/*
 * Gson body for saving an office location: every field, coordinates and accuracy included, is a
 * string sent under the key in its annotation, and each stays null until its setter runs.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for saving the user's office location.
 */
public class MarkOfficeLocationRequest {
    /**
     * Filled in by the caller; no constructor sets it.
     */
    @SerializedName("AccessToken")
    private String accessToken;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    /**
     * Serialized under the annotation text exactly as written; the accessors keep the same
     * spelling, so code that uses them must too.
     */
    @SerializedName("Accuarcy")
    private String accuarcy;

    @SerializedName("Address")
    private String address;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    public String getAccuarcy() {
        return accuarcy;
    }

    public void setAccuarcy(String accuarcy) {
        this.accuarcy = accuarcy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
