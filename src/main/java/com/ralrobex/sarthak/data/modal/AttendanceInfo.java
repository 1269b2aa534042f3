/*
 * Holds the CheckIn and CheckOut values read from JSON as plain strings. Either one stays null
 * when its key is absent, which callers must allow for.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class AttendanceInfo {
    @SerializedName("CheckIn")
    private String CheckIn;

    @SerializedName("CheckOut")
    private String CheckOut;

    public String getCheckIn() {
        return CheckIn;
    }

    public String getCheckOut() {
        return CheckOut;
    }

    public void setCheckIn(String checkIn) {
        CheckIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        CheckOut = checkOut;
    }
}
