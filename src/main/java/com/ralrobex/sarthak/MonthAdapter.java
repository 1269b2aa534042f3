/*
 * Supplies one MonthView that draws a year's twelve months in three rows, taking its range,
 * selected month, locale, colors and text size from this adapter's public fields. The first
 * getView builds and sizes the view and attaches clickListener. Every getView, recycled view or
 * not, pushes the current field values and redraws. A field changed later takes effect at the next
 * getView.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Locale;

public final class MonthAdapter extends BaseAdapter {
    public final String monthFormat = "MMM";
    public final Context context;
    public int firstMonth;
    public int lastMonth;
    public int activatedMonth;
    /**
     * Size of the selected-month circle in dp, converted to pixels on each getView.
     */
    public int monthSelectedCircleSize = 43;
    public Locale locale;
    public HashMap colors;
    public int monthTextSize;
    /**
     * One instance per adapter, attached to each newly built cell as its onMonthClickListener.
     */
    public final AssignedActivityCallback clickListener = new AssignedActivityCallback(this, 24);
    public com.demogorgorn.monthpicker.MonthPickerView monthPicker;

    public MonthAdapter(Context context) {
        this.context = context;
        this.firstMonth = 0;
        this.lastMonth = 11;
        this.activatedMonth = 7;
        // Defaults cover months 0 to 11, month 7 activated. locale, colors and monthTextSize must
        // be set before the first getView.
        this.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        // Always exactly one item, because the whole year grid is a single view.
        return 1;
    }

    @Override
    public final Object getItem(int pos) {
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        // There is no data object behind the item, so the id is just the position.
        return pos;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        com.demogorgorn.monthpicker.MonthView cell;
        // A non-null convertView must be a MonthView from an earlier call; any other type fails
        // the cast.
        if (convertView != null) {
            cell = (com.demogorgorn.monthpicker.MonthView) convertView;
        } else {
            cell = new com.demogorgorn.monthpicker.MonthView(context, null, R.style.MonthPickerDialogStyle);
            cell.numDays = 4;
            cell.numCells = 4;
            cell.numRows = 3;
            cell.padding = 40;
            cell.rowHeight = 100;
            cell.monthNames = null;
            cell.selectedMonth = -1;
            // Example at density 2.0: 16dp is 32 px and 250dp is 500 px, so cell.rowHeight
            // becomes (500 - 32) / 3 = 156.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Header height and padding are both 16dp converted to pixels for the device density.
            cell.monthHeaderSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, displayMetrics);
            cell.monthSelectedCircleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cell.monthSelectedCircleSize, displayMetrics);
            cell.rowHeight = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0F, displayMetrics) - cell.monthHeaderSize) / 3;
            cell.padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, displayMetrics);

            // colors must be non-null here. Each present color key must map to an Integer, or
            // the cast throws.
            HashMap data = this.colors;

            if (data.containsKey("monthBgSelectedColor")) {
                cell.monthBgSelectedColor = (Integer) data.get("monthBgSelectedColor");
            }

            if (data.containsKey("monthFontColorNormal")) {
                cell.monthFontColorNormal = (Integer) data.get("monthFontColorNormal");
            }

            if (data.containsKey("monthFontColorSelected")) {
                cell.monthFontColorSelected = (Integer) data.get("monthFontColorSelected");
            }

            if (data.containsKey("monthFontColorDisabled")) {
                cell.monthFontColorDisabled = (Integer) data.get("monthFontColorDisabled");
            }

            // initView runs only after the sizes and colors above are set on the new cell.
            cell.initView();
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            cell.setClickable(true);
            cell.onMonthClickListener = this.clickListener;
        }

        // Range, locale, circle size, text size and selection are applied on every bind, so a recycled
        // cell shows the current state.
        cell.setBackgroundDrawable(this.context.getDrawable(R.drawable.month_ripplr));
        cell.locale = this.locale;
        cell.monthFormat = this.monthFormat;
        cell.monthNames = null;
        // activatedMonth becomes the selected index, and firstMonth and lastMonth are passed as
        // minMonth and maxMonth.
        cell.selectedMonth = this.activatedMonth;
        cell.minMonth = this.firstMonth;
        cell.maxMonth = this.lastMonth;
        cell.numCells = 12;
        // monthSelectedCircleSize is in dp. Example: 43 at density 2.0 becomes 86 px.
        cell.monthSelectedCircleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.monthSelectedCircleSize, cell.getContext().getResources().getDisplayMetrics());
        cell.monthTextSize = this.monthTextSize;
        // initView runs again after each bind's fields are set, then invalidate redraws the cell.
        cell.initView();
        cell.numRows = 3;
        cell.invalidate();

        return cell;
    }
}
