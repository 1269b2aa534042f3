// Stand-in for the month picker library's dialog builder (com.demogorgorn.monthpicker), which no
// registry serves. Only the members the app calls.
package com.demogorgorn.monthpicker;

import android.app.Activity;

import com.ralrobex.sarthak.MonthChangeListener;

public class a {
    public final Activity activity;
    public final MonthChangeListener listener;
    /** Year of the selected month; the dialog opens on it. */
    public int year;
    public final int month;
    /** Month selected when the dialog opens, 0 to 11. */
    public int e;
    public boolean h;

    public a(Activity activity, MonthChangeListener listener, int year, int month) {
        this.activity = activity;
        this.listener = listener;
        this.year = year;
        this.month = month;
        this.e = month;
    }

    /** Builds the dialog. */
    public b a() {
        return new b(this);
    }
}
