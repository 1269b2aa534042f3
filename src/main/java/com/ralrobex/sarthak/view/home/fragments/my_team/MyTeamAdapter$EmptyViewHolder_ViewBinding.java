/*
 * ButterKnife runs this constructor when the holder calls ButterKnife.bind, and it fills
 * retryLayout from the row view; a missing or wrongly typed retry view makes the lookup throw.
 */
package com.ralrobex.sarthak.view.home.fragments.my_team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class MyTeamAdapter$EmptyViewHolder_ViewBinding implements Unbinder
{
    public MyTeamAdapter$EmptyViewHolder_ViewBinding(MyTeamAdapter$EmptyViewHolder target, View source)
    {
        target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryLayout'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
    }
}
