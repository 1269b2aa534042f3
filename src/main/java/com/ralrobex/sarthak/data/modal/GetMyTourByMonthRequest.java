/*
 * Request body holding AccessToken, Month and Year as strings, with the same shape as the activity
 * month request but as a separate type. Keys are fixed per field by @SerializedName, so the Java
 * field names can change without touching the JSON.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class GetMyTourByMonthRequest {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("Month")
    private String month;
    @SerializedName("Year")
    private String year;

    public String getAccessToken() {
        return accessToken;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
