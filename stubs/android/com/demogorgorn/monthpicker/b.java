// Stand-in for the month picker library's dialog (com.demogorgorn.monthpicker), which no registry
// serves. It lists the twelve months of the builder's year and reports the picked one.
package com.demogorgorn.monthpicker;

import android.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class b {
    public final a builder;

    public b(a builder) {
        this.builder = builder;
    }

    public void show() {
        String[] months = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);
        new AlertDialog.Builder(builder.activity)
                .setTitle(String.valueOf(builder.year))
                .setSingleChoiceItems(months, builder.e, (dialog, which) -> {
                    builder.e = which;
                    dialog.dismiss();
                    builder.listener.onMonthChanged(which, builder.year);
                })
                .show();
    }
}
