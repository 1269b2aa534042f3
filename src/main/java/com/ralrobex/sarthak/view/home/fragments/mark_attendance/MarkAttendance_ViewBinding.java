/*
 * Connects MarkAttendance's view fields to the views in its inflated layout and wires the capture,
 * retake and confirm buttons to click listeners. Each lookup uses findRequiredView, which fails
 * with an exception naming the described field or method when the id is missing from the layout.
 * ButterKnife.bind in onViewCreated constructs this class, so the fields are set before any other
 * fragment code uses them.
 */
package com.ralrobex.sarthak.view.home.fragments.mark_attendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ViewClickListener;
import com.ralrobex.sarthak.utils.face.CameraOverlay;
import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;

public class MarkAttendance_ViewBinding implements Unbinder {

    /**
     * All binding happens in the constructor; source is the fragment's root view.
     */
    public MarkAttendance_ViewBinding(MarkAttendance target, View source) {
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSurfacePreview.class);
        target.cameraOverlay = Utils.castView(Utils.findRequiredView(source, R.id.faceOverlay, "field 'cameraOverlay'"), R.id.faceOverlay, "field 'cameraOverlay'", CameraOverlay.class);
        // The capture button is looked up once and used both as the field and as the click target.
        View captureView = Utils.findRequiredView(source, R.id.btnCapture, "field 'btnCapture' and method 'onCapturePressed'");
        target.btnCapture = Utils.castView(captureView, R.id.btnCapture, "field 'btnCapture'", Button.class);
        // Index 0 matches onCapturePressed according to the description string.
        captureView.setOnClickListener(new ViewClickListener(target, 0));
        target.progressGettingLocation = Utils.castView(Utils.findRequiredView(source, R.id.progressGettingLocation, "field 'progressGettingLocation'"), R.id.progressGettingLocation, "field 'progressGettingLocation'", RelativeLayout.class);
        target.tvLocation = Utils.castView(Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'"), R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.addressLayout = Utils.castView(Utils.findRequiredView(source, R.id.cvLocation, "field 'addressLayout'"), R.id.cvLocation, "field 'addressLayout'", CardView.class);
        target.capturedImage = Utils.castView(Utils.findRequiredView(source, R.id.capturedImage, "field 'capturedImage'"), R.id.capturedImage, "field 'capturedImage'", ImageView.class);
        target.captureConfirmationOptionView = Utils.castView(Utils.findRequiredView(source, R.id.captureConfirmationOptionView, "field 'captureConfirmationOptionView'"), R.id.captureConfirmationOptionView, "field 'captureConfirmationOptionView'", RelativeLayout.class);
        target.locationAccuracyLayout = Utils.castView(Utils.findRequiredView(source, R.id.locationAccuracyLayout, "field 'locationAccuracyLayout'"), R.id.locationAccuracyLayout, "field 'locationAccuracyLayout'", RelativeLayout.class);
        target.locationAccuracy = Utils.castView(Utils.findRequiredView(source, R.id.locationAccuracy, "field 'locationAccuracy'"), R.id.locationAccuracy, "field 'locationAccuracy'", TextView.class);
        target.timeLayout = Utils.castView(Utils.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'"), R.id.timeLayout, "field 'timeLayout'", CardView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.tvTime, "field 'time'"), R.id.tvTime, "field 'time'", TextView.class);
        // The retake and confirm buttons are not kept in fields; they only receive listeners,
        // indices 1 and 2 for reTakePicture and confirmPicture.
        View reTakeView = Utils.findRequiredView(source, R.id.reTakePicture, "method 'reTakePicture'");
        reTakeView.setOnClickListener(new ViewClickListener(target, 1));
        View confirmView = Utils.findRequiredView(source, R.id.confirmPicture, "method 'confirmPicture'");
        confirmView.setOnClickListener(new ViewClickListener(target, 2));
    }

    /**
     * The fields keep their view references after this call.
     */
    @Override
    public void unbind() {
        // Nothing to release
    }
}
