/*
 * Row holder that contains only a retry layout. Each bind attaches a new RetryClickListener built
 * from this holder, and the adapter stored here stays reachable through that holder.
 */
package com.ralrobex.sarthak.view.home.fragments.my_team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.RetryClickListener;

public class MyTeamAdapter$EmptyViewHolder extends BaseViewHolder
{
    @BindView(R.id.retry)
    public LinearLayout retryLayout;
    public final AdapterHolder adapter;

    public MyTeamAdapter$EmptyViewHolder(AdapterHolder adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(int position)
    {
        // The position is ignored; every bind gives the retry layout a fresh listener with the
        // same int code.
        retryLayout.setOnClickListener(new RetryClickListener(this, 9));
    }
}
