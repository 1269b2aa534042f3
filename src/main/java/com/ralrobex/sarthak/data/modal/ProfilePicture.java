/*
 * Maps the JSON key PhotoPath to the field PhotoUrl, so the accessors are getPhotoUrl and
 * setPhotoUrl even though the key says path.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class ProfilePicture {
    @SerializedName("PhotoPath")
    private String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
}
