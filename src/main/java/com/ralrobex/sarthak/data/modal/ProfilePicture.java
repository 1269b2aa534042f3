package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

public class ProfilePicture {
    /**
     * The remote name "PhotoPath" differs from the field name PhotoUrl.
     */
    @RemoteName("PhotoPath")
    private String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
}
