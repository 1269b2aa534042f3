/*
 * Groups one day's check-in and check-out attendance objects with a date string and a user id, and
 * is marked Serializable. Either half may be null until that punch is set, and no date format is
 * checked here.
 */
package com.ralrobex.sarthak.data.modal;

import java.io.Serializable;

public class Attendance implements Serializable {

    private String date;

    private MarkAttendance checkIn;

    private MarkAttendance checkOut;

    private Integer userId;

    public MarkAttendance getCheckIn() {
        return checkIn;
    }

    public MarkAttendance getCheckOut() {
        return checkOut;
    }

    public String getDate() {
        return date;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCheckIn(MarkAttendance checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(MarkAttendance checkOut) {
        this.checkOut = checkOut;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
