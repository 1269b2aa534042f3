/*
 * Envelope holding a message, an Integer status and a list of ReferTo items under result. The list
 * starts null and stays null when the JSON has no result key, so callers check it before
 * iterating. Status is boxed and may also be null.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferToResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Integer status;
    @SerializedName("result")
    private List<ReferTo> result = null;

    public String getMessage() {
        return message;
    }

    public List<ReferTo> getResult() {
        return result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ReferTo> result) {
        this.result = result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
