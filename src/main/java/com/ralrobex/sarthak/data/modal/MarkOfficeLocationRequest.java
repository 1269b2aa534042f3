package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * Request body for saving the user's office location.
 */
public class MarkOfficeLocationRequest {
    @RemoteName("AccessToken")
    private String accessToken;

    @RemoteName("Latitude")
    private String latitude;

    @RemoteName("Longitude")
    private String longitude;

    @RemoteName("Accuarcy")
    private String accuarcy;

    @RemoteName("Address")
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
