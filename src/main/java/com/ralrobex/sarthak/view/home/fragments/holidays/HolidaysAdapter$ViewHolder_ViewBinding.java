/*
 * Looks up the card and the four text views in the row by id and assigns them to the holder's
 * fields. It throws, naming the quoted field, when a view is missing or has the wrong type. bind
 * and clearViews use all five fields without null checks, so this has to succeed first. unbind
 * does nothing.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class HolidaysAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HolidaysAdapter$ViewHolder_ViewBinding(HolidaysAdapter$ViewHolder target, View source) {
    target.holidayItem = Utils.findRequiredViewAsType(source, R.id.holidayItem, "field 'holidayItem'", CardView.class);
    target.day = Utils.castView(Utils.findRequiredView(source, R.id.day, "field 'day'"), R.id.day, "field 'day'", TextView.class);
    target.month = Utils.castView(Utils.findRequiredView(source, R.id.month, "field 'month'"), R.id.month, "field 'month'", TextView.class);
    target.holidayName = Utils.castView(Utils.findRequiredView(source, R.id.holidayName, "field 'holidayName'"), R.id.holidayName, "field 'holidayName'", TextView.class);
    target.dayName = Utils.castView(Utils.findRequiredView(source, R.id.dayName, "field 'dayName'"), R.id.dayName, "field 'dayName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
