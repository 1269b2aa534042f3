/*
 * Generic Gson envelope read from every reply; to get data as T, the caller must give Gson the
 * full parameterized type, because the erased T alone gives Gson no class for the data.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API reply: a success flag, a message, the data of type T and, on failure,
 * an error.
 */
public class Response<T> {
    /**
     * A missing IsSuccess key leaves this false, so a reply without the flag reads as a failure.
     */
    @SerializedName("IsSuccess")
    private boolean success;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private T data;
    @SerializedName("Error")
    private ResponseError error;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public ResponseError getError() {
        return error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(ResponseError error) {
        this.error = error;
    }
}
