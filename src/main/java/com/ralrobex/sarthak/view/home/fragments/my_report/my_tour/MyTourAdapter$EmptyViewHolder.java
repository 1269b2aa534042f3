/*
 * Row holder that contains only a retry layout. Each bind attaches a new RetryClickListener built
 * from this holder, and the adapter stored here stays reachable from that holder.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_tour;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.RetryClickListener;

public class MyTourAdapter$EmptyViewHolder extends BaseViewHolder
{
    @BindView(R.id.retry)
    public LinearLayout retryLayout;
    public final AdapterHolder adapter;

    public MyTourAdapter$EmptyViewHolder(AdapterHolder adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(int position)
    {
        // The position is ignored; every bind of this row attaches the same kind of listener.
        retryLayout.setOnClickListener(new RetryClickListener(this, 10));
    }
}
