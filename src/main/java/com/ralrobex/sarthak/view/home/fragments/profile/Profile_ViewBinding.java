/*
 * Binds the Profile fragment's seven views from the inflated root by id, casting each one to its
 * field type, and attaches a ClickDispatcher holding the fragment to the profile photo.
 */
package com.ralrobex.sarthak.view.home.fragments.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ClickDispatcher;

import de.hdodenhof.circleimageview.CircleImageView;

public class Profile_ViewBinding implements Unbinder {
  public Profile_ViewBinding(Profile target, View root) {
    View view;

    // findRequiredView and castView fail with an error naming the field if the id is absent or the
    // view has the wrong type, so a layout change breaks binding at once.
    view = Utils.findRequiredView(root, R.id.profilePhoto, "field 'profilePhoto' and method 'profilePicture'");
    target.profilePhoto = Utils.castView(view, R.id.profilePhoto, "field 'profilePhoto'", CircleImageView.class);
    // The photo is the only view here that is given a click listener.
    view.setOnClickListener(new ClickDispatcher(target, 7));

    view = Utils.findRequiredView(root, R.id.username, "field 'username'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);

    view = Utils.findRequiredView(root, R.id.office, "field 'office'");
    target.office = Utils.castView(view, R.id.office, "field 'office'", TextView.class);

    view = Utils.findRequiredView(root, R.id.designation, "field 'designation'");
    target.designation = Utils.castView(view, R.id.designation, "field 'designation'", TextView.class);

    view = Utils.findRequiredView(root, R.id.email, "field 'email'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", EditText.class);

    view = Utils.findRequiredView(root, R.id.mobile_number, "field 'mobileNumber'");
    target.mobileNumber = Utils.castView(view, R.id.mobile_number, "field 'mobileNumber'", EditText.class);

    view = Utils.findRequiredView(root, R.id.gender, "field 'gender'");
    target.gender = Utils.castView(view, R.id.gender, "field 'gender'", EditText.class);
  }

  /**
   * Empty, so the fields stay set and the listener stays attached after unbind.
   */
  @Override
  public void unbind() {
  }
}
