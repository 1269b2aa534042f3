// Stand-in for the month picker library's month grid view (com.demogorgorn.monthpicker), which no
// registry serves. Only the fields and the refresh call MonthAdapter uses.
package com.demogorgorn.monthpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class MonthView extends View {
    public int numDays;
    public int numCells;
    public int numRows;
    public int padding;
    public int rowHeight;
    public Object monthNames;
    public int monthTextSize;
    public int monthHeaderSize;
    public int monthBgSelectedColor;
    public int monthFontColorNormal;
    public int monthFontColorSelected;
    public int monthFontColorDisabled;
    public int maxMonth;
    public int minMonth;
    public int selectedMonth;
    public Locale locale;
    public String monthFormat;
    public int monthSelectedCircleSize;
    public Object onMonthClickListener;

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Recomputes the grid from the fields. */
    public void initView() {
        requestLayout();
    }
}
