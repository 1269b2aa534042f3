/*
 * Fills one assigned-activity card from the adapter's item list with the title, the description
 * turned from HTML into plain text, and the expiry date reformatted for display. Clicks on the
 * card go to an ActivityClickListener that carries the bound activity.
 */
package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.ActivityClickListener;
import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.DateFormatter;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.AssignedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AssignedActivityAdapter$ViewHolder extends BaseViewHolder {
  public final AdapterHolder adapter;
  @BindView(R.id.assignedActivityItem)
  public CardView assignedActivityItem;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.description)
  public TextView description;
  @BindView(R.id.expireOn)
  public TextView expireOn;

  public AssignedActivityAdapter$ViewHolder(AdapterHolder adapter, View source) {
    super(source);
    this.adapter=adapter;
    ButterKnife.bind(this, source);
  }

  @Override
  public final void bind(int position) {
    // A recycled holder still shows the previous item's text, so every field is cleared first; a
    // null value or a date that will not parse then leaves its view blank instead of stale.
    resetViews();
    // The item at this position is cast to AssignedActivity, so the adapter's list must hold only
    // that type here.
    AssignedActivity activity = (AssignedActivity) adapter.items.get(position);

    if(activity.getTitle()!=null) {
      title.setText(activity.getTitle().trim());
    }

    if(activity.getDescription()!=null) {
      // API 24 and up goes through HtmlCompat, older versions use the single-argument
      // Html.fromHtml. In both cases the markup is dropped and only trimmed plain text is shown.
      description.setText(
              (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N?
                      HtmlCompat.fromHtml(activity.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY):
                      Html.fromHtml(activity.getDescription())).toString().trim());
    }

    // The expiry text is read as month/day/year with 24-hour time followed by an AM/PM marker,
    // using English names.
    if(activity.getExpires()!=null) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.ENGLISH);

      try {
        Date expiryDate=dateFormat.parse(activity.getExpires());
        // Shown as a two-digit day, the full month name and the full weekday name.
        expireOn.setText(DateFormatter.format(expiryDate,"dd MMMM, EEEE"));
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    // The listener is replaced on each bind so a click carries the activity now at this position.
    assignedActivityItem.setOnClickListener(new ActivityClickListener(this,activity,0));
  }

  /**
   * Called at the start of every bind.
   */
  public final void resetViews() {
    title.setText("");
    description.setText("");
    expireOn.setText("");
  }
}
