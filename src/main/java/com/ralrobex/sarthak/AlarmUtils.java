/*
 * Handles the time side of the shift alert. parseDateTime turns a shift string into epoch
 * milliseconds, scheduleAlarm sets one exact wake-up alarm for that time, and cancelAlarm removes
 * it. Both alarm methods build the same PendingIntent through alertIntent, which is how the cancel
 * finds the scheduled alarm. The class also rejects primitive types for JSON mapping and creates
 * the face classifier.
 */
package com.ralrobex.sarthak;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static helpers: reflection types for JSON mapping, the shift alert alarm, and the face
 * classifier.
 */
public abstract class AlarmUtils {
    /** Request code of the shift alert; scheduling again replaces the earlier alert. */
    public static final int ALERT_REQUEST_CODE = 1001;
    /** Shift times come as "HH:mm:ss", "HH:mm" or "hh:mm a" after a "yyyy-MM-dd" date. */
    public static final String[] DATE_TIME_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a", "yyyy-MM-dd HH:mm"};

    public static void checkNotPrimitive(Type type) {
        // Only a primitive Class is rejected, such as int.class; Integer.class and parameterized
        // types pass.
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Milliseconds of a local "date time" string, trying each of DATE_TIME_FORMATS.
     */
    public static long parseDateTime(String dateTime) throws ParseException {
        // Keeps the latest failure, so when no format fits, the exception from the final format is
        // thrown.
        ParseException failure = null;
        for (String format : DATE_TIME_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
            // Strict parsing makes an out-of-range field such as hour 25 fail and move to the next
            // format instead of rolling over.
            parser.setLenient(false);
            try {
                // Surrounding spaces are trimmed first; a null string throws NullPointerException,
                // not ParseException.
                return parser.parse(dateTime.trim()).getTime();
            } catch (ParseException e) {
                failure = e;
            }
        }
        // DATE_TIME_FORMATS has three entries, so failure is always set when this line is reached.
        throw failure;
    }

    public static PendingIntent alertIntent(Context context) {
        Intent intent = new Intent(context, AlertReceiver.class);
        return PendingIntent.getBroadcast(context, ALERT_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * At the given wall-clock time, also in doze, AlertReceiver opens AlertActivity.
     */
    public static void scheduleAlarm(Context context, long time) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // time must be epoch milliseconds, as parseDateTime returns; a time already past fires at
        // once.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alertIntent(context));
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels by matching an equal PendingIntent, so it removes the alarm that scheduleAlarm
        // set.
        alarmManager.cancel(alertIntent(context));
    }

    /**
     * The face classifier of the attendance screen.
     */
    public static FaceEmbedder createClassifier(Activity activity) throws IOException {
        if (activity == null) {
            // A null activity is reported as an IOException, so callers handle it together with
            // load failures.
            throw new IOException("No activity to load the classifier for");
        }
        return new FaceEmbedder();
    }
}
