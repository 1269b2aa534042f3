/*
 * Routes debounced clicks from the capture and submit buttons of the Tour and Activity fragments
 * to the matching fragment method, telling the two fragments apart with instanceof.
 */
package com.ralrobex.sarthak;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;

/**
 * Click handler bound by Activity_ViewBinding and Tour_ViewBinding: 0 captures a photo, any other
 * kind submits the form.
 */
public final class ClickHandler extends DebouncingOnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void doClick(View view) {
        // Any target that is not a Tour is cast to Activity, so a target of another type throws
        // ClassCastException on click.
        if (this.target instanceof Tour) {
            // Only 0 means capture; 1 or any other value submits the form.
            if (this.kind == 0) {
                ((Tour) this.target).capturePhoto();
            } else {
                ((Tour) this.target).submitForm();
            }
        } else if (this.kind == 0) {
            ((Activity) this.target).capturePhoto();
        } else {
            ((Activity) this.target).submitForm();
        }
    }
}
