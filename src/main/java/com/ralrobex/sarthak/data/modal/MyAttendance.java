/*
 * Holds one day of attendance history read from JSON: the date, the id, the check-in and check-out
 * times and the work duration, all as strings. The duration is taken as sent, and nothing here
 * computes it from the check-in and check-out values.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class MyAttendance {
    @SerializedName("AttendanceDate")
    private String attendanceDate;
    /**
     * The id is held as a string, so comparisons need equals rather than ==.
     */
    @SerializedName("AttendanceId")
    private String attendanceId;
    @SerializedName("CheckIn")
    private String checkIn;
    @SerializedName("CheckOut")
    private String checkOut;
    @SerializedName("WorkDuration")
    private String workDuration;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getWorkDuration() {
        return workDuration;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setWorkDuration(String workDuration) {
        this.workDuration = workDuration;
    }
}
