/*
 * Fills one activity row from adapter.items: the photo thumbnail, formatted date, name, remark and
 * address, plus click listeners for the thumbnail and the navigate icon. Holders are reused, so
 * bind always clears the row first and then sets only the fields the activity has.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrobex.sarthak.ItemClickListener;
import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.DateFormatter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.Activity;

import java.util.Date;

public class MyActivityAdapter$ViewHolder extends BaseViewHolder {
  public static final int VIEW_TYPE_ITEM = 0;
  public final AdapterHolder adapter;
  @BindView(R.id.navigate)
  public ImageView navigate;
  @BindView(R.id.thumbnail)
  public ImageView thumbnail;
  @BindView(R.id.activityName)
  public TextView activityName;
  @BindView(R.id.remark)
  public TextView remark;
  @BindView(R.id.address)
  public TextView address;
  @BindView(R.id.date)
  public TextView dateTextView;


  public MyActivityAdapter$ViewHolder(AdapterHolder adapter, View view) {
    super(view);
    this.adapter = adapter;
    ButterKnife.bind(this, view);
  }

  @Override
  public final void bind(int position) {

    // Without this, the thumbnail, date, name, remark and address would keep the last row's content
    // when the new item has nulls.
    clearViews();
    // Items at this position must be Activity objects, or the cast fails.
    Activity activity = (Activity) adapter.items.get(position);


    // With no photo the thumbnail stays empty and its listener is removed, so tapping a reused row
    // cannot open the previous activity.
    if (activity.getPhoto() != null) {

      RequestOptions options = new RequestOptions();
      // Placeholder and error use the same image, so a photo that is still loading looks the same
      // as one that failed.
      options.placeholder(R.drawable.image_not_available);
      options.error(R.drawable.image_not_available);
      RequestManager imageRequestManager = Glide.with(itemView.getContext());
      imageRequestManager.setDefaultRequestOptions(options);
      imageRequestManager
              .load(activity.getPhoto())
              .into(thumbnail);
      thumbnail.setOnClickListener(new ItemClickListener(this, activity, 0));
    } else {
      thumbnail.setOnClickListener(null);
    }

    if (activity.getDate() != null) {
      Date date = DateFormatter.parse(activity.getDate());
      // Two lines: day, month name and weekday, then 12-hour time with AM/PM.
      String dateTime = DateFormatter.format(date, "dd MMMM, EEEE\n" + "hh:mm a");
      dateTextView.setText(dateTime);
    }
    if (activity.getActivityName() != null)
      activityName.setText(activity.getActivityName());

    // Both null and empty remarks show N/A under the Detail heading.
    if (activity.getRemark() == null || activity.getRemark().isEmpty())
      remark.setText("Detail:\nN/A");
    else {
      remark.setText("Detail:\n" + activity.getRemark());
    }

    if (activity.getAddress() != null)
      address.setText(activity.getAddress());

    // Set on every row, even one with no address.
    navigate.setOnClickListener(new ItemClickListener(this, activity, 1));

  }

  public final void clearViews() {

    // Clearing the Glide target cancels any load still running for the old item, so that image
    // cannot land on this row after it is rebound.
    Glide.with(itemView.getContext()).clear(thumbnail);
    thumbnail.setImageDrawable(null);
    dateTextView.setText("");
    activityName.setText("");
    remark.setText("");
    address.setText("");
  }
}
