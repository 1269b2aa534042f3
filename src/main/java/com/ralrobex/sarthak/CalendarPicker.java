/*
 * A DialogFragment that builds a DatePickerDialog on today's date. The listener passed to the
 * constructor receives the chosen year, month and day.
 */
package com.ralrobex.sarthak;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker dialog that opens on today and reports the picked date to listener.
 */
public final class CalendarPicker extends DialogFragment {
    public DatePickerDialog.OnDateSetListener listener;

    /**
     * The framework needs this no-argument constructor to recreate the dialog, and a dialog made
     * this way has a null listener.
     */
    public CalendarPicker() {
    }

    public CalendarPicker(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        return new DatePickerDialog(requireActivity(), listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
