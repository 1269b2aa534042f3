package com.ralrobex.sarthak;

import java.util.concurrent.TimeUnit;

/**
 * A value with a time unit.
 */
public class HB {
    public final Object value;
    public final TimeUnit unit;

    public HB(Object value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
