/*
 * Holds one holiday entry read from JSON: its id, date, day and month names, name, type and an
 * upcoming flag. The date and names arrive as ready-made strings, so nothing here derives the day
 * or month from the date; each one is whatever the JSON carried.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

public class Holiday {
    @SerializedName("HolidayDate")
    private String holidayDate;
    @SerializedName("HolidayDayName")
    private String holidayDayName;
    /**
     * A primitive int, so a missing HolidayId key leaves 0 rather than null.
     */
    @SerializedName("HolidayId")
    private int holidayId;
    @SerializedName("HolidayMonthName")
    private String holidayMonthName;
    @SerializedName("HolidayName")
    private String holidayName;
    @SerializedName("HolidayType")
    private String holidayType;
    /**
     * Also primitive, so a missing IsUpcomming key reads as false.
     */
    @SerializedName("IsUpcomming")
    private boolean isUpcomming;

    public String getHolidayDate() {
        return holidayDate;
    }

    public String getHolidayDayName() {
        return holidayDayName;
    }

    public int getHolidayId() {
        return holidayId;
    }

    public String getHolidayMonthName() {
        return holidayMonthName;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public String getHolidayType() {
        return holidayType;
    }

    /**
     * The accessor is named after the boolean field, so it is isUpcomming() rather than
     * getIsUpcomming().
     */
    public boolean isUpcomming() {
        return isUpcomming;
    }

    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    public void setHolidayDayName(String holidayDayName) {
        this.holidayDayName = holidayDayName;
    }

    public void setHolidayId(int holidayId) {
        this.holidayId = holidayId;
    }

    public void setHolidayMonthName(String holidayMonthName) {
        this.holidayMonthName = holidayMonthName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    /**
     * The setter drops the "is" prefix from the field name, giving setUpcomming.
     */
    public void setUpcomming(boolean upcomming) {
        isUpcomming = upcomming;
    }
}
