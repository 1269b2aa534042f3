/*
 * Request body that carries only the access token under the key AccessToken. The token stays null
 * until setAccessToken is called.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class HolidayRequest {
    @SerializedName("AccessToken")
    private String AccessToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }
}
