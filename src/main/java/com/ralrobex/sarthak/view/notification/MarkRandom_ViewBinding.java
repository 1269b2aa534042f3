/*
 * Wires MarkRandom's view fields to the inflated layout, failing if a required view is missing or
 * has the wrong type. It also attaches CameraActionRunnable listeners to three buttons: index 0
 * for capture, 1 for retake and 2 for confirm. The description strings name the matching field or
 * method so a failure message points at the right member. Only the capture button is both stored
 * and given a listener; the retake and confirm buttons are looked up just to attach listeners.
 */
package com.ralrobex.sarthak.view.notification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.CameraActionRunnable;
import com.ralrobex.sarthak.utils.face.CameraOverlay;
import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;

public class MarkRandom_ViewBinding implements Unbinder {

  /**
   * Every lookup here is required, so a layout lacking any of these ids fails at bind time instead
   * of leaving a null field.
   */
  public MarkRandom_ViewBinding(MarkRandom markRandom, View view) {
    markRandom.mPreview = Utils.findRequiredViewAsType(view, R.id.preview, "field 'mPreview'", CameraSurfacePreview.class);
    markRandom.cameraOverlay = Utils.castView(Utils.findRequiredView(view, R.id.faceOverlay, "field 'cameraOverlay'"), R.id.faceOverlay, "field 'cameraOverlay'", CameraOverlay.class);
    // The capture view is looked up once and reused for both the field and the click listener. Its
    // description string names both the field and onCapturePressed.
    View captureView = Utils.findRequiredView(view, R.id.btnCapture, "field 'btnCapture' and method 'onCapturePressed'");
    markRandom.btnCapture = Utils.castView(captureView, R.id.btnCapture, "field 'btnCapture'", Button.class);
    // Index 0 selects onCapturePressed, matching the method named in the lookup's description.
    captureView.setOnClickListener(new CameraActionRunnable(markRandom, 0));
    markRandom.progressGettingLocation = Utils.castView(Utils.findRequiredView(view, R.id.progressGettingLocation,
            "field 'progressGettingLocation'"), R.id.progressGettingLocation, "field 'progressGettingLocation'",
            RelativeLayout.class);
    markRandom.tvLocation = Utils.castView(Utils.findRequiredView(view, R.id.tvLocation, "field 'tvLocation'"),
            R.id.tvLocation, "field 'tvLocation'", TextView.class);
    markRandom.addressLayout = Utils.castView(Utils.findRequiredView(view, R.id.cvLocation,
            "field 'addressLayout'"), R.id.cvLocation, "field 'addressLayout'", CardView.class);
    markRandom.capturedImage = Utils.castView(Utils.findRequiredView(view, R.id.capturedImage, "field 'capturedImage'"),
            R.id.capturedImage, "field 'capturedImage'", ImageView.class);
    markRandom.captureConfirmationOptionView = Utils.castView(Utils.findRequiredView(view, R.id.captureConfirmationOptionView, "field 'captureConfirmationOptionView'"), R.id.captureConfirmationOptionView, "field 'captureConfirmationOptionView'", RelativeLayout.class);
    markRandom.locationAccuracyLayout = Utils.castView(Utils.findRequiredView(view, R.id.locationAccuracyLayout, "field 'locationAccuracyLayout'"), R.id.locationAccuracyLayout, "field 'locationAccuracyLayout'", RelativeLayout.class);
    markRandom.locationAccuracy = Utils.castView(Utils.findRequiredView(view, R.id.locationAccuracy,
            "field 'locationAccuracy'"), R.id.locationAccuracy, "field 'locationAccuracy'", TextView.class);
    markRandom.timeLayout = Utils.castView(Utils.findRequiredView(view, R.id.timeLayout,
            "field 'timeLayout'"), R.id.timeLayout, "field 'timeLayout'", CardView.class);
    markRandom.time = Utils.castView(Utils.findRequiredView(view, R.id.tvTime, "field 'time'"),
            R.id.tvTime, "field 'time'", TextView.class);
    markRandom.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar,
            "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Index 1 goes with reTakePicture and index 2 with confirmPicture. These two buttons are never
    // stored on MarkRandom.
    Utils.findRequiredView(view, R.id.reTakePicture, "method 'reTakePicture'").setOnClickListener(new CameraActionRunnable(markRandom, 1));
    Utils.findRequiredView(view, R.id.confirmPicture, "method 'confirmPicture'").setOnClickListener(new CameraActionRunnable(markRandom, 2));
  }

  /**
   * Nothing is cleared, so the target keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
