/*
 * Mutable untyped slots, each null until set, so readers must cast them.
 */
package com.ralrobex.sarthak;

/**
 * The seven values a HolidayHolder is built from.
 */
public final class HolderArgs {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
