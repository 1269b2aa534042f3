/*
 * Builds the attendance month grid. The constructor works out how many blank cells come before day
 * 1 and how many days the month has. getCount, getItem and getView then map a cell position to a
 * day of the month. getView builds a two-line cell, or reuses one, and colours days that have an
 * attendance entry. The month is zero-based, as in Calendar.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.sarthak.data.modal.MyAttendance;

import java.util.Calendar;
import java.util.Map;

/**
 * Month grid of the attendance screen, seven cells a row from Sunday. Leading cells before the
 * 1st are blank. A day found in values (keyed by day of month) shows its check-in and check-out
 * times under the day number.
 */
public final class CalendarAdapter extends BaseAdapter {
    public final Context context;
    public final Map values;
    public final int month;
    public final int year;
    public final DisplayMetrics metrics;
    /**
     * Blank cells before day 1: 0 when the month starts on a Sunday.
     */
    public final int leadingBlanks;
    public final int daysInMonth;

    public CalendarAdapter(Context context, Map values, int month, int year, DisplayMetrics metrics) {
        this.context = context;
        this.values = values;
        this.month = month;
        this.year = year;
        this.metrics = metrics;
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time and other leftover fields, so the calendar holds
        // exactly the 1st of the month.
        calendar.clear();
        calendar.set(year, month, 1);
        // SUNDAY is 1, so a month that starts on Wednesday (4) gets 3 blanks, and one starting on
        // Saturday gets 6.
        this.leadingBlanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // For example 31 for a zero-based month 0, or 29 for February in a leap year.
        this.daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getCount() {
        // For example 3 blanks + 31 days = 34 cells. The last row is not padded out to seven.
        return leadingBlanks + daysInMonth;
    }

    /**
     * The day's attendance, or null for a blank cell or a day without one.
     */
    @Override
    public Object getItem(int position) {
        // With 3 blanks, position 3 is day 1 and position 0 gives day −2, which is blank. The day
        // is boxed to Integer, so values only matches Integer keys.
        int day = position - leadingBlanks + 1;
        return day < 1 ? null : values.get(day);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        TextView dayView;
        TextView timeView;
        // A recycled cell already has its two TextViews, day first and time second.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
            dayView = (TextView) cell.getChildAt(0);
            timeView = (TextView) cell.getChildAt(1);
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // Square cells: a seventh of the screen width.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.widthPixels / 7));
            dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            timeView = new TextView(context);
            timeView.setGravity(Gravity.CENTER);
            timeView.setTextSize(8.0f);
            cell.addView(dayView);
            cell.addView(timeView);
        }
        int day = position - leadingBlanks + 1;
        if (day < 1) {
            // A reused cell is cleared so it keeps no text or colour from an earlier day.
            dayView.setText("");
            timeView.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
            return cell;
        }
        dayView.setText(String.valueOf(day));
        MyAttendance attendance = (MyAttendance) values.get(day);
        if (attendance != null) {
            dayView.setTypeface(null, Typeface.BOLD);
            // A missing check-out leaves only the check-in time, followed by an empty second line.
            String checkOut = attendance.getCheckOut() == null ? "" : attendance.getCheckOut();
            timeView.setText(attendance.getCheckIn() + "\n" + checkOut);
            // Days with attendance get a light green fill and a bold day number.
            cell.setBackgroundColor(Color.rgb(0xC8, 0xE6, 0xC9));
        } else {
            // The typeface is reset because the cell may be a recycled bold one.
            dayView.setTypeface(null, Typeface.NORMAL);
            timeView.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
        }
        return cell;
    }
}
