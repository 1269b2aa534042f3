/*
 * Row holder for one Holiday. bind clears the four text views and fills them from the adapter's
 * items at the given position. It greys out the card when the holiday is not upcoming and sets a
 * click listener that carries the item.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.view.home.fragments.holidays.HolidaysAdapter;
import com.ralrobex.sarthak.MapsHelper;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.RetryClickListener;
import com.ralrobex.sarthak.data.modal.Holiday;

public class HolidaysAdapter$ViewHolder extends BaseViewHolder{

    @BindView(R.id.holidayItem)
    public CardView holidayItem;

    @BindView(R.id.day)
    public TextView day;

    @BindView(R.id.month)
    public TextView month;

    @BindView(R.id.holidayName)
    public TextView holidayName;

    @BindView(R.id.dayName)
    public TextView dayName;

    public final HolidaysAdapter adapter;


    public HolidaysAdapter$ViewHolder(HolidaysAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(int position){
        // Holders are recycled, so clearing first stops a row with a null field from showing the
        // text of the row bound before it.
        clearViews();
        Holiday item = (Holiday) adapter.items.get(position);
        if (item.getHolidayDate() != null) {
            // The date must hold at least two space-separated parts, and the second must have at
            // least three characters. Otherwise the array index or substring throws. The first
            // part is shown as the day, and the first three characters of the second part as the
            // month.
            String[] parts = item.getHolidayDate().split(" ");
            this.day.setText(parts[0]);
            this.month.setText(parts[1].substring(0,3));
        }

        if (item.getHolidayName() != null) this.holidayName.setText(item.getHolidayName());
        if (item.getHolidayDayName() != null) this.dayName.setText(item.getHolidayDayName());

        // The card is greyed out only when isUpcomming returns false, and it is set either way, so
        // a recycled card never keeps the state of an earlier row.
        MapsHelper.setGrayscale(this.holidayItem,!item.isUpcomming());

        // The listener gets the Holiday object itself, not the position.
        this.holidayItem.setOnClickListener(new RetryClickListener(this,item));
    }

    public final void clearViews () {
        this.day.setText("");
        this.month.setText("");
        this.holidayName.setText("");
        this.dayName.setText("");
    }

}
