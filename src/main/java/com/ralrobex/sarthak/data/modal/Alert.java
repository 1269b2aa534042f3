/*
 * Mutable holder with no JSON mapping; a new Alert has type 0 and time 0, which match neither
 * alert type until they are set.
 */
package com.ralrobex.sarthak.data.modal;

/**
 * The next shift alert: type 1 is the check-in alert and type 2 the check-out alert; time is when
 * it rings, in epoch milliseconds.
 */
public class Alert {
    private int type;
    private long time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
