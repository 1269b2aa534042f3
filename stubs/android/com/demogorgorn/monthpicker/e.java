// Stand-in for the month picker library's month grid view (com.demogorgorn.monthpicker), which no
// registry serves. Only the fields and the refresh call MonthAdapter uses.
package com.demogorgorn.monthpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class e extends View {
    public int a;
    public int b;
    public int c;
    public int d;
    public int f;
    public Object p;
    public int q;
    public int r;
    public int s;
    public int t;
    public int u_2;
    public int v;
    public int w;
    public int x;
    public int y;
    public Locale z;
    public String A;
    public int B;
    public Object C;

    public e(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Recomputes the grid from the fields. */
    public void a() {
        requestLayout();
    }
}
