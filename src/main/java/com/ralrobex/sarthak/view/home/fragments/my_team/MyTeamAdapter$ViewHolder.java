/*
 * Fills one team member row from the TeamInfo at the bound position in the adapter's items. bind
 * first calls clearViews, then writes only the fields that have data, loads the photo through
 * Glide, and colors the status text by its value. Clearing first keeps a recycled row from showing
 * a previous member's text or photo.
 */
package com.ralrobex.sarthak.view.home.fragments.my_team;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.TeamInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamAdapter$ViewHolder extends BaseViewHolder
{
    @BindView(R.id.userPhoto)
    public CircleImageView userPhoto;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.designation)
    public TextView designation;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.attendanceLocation)
    public TextView attendanceLocation;
    public final AdapterHolder adapter;

    public MyTeamAdapter$ViewHolder(AdapterHolder adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(int position)
    {
        clearViews();

        // Unchecked cast: the adapter's item at this position must be a TeamInfo.
        TeamInfo teamInfo = (TeamInfo) adapter.items.get(position);

        // Without a photo nothing is loaded, and the image stays empty from clearViews.
        if(teamInfo.getPhoto() != null)
        {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_user);
            requestOptions.error(R.drawable.ic_user);

            RequestManager requestManager = Glide.with(itemView.getContext());
            // Default options are set on the manager obtained for this context under a lock on
            // that manager; the ic_user placeholder and error image then apply to the load that
            // follows.
            synchronized (requestManager)
            {
                requestManager.setDefaultRequestOptions(requestOptions);
            }
            requestManager.load(teamInfo.getPhoto()).into(userPhoto);
        }

        if(teamInfo.getName() != null)
        {
            name.setText(teamInfo.getName());
        }

        // Designation also needs a non-empty value; an empty one keeps the blank text set by
        // clearViews.
        if(teamInfo.getDesignation() != null && !teamInfo.getDesignation().isEmpty())
        {
            designation.setText(teamInfo.getDesignation());
        }

        if(teamInfo.getDistance() != null)
        {
            distance.setText(teamInfo.getDistance());
        }

        if(teamInfo.getAddress() != null)
        {
            attendanceLocation.setText(teamInfo.getAddress());
        }

        if(teamInfo.getTime() != null)
        {
            time.setText(teamInfo.getTime());
        }

        if(teamInfo.getStatus() != null)
        {
            // Status is compared without case, so "IN" and "in" take the first color, "out" takes
            // a second color, and any other value takes a third.
            if(teamInfo.getStatus().equalsIgnoreCase("in"))
            {
                status.setTextColor(Color.rgb(0x4C, 0xAF, 0x50));
            }
            else
            {
                if(teamInfo.getStatus().equalsIgnoreCase("out"))
                {
                    status.setTextColor(Color.rgb(255, 0xc1, 0x07));
                }
                else
                {
                    status.setTextColor(Color.rgb(255, 0x57, 0x22));
                }
            }
            // clearViews does not reset the text color, but every non-null status sets one above,
            // and a null status leaves the text empty.
            status.setText(teamInfo.getStatus());
        }
    }

    public final void clearViews()
    {
        // Clearing through Glide cancels any pending photo load for this view, so an earlier
        // member's image cannot arrive after rebinding.
        Glide.with(itemView.getContext()).clear(userPhoto);
        userPhoto.setImageDrawable(null);
        name.setText("");
        designation.setText("");
        distance.setText("");
        attendanceLocation.setText("");
        status.setText("");
        time.setText("");
    }
}
