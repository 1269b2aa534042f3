/*
 * Request body asking for attendance in one month: an access token, Month and Year as strings, and
 * a shift id under the key Shift_id. Month and year are sent as whatever text the caller sets, so
 * their format is decided at the call site.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class GetAttendanceByMonthRequest {
    @SerializedName("AccessToken")
    private String accessToken;

    @SerializedName("Month")
    private String month;

    @SerializedName("Year")
    private String year;

    /**
     * Primitive int, so it is 0 when never set, and it is still written out because Gson does not
     * skip primitive defaults.
     */
    @SerializedName("Shift_id")
    private int ShiftId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getMonth() {
        return month;
    }

    public int getShiftId() {
        return ShiftId;
    }

    public String getYear() {
        return year;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setShiftId(int shiftId) {
        ShiftId = shiftId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
