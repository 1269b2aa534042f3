/*
 * Holds an access token and a string under the keys "AccessToken" and "Base64String". It has the
 * same shape as UpdateFaceRequest but is a separate type, so neither can be passed where the other
 * is expected.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class UpdateProfilePictureRequest {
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
