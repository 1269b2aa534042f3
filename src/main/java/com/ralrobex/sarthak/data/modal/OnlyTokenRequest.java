package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * Request body that carries only the access token.
 */
public class OnlyTokenRequest {
    @RemoteName("AccessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
