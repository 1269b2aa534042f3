/*
 * Binds the four views of an assigned-activity card: the clickable CardView and the title,
 * description and expiry TextViews. Each lookup is required, so a missing id throws with the field
 * name in the message, and castView throws if a view has the wrong type.
 */
package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class AssignedActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AssignedActivityAdapter$ViewHolder_ViewBinding(AssignedActivityAdapter$ViewHolder holder,
      View source) {
    holder.assignedActivityItem = Utils.findRequiredViewAsType(source, R.id.assignedActivityItem, "field 'assignedActivityItem'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    holder.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.description, "field 'description'");
    holder.description = Utils.castView(view, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expireOn, "field 'expireOn'");
    holder.expireOn = Utils.castView(view, R.id.expireOn, "field 'expireOn'", TextView.class);
  }

  /**
   * Unbinding leaves the holder's fields unchanged.
   */
  @Override
  public void unbind() {
  }
}
