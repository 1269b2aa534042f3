/*
 * Fills one tour row from the Tour at the bound position in the adapter's items. bind first calls
 * clearViews, then sets only the fields whose data is present, loads the photo through Glide, and
 * wires the thumbnail and navigate clicks to ItemClickListener. Because clearViews runs first, a
 * recycled row does not keep text or an image from the tour it showed before.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.DateFormatter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.ralrobex.sarthak.ItemClickListener;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.Tour;

import java.util.Date;

public class MyTourAdapter$ViewHolder extends BaseViewHolder
{
    @BindView(R.id.thumbnail)
    public ImageView thumbnail;
    @BindView(R.id.navigate)
    public ImageView navigate;
    @BindView(R.id.activityName)
    public TextView activityName;
    @BindView(R.id.remark)
    public TextView remark;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.date)
    public TextView dateTextView;
    public static final int VIEW_TYPE = 0;
    public final AdapterHolder adapter;

    public MyTourAdapter$ViewHolder(AdapterHolder adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(int position)
    {
        clearViews();

        // Unchecked cast: the adapter's item at this position must be a Tour.
        Tour tour = (Tour) adapter.items.get(position);

        // Stays null when there is no photo, so the setOnClickListener below removes any listener
        // that a previous tour left on the thumbnail.
        View.OnClickListener imageClickListener = null;
        if(tour.getPhoto() != null)
        {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_not_available);
            requestOptions.error(R.drawable.image_not_available);

            RequestManager requestManager = Glide.with(itemView.getContext());
            // Default options are set on the manager obtained for this context, and locking on
            // that manager serializes the change. The placeholder and error image then apply to
            // the load that follows.
            synchronized (requestManager)
            {
                requestManager.setDefaultRequestOptions(requestOptions);
            }
            requestManager.load(tour.getPhoto()).into(thumbnail);

            // Thumbnail and navigate clicks both pass the tour and differ only in the int code
            // given to ItemClickListener.
            imageClickListener = new ItemClickListener(this, tour, 0);
        }
        thumbnail.setOnClickListener(imageClickListener);

        if(tour.getDate() != null)
        {
            Date date = DateFormatter.parse(tour.getDate());
            // The newline in the pattern puts the day, month name and weekday on one line and the
            // 12-hour time with its marker on the next.
            dateTextView.setText(DateFormatter.format(date, "dd MMMM, EEEE\nhh:mm a"));
        }

        if(tour.getWorkName() != null)
        {
            activityName.setText(tour.getWorkName());
        }

        String remarkValue = "Detail:\nN/A";
        // Null and empty remarks both end up as "Detail:\nN/A".
        if(tour.getRemark() != null && !tour.getRemark().isEmpty())
        {
            remarkValue = "Detail:\n" + tour.getRemark();
        }
        remark.setText(remarkValue);

        if(tour.getAddress() != null)
        {
            address.setText(tour.getAddress());
        }

        navigate.setOnClickListener(new ItemClickListener(this, tour, 1));
    }

    public final void clearViews()
    {
        // Clearing through Glide cancels any pending load for this view, so an image still loading
        // for an earlier item cannot land here after rebinding.
        Glide.with(itemView.getContext()).clear(thumbnail);
        thumbnail.setImageDrawable(null);
        dateTextView.setText("");
        activityName.setText("");
        remark.setText("");
        address.setText("");
    }
}
