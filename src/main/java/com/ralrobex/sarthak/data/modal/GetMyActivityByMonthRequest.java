/*
 * Request body for one month of the user's activity: the token, Month and Year, all strings mapped
 * to capitalised JSON keys. Unset fields stay null and, under Gson defaults, are left out of the
 * output rather than sent as null.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class GetMyActivityByMonthRequest {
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
