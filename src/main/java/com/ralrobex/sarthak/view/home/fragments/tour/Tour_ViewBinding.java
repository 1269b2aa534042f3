/*
 * Links Tour's view fields and click actions to the inflated layout by finding each required view
 * by id and casting it to the field's type. A missing view or a wrong type fails when the object
 * is built. The image view and the submit button each get a ClickHandler that holds the target
 * with a different index.
 */
package com.ralrobex.sarthak.view.home.fragments.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.ClickHandler;
import com.ralrobex.sarthak.R;

public class Tour_ViewBinding implements Unbinder {
    public Tour_ViewBinding(Tour target, View source) {
        // findRequiredViewAsType finds the view and casts it in one call, which the other fields
        // do in two steps.
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activityLayout, "field 'activityLayout'", TextInputLayout.class);
        target.remarkLayout = Utils.castView(Utils.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'"), R.id.remarkLayout, "field 'remarkLayout'", TextInputLayout.class);
        target.locationProgressLayout = Utils.castView(Utils.findRequiredView(source, R.id.locationProgressLayout, "field 'locationProgressLayout'"), R.id.locationProgressLayout, "field 'locationProgressLayout'", LinearLayout.class);
        target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        // One lookup serves both the image field and its click listener.
        View view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'capturePhoto'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        view.setOnClickListener(new ClickHandler(target, 0));
        target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'", MapView.class);
        // The submit button is not stored in a field, and only its listener is set.
        Utils.findRequiredView(source, R.id.btnSubmit, "method 'submitForm'").setOnClickListener(new ClickHandler(target, 1));
    }

    /**
     * Fields stay set after unbind, since nothing here clears them.
     */
    @Override
    public void unbind() {
        // Nothing to release
    }
}
