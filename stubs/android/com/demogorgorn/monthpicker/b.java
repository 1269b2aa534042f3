// Stand-in for the month picker library's dialog (com.demogorgorn.monthpicker), which no registry
// serves. It lists the twelve months of one year, with buttons to the year before and after, and
// reports the picked month and year to the builder's listener.
package com.demogorgorn.monthpicker;

import android.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class b {
    public final a builder;
    /** The year whose months the dialog lists. */
    public int shownYear;
    public AlertDialog dialog;

    public b(a builder) {
        this.builder = builder;
    }

    public void show() {
        shownYear = builder.year;
        open();
    }

    private void open() {
        String[] months = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);
        dialog = new AlertDialog.Builder(builder.activity)
                .setTitle(String.valueOf(shownYear))
                .setSingleChoiceItems(months, shownYear == builder.year ? builder.e : -1, (d, which) -> {
                    builder.e = which;
                    builder.year = shownYear;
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
}
