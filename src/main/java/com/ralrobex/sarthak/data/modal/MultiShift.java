/*
 * Gson model of a user's shift, with every field mapped to a lowercase key that matches its Java
 * name; the getters and setters only read and write the fields and never convert the time text.
 */
package com.ralrobex.sarthak.data.modal;

import com.google.gson.annotations.SerializedName;

/**
 * One shift of a user: times as HH:mm:ss text, its order and mid point; also stored in the MultiShift table.
 */
public class MultiShift {
    /**
     * The numeric fields are primitives, so a key missing from the JSON leaves them at 0 rather
     * than null, and a 0 cannot be told apart from a missing value.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("userID")
    private int userID;
    @SerializedName("name")
    private String name;
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;
    /**
     * Order is an int sort key; nothing here checks that orders are unique within a user.
     */
    @SerializedName("order")
    private int order;
    @SerializedName("date")
    private String date;
    /**
     * checkIn and checkOut stay null when absent, so callers must handle null before parsing them
     * as times.
     */
    @SerializedName("checkIn")
    private String checkIn;
    @SerializedName("checkOut")
    private String checkOut;
    @SerializedName("mid")
    private int mid;

    public int getId() {
        return id;
    }

    public int getUserID() {
        return userID;
    }

    public String getName() {
        return name;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public int getOrder() {
        return order;
    }

    public String getDate() {
        return date;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public int getMid() {
        return mid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }
}
