/*
 * A non-instantiable holder for the material calendar's styleable attribute array.
 */
package com.ralrobex.sarthak;

public final class CalendarStyleable {
    /**
     * Styleable of the material calendar: day, selected day, today, year, selected year, today
     * year, invalid day, range fill color (7) and the rest by index.
     */
    public static final int[] materialCalendar = new int[11];

    /**
     * Private, so only the static array is ever used.
     */
    private CalendarStyleable() {
    }
}
