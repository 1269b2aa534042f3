// Stand-in for the month picker library's dialog and its builder (com.demogorgorn.monthpicker), which
// no registry serves. The dialog lists the twelve months of one year, with buttons to the year before
// and after, and reports the picked month and year to the builder's listener.
package com.demogorgorn.monthpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.ralrobex.sarthak.MonthChangeListener;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog {
    public final Builder builder;
    /** The year whose months the dialog lists. */
    public int shownYear;
    public AlertDialog dialog;

    public MonthPickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        shownYear = builder.activatedYear;
        open();
    }

    private void open() {
        String[] months = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);
        dialog = new AlertDialog.Builder(builder.activity)
                .setTitle(String.valueOf(shownYear))
                .setSingleChoiceItems(months, shownYear == builder.activatedYear ? builder.activatedMonth : -1, (d, which) -> {
                    builder.activatedMonth = which;
                    builder.activatedYear = shownYear;
                    d.dismiss();
                    builder.listener.onMonthChanged(which, shownYear);
                })
                .setNegativeButton("< " + (shownYear - 1), (d, which) -> {
                    shownYear--;
                    open();
                })
                .setPositiveButton((shownYear + 1) + " >", (d, which) -> {
                    shownYear++;
                    open();
                })
                .show();
    }

    /** Only the members the app calls. */
    public static class Builder {
        public final Activity activity;
        public final MonthChangeListener listener;
        /** Year of the selected month; the dialog opens on it. */
        public int activatedYear;
        public final int month;
        /** Month selected when the dialog opens, 0 to 11. */
        public int activatedMonth;
        /** Months only, without the year selection; this stand-in always offers the other years. */
        public boolean monthOnly;

        public Builder(Activity activity, MonthChangeListener listener, int year, int month) {
            this.activity = activity;
            this.listener = listener;
            this.activatedYear = year;
            this.month = month;
            this.activatedMonth = month;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
