/*
 * Immutable pair of an untyped value and the TimeUnit it is measured in.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.TimeUnit;

/**
 * A value with a time unit.
 */
public class TimedValue {
    public final Object value;
    public final TimeUnit unit;

    public TimedValue(Object value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
