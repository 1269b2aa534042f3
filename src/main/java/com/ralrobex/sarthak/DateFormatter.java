/*
 * Converts between the server's date-time text and Date values. Each call builds a fresh
 * SimpleDateFormat with the English locale, so month and day names do not follow the device
 * language. It also holds two plain marker objects and a pass-through for states.
 */
package com.ralrobex.sarthak;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's "yyyy-MM-dd HH:mm:ss" date-times and formats dates for display.
 */
public final class DateFormatter {
    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Markers the coroutine helpers compare states against.
     */
    public static final Object completingWaiting = new Object();
    /**
     * Like completingWaiting, compared by identity only; the object carries no data.
     */
    public static final Object defaultValue = new Object();

    private DateFormatter() {
    }

    /**
     * Returns null when the text does not match the server pattern.
     */
    public static Date parse(String text) {
        try {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe, between threads.
            return new SimpleDateFormat(SERVER_PATTERN, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A null date gives an empty string.
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // pattern is any SimpleDateFormat pattern; an invalid one makes the constructor throw
        // IllegalArgumentException rather than return an empty string.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Returns the state as it is.
     */
    public static Object unboxState(Object state) {
        return state;
    }
}
