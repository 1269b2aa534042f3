package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * One day's attendance row. The times and duration are the strings received, and nothing is
 * computed here.
 */
public class MyAttendance {
    @RemoteName("AttendanceDate")
    private String attendanceDate;
    /**
     * The id is kept as a String.
     */
    @RemoteName("AttendanceId")
    private String attendanceId;
    @RemoteName("CheckIn")
    private String checkIn;
    @RemoteName("CheckOut")
    private String checkOut;
    @RemoteName("WorkDuration")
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
