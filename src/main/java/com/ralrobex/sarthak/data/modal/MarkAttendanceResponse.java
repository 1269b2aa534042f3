/*
 * Reply to an attendance mark: the time the mark was recorded, plus CheckIn and CheckOut strings.
 * Any of the three stays null when its key is missing from the JSON, so callers need to check
 * before parsing or showing them.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class MarkAttendanceResponse {

    @SerializedName("AttendanceMarkedDateTime")
    private String attendanceMarkedDateTime;
    @SerializedName("CheckIn")
    private String checkIn;
    @SerializedName("CheckOut")
    private String checkOut;


    public String getAttendanceMarkedDateTime() {
        return attendanceMarkedDateTime;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setAttendanceMarkedDateTime(String attendanceMarkedDateTime) {
        this.attendanceMarkedDateTime = attendanceMarkedDateTime;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }
}
