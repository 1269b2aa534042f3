/*
 * Gson body with the single AccessToken key; it stays null until setAccessToken runs, since no
 * constructor takes it.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that carries only the access token.
 */
public class OnlyTokenRequest {
    @SerializedName("AccessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
