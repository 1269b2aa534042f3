/*
 * Fills MarkAttendance's annotated fields with views looked up by id in the inflated layout, and
 * attaches a click listener to the save button. Each lookup goes through the required-view
 * helpers, and the description string passed to each one names the field so that a missing or
 * mistyped view can be identified.
 */
package com.ralrobex.sarthak.view.home.fragments.mark_attendance_new;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ClickDispatcher;
import com.ralrobex.sarthak.utils.face.CameraOverlay;
import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;

public class MarkAttendance_ViewBinding implements Unbinder {

    public MarkAttendance_ViewBinding(MarkAttendance target, View source) {
        // findRequiredViewAsType does the lookup and the cast in one call, while the fields below
        // do them as two separate steps.
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSurfacePreview.class);

        target.cameraOverlay = Utils.castView(Utils.findRequiredView(source, R.id.faceOverlay, "field 'cameraOverlay'"),
                R.id.faceOverlay, "field 'cameraOverlay'", CameraOverlay.class);

        target.tvLocation = Utils.castView(Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'"),
                R.id.tvLocation, "field 'tvLocation'", TextView.class);

        target.textViewTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewTitle, "field 'textViewTitle'"),
                R.id.textViewTitle, "field 'textViewTitle'", TextView.class);

        target.addressLayout = Utils.castView(Utils.findRequiredView(source, R.id.locationBox, "field 'addressLayout'"),
                R.id.locationBox, "field 'addressLayout'", LinearLayout.class);

        target.locationAccuracy = Utils.castView(Utils.findRequiredView(source, R.id.locationAccuracy, "field 'locationAccuracy'"),
                R.id.locationAccuracy, "field 'locationAccuracy'", TextView.class);

        target.time = Utils.castView(Utils.findRequiredView(source, R.id.tvTime, "field 'time'"),
                R.id.tvTime, "field 'time'", TextView.class);

        // The save button view is looked up once and used twice: it is cast into the field and
        // given a ClickDispatcher for this target. Its description names btnSavePic as the bound
        // method.
        View viewBtnSavePic = Utils.findRequiredView(source, R.id.btnSavePic, "field 'btnSavePic' and method 'btnSavePic'");
        target.btnSavePic = Utils.castView(viewBtnSavePic, R.id.btnSavePic, "field 'btnSavePic'", Button.class);
        viewBtnSavePic.setOnClickListener(new ClickDispatcher(target, 6));

        target.registerBox = Utils.castView(Utils.findRequiredView(source, R.id.registerBox, "field 'registerBox'"),
                R.id.registerBox, "field 'registerBox'", LinearLayout.class);

        target.textViewFaceRegister = Utils.castView(Utils.findRequiredView(source, R.id.textViewFaceRegister, "field 'textViewFaceRegister'"),
                R.id.textViewFaceRegister, "field 'textViewFaceRegister'", TextView.class);
    }

    /**
     * Nothing is cleared, so the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
