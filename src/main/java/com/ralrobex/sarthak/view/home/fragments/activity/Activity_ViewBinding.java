/*
 * Finds each view that Activity needs by its id, casts it to the field's type and stores it, then
 * attaches click listeners to the image and the submit button. Utils.findRequiredView throws if an
 * id is missing from the layout, and the description string is used in its message.
 */
package com.ralrobex.sarthak.view.home.fragments.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ClickHandler;

public class Activity_ViewBinding implements Unbinder {
    public Activity_ViewBinding(Activity target, View source) {
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activityLayout, "field 'activityLayout'", TextInputLayout.class);
        target.remarkLayout = Utils.castView(Utils.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'"), R.id.remarkLayout, "field 'remarkLayout'", TextInputLayout.class);
        target.locationProgressLayout = Utils.castView(Utils.findRequiredView(source, R.id.locationProgressLayout, "field 'locationProgressLayout'"), R.id.locationProgressLayout, "field 'locationProgressLayout'", LinearLayout.class);
        target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        // The image view is used both as a field and as a click target, so it is looked up once
        // and used for both.
        View view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'capturePhoto'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        view.setOnClickListener(new ClickHandler(target, 0));
        target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'", MapView.class);
        // The submit button gets only a click listener and is not stored in a field.
        View submitButton = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submitForm'");
        submitButton.setOnClickListener(new ClickHandler(target, 1));
    }

    /**
     * The fields and click listeners set in the constructor stay in place after this is called.
     */
    @Override
    public void unbind() {
        // Nothing to release
    }
}
