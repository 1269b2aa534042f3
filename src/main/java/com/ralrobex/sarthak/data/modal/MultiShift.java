package com.ralrobex.sarthak.data.modal;

import com.ralrobex.sarthak.RemoteName;

/**
 * One shift of a user: times as HH:mm:ss text, its order and mid point; also stored in the MultiShift table.
 */
public class MultiShift {
    @RemoteName("id")
    private int id;
    @RemoteName("userID")
    private int userID;
    @RemoteName("name")
    private String name;
    @RemoteName("start")
    private String start;
    @RemoteName("end")
    private String end;
    @RemoteName("order")
    private int order;
    @RemoteName("date")
    private String date;
    @RemoteName("checkIn")
    private String checkIn;
    @RemoteName("checkOut")
    private String checkOut;
    @RemoteName("mid")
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
