/*
 * Pairs an access token with one string under the keys "AccessToken" and "Base64String". It only
 * stores the two values and checks neither.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class UpdateFaceRequest {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("Base64String")
    private String base64String;

    public String getAccessToken() {
        return accessToken;
    }

    public String getBase64String() {
        return base64String;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }
}
