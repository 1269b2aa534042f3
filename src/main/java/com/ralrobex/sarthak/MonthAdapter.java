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

/**
 * Shows a single cell that holds every month, so getCount is always 1.
 */
public final class MonthAdapter extends BaseAdapter {
    public final String monthFormat = "MMM";
    public final Context context;
    public int firstMonth;
    public int lastMonth;
    public int columnCount;
    public int textSize = 43;
    public Locale locale;
    public HashMap monthData;
    public int selectedMonth;
    public final AssignedActivityCallback clickListener = new AssignedActivityCallback(this, 24);
    public com.demogorgorn.monthpicker.d monthPicker;

    public MonthAdapter(Context context) {
        this.context = context;
        this.firstMonth = 0;
        this.lastMonth = 11;
        this.columnCount = 7;
        // Defaults cover months 0 to 11 with 7 columns. locale, monthData and selectedMonth must
        // be set before the first getView.
        this.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object getItem(int pos) {
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        com.demogorgorn.monthpicker.e cell;
        if (convertView != null) {
            cell = (com.demogorgorn.monthpicker.e) convertView;
        } else {
            cell = new com.demogorgorn.monthpicker.e(context, null, R.style.MonthPickerDialogStyle);
            cell.a = 4;
            cell.b = 4;
            cell.c = 3;
            cell.d = 40;
            cell.f = 100;
            cell.p = null;
            cell.y = -1;
            // Unit 1 is COMPLEX_UNIT_DIP. Example at density 2.0: 16dp is 32 px and 250dp is 500
            // px, so cell.f becomes (500 - 32) / 3 = 156.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            cell.r = (int) TypedValue.applyDimension(1, 16.0F, displayMetrics);
            int orientation = cell.getResources().getConfiguration().orientation;
            cell.B = (int) TypedValue.applyDimension(1, cell.B, displayMetrics);
            cell.f = ((int) TypedValue.applyDimension(1, 250.0F, displayMetrics) - cell.r) / 3;
            cell.d = (int) TypedValue.applyDimension(1, 16.0F, displayMetrics);

            // monthData must be non-null here. Each present color key must map to an Integer, or
            // the cast throws.
            HashMap data = this.monthData;

            if (data.containsKey("monthBgSelectedColor")) {
                cell.s = (Integer) data.get("monthBgSelectedColor");
            }

            if (data.containsKey("monthFontColorNormal")) {
                cell.t = (Integer) data.get("monthFontColorNormal");
            }

            if (data.containsKey("monthFontColorSelected")) {
                cell.u_2 = (Integer) data.get("monthFontColorSelected");
            }

            if (data.containsKey("monthFontColorDisabled")) {
                cell.v = (Integer) data.get("monthFontColorDisabled");
            }

            cell.a();
            cell.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
            cell.setClickable(true);
            // Colors, sizes and the listener are applied only when a cell is created. A recycled
            // cell keeps the ones it already has.
            cell.C = this.clickListener;
        }

        // Range, locale, columns, text size and selection are applied on every bind, so a recycled
        // cell shows the current state.
        cell.setBackgroundDrawable(this.context.getDrawable(R.drawable.month_ripplr));
        cell.z = this.locale;
        cell.A = this.monthFormat;
        cell.p = null;
        cell.y = this.columnCount;
        cell.x = this.firstMonth;
        cell.w = this.lastMonth;
        cell.b = 12;
        // textSize is in dp. Example: 43 at density 2.0 becomes 86 px.
        cell.B = (int) TypedValue.applyDimension(1, this.textSize, cell.getContext().getResources().getDisplayMetrics());
        cell.q = this.selectedMonth;
        cell.a();
        cell.c = 3;
        cell.invalidate();

        return cell;
    }
}
