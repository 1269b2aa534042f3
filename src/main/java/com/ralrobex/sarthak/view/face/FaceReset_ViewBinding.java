/*
 * Wires FaceReset's three view fields to views found by id in the given root view. Each lookup
 * throws with the named field if the view is missing or has the wrong type. Clicks on the reset
 * button go to a ClickDispatcher that holds the activity, and unbind releases nothing.
 */
package com.ralrobex.sarthak.view.face;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.ClickDispatcher;
import com.ralrobex.sarthak.R;

public class FaceReset_ViewBinding implements Unbinder {
    public FaceReset_ViewBinding(FaceReset faceReset, View view) {
        faceReset.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        View resetView = Utils.findRequiredView(view, R.id.btnReset, "field 'btnReset' and method 'next'");
        faceReset.btnReset = Utils.castView(resetView, R.id.btnReset, "field 'btnReset'", Button.class);
        // The lookup's description names next as the method this click reaches.
        resetView.setOnClickListener(new ClickDispatcher(faceReset, 4));
        faceReset.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
