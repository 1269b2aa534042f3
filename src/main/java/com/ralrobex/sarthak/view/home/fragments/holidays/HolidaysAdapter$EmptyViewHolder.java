/*
 * Row holder that binds a retry layout and keeps the adapter it belongs to. Each bind sets a
 * RetryClickListener with code 5 that holds this holder on the retry layout.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.view.home.fragments.holidays.HolidaysAdapter;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.RetryClickListener;

public class HolidaysAdapter$EmptyViewHolder extends BaseViewHolder {

    @BindView(R.id.retry)
    public LinearLayout retryLayout;

    public final HolidaysAdapter adapter;
    public HolidaysAdapter$EmptyViewHolder(HolidaysAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(int position) {
        // The position is ignored, and each rebind replaces the listener set earlier.
        retryLayout.setOnClickListener(new RetryClickListener(this,5));
    }
}
