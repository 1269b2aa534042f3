package com.ralrobex.sarthak;

/**
 * Pair of a source object and an extra value.
 */
public final class Crashlytics {
    public Object source;
    public Object extra;

    public Crashlytics(Object source, Object extra) {
        this.source = source;
        this.extra = extra;
    }
}
