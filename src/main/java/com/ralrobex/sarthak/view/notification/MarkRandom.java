/*
 * Runs the screen for marking a random attendance with a face photo and a location check.
 * initScreen builds a MarkRandomPresenter and asks for camera permission, setting up the camera
 * when it is granted. It also starts location updates, flags random attendance as active and
 * requests the random-attendance data with the user's access token. onResume starts the preview
 * and insists on airplane mode off and automatic time and time zone, and onPause stops the
 * preview. Capture takes a JPEG through the camera session, retake clears it, and confirm marks
 * attendance directly when inside the office distance or otherwise asks the server.
 */
package com.ralrobex.sarthak.view.notification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.maps.model.LatLng;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.LocationCallback;
import com.ralrobex.sarthak.CameraFrameCallback;
import com.ralrobex.sarthak.JpegPictureCallback;
import com.ralrobex.sarthak.ShutterCallback;
import com.ralrobex.sarthak.MultiRoleCallback;
import com.ralrobex.sarthak.CameraConfig;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.FaceProcessor;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.BitmapCaptureListener;
import com.ralrobex.sarthak.FaceDetectorOptions;
import com.ralrobex.sarthak.DrawableOverlayGraphic;
import com.ralrobex.sarthak.AttendanceDialogListener;
import com.ralrobex.sarthak.MarkRandomPresenter;
import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.LocationUtils;
import com.ralrobex.sarthak.MarkRandomDialogListener;
import com.ralrobex.sarthak.MarkRandomView;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.RandomLocationCheckCallback;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.ActivityClickListener;
import com.ralrobex.sarthak.utils.face.CameraOverlay;
import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;
import com.ralrobex.sarthak.ToolbarHost;

import java.io.IOException;

/**
 * Silences Lint's NonConstantResourceId check because R.id values appear in annotations here.
 */
@SuppressLint("NonConstantResourceId")
public class MarkRandom extends HostActivity implements MarkRandomView, BitmapCaptureListener, LocationCallback, ToolbarHost {

    /**
     * These view fields are assigned by MarkRandom_ViewBinding during ButterKnife.bind in
     * initScreen.
     */
    @BindView(R.id.preview)
    public CameraSurfacePreview mPreview;
    @BindView(R.id.faceOverlay)
    public CameraOverlay cameraOverlay;
    @BindView(R.id.btnCapture)
    public Button btnCapture;

    @BindView(R.id.progressGettingLocation)
    public RelativeLayout progressGettingLocation;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.cvLocation)
    public CardView addressLayout;
    @BindView(R.id.tvTime)
    public TextView time;
    @BindView(R.id.locationAccuracy)
    public TextView locationAccuracy;
    // preview of taken picture
    @BindView(R.id.capturedImage)
    public ImageView capturedImage;
    @BindView(R.id.timeLayout)
    public CardView timeLayout;
    @BindView(R.id.captureConfirmationOptionView)
    public RelativeLayout captureConfirmationOptionView;
    @BindView(R.id.locationAccuracyLayout)
    public RelativeLayout locationAccuracyLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Null until startCameraSetup finishes, and reset to null when the preview fails to start.
     * onResume, onDestroy and onCapturePressed all check it first.
     */
    public CameraConfig cameraSession = null;

    public MarkRandomPresenter presenter;

    public static final int DEFAULT_FLAGS = 0;


    @Override
    public final void initScreen() {
        // Binding comes before setSupportActionBar because the toolbar is a bound field.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        LoadingDialog.attach(this);

        MultiRoleHandler multiRoleHandler = MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(this, 18));
        MarkRandomPresenter attendancePresenter = new MarkRandomPresenter();
        // Address, time and remark start as empty strings rather than null, so presenter code can
        // use them before any location or response arrives.
        attendancePresenter.address = "";
        attendancePresenter.markedTime = "";
        attendancePresenter.remark = "";
        attendancePresenter.context = this;
        attendancePresenter.multiRoleHandler = multiRoleHandler;
        attendancePresenter.view = this;
        presenter = attendancePresenter;

        // request camera permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCameraSetup();
        } else {
            String[] permissions = {Manifest.permission.CAMERA};
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, permissions, 2);
            } else {
                ActivityClickListener listener = new ActivityClickListener(this, permissions, 3);
                Snackbar rationale = Snackbar.make(cameraOverlay, R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE);
                rationale.setAction(R.string.ok, listener);
                rationale.show();
            }
        }
        startLocationUpdates();
        locationCallback = this;

        // The random-attendance flag is set before the request is sent. A logged-in user must be
        // stored, because its access token is read without a null check.
        MultiRoleHandler handler = (MultiRoleHandler) presenter.multiRoleHandler;
        ((TaskDispatcher) ((ActionHolder) handler.secondary).extra).setRandomAttendanceActive(true);
        UserNew loggedInUser = ((TaskDispatcher) ((ActionHolder) handler.secondary).extra).getLoggedInUser();
        OnlyTokenRequest onlyTokenRequest = new OnlyTokenRequest();
        onlyTokenRequest.setAccessToken(loggedInUser.getAccessToken());
        ((ApiService) ((ResponseHandler) handler.primary).payload).getRandomAttendance(onlyTokenRequest).enqueue(new MultiRoleCallback(presenter, 19));
    }


    /**
     * Unlike showSomethingWrongError, this passes false and a MarkRandomDialogListener; the same
     * listener is also used by showErrorDialog.
     */
    public final void showAuthError(String message) {
        DialogUtils.createDialog(this, getResources().getString(R.string.auth_error), message, false, "Ok", "", new MarkRandomDialogListener(this, 1), null).show();
    }

    /**
     * Only configures the camera; the preview actually starts in onResume via mPreview.start.
     */
    public final void startCameraSetup() {

        // Face detector that draws the tracked face on the overlay
        FaceDetectorImpl detector = DialogUtils.createFaceDetector(new FaceDetectorOptions());
        FaceProcessor processor = new FaceProcessor(detector, this);
        DrawableOverlayGraphic trackedFaceGraphic = new DrawableOverlayGraphic(cameraOverlay);
        // Detected faces reach the processor, which draws through a graphic attached to
        // cameraOverlay.
        processor.setProcessor(new ActionHolder(this, trackedFaceGraphic, 28, false));

        // --- Camera setup begin
        CameraConfig config = new CameraConfig();
        config.context = this;
        config.requestedPreviewWidth = 640;
        config.requestedPreviewHeight = 480;
        config.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        config.requestedFps = 30.0f;
        // Preview frames flow from the session through CameraFrameCallback into the face
        // processor.
        config.frameProcessor = new CameraFrameCallback(config, processor);
        // Assigned last, so cameraSession is only non-null once fully configured.
        this.cameraSession = config;
    }

    // Shows an error message in a dialog
    public final void showErrorDialog(String message) {
        DialogUtils.createDialog(this, "Something is wrong", message, false, "Ok", "", new MarkRandomDialogListener(this, 1), null).show();
    }

    // When on resume reset title and setup camera source
    @Override
    public final void onResume() {
        setTitle(getString(R.string.mark_random_attendance_title));
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // When Play services are not usable, an error dialog is shown with request code 9001.
        // getErrorDialog returns null for codes it cannot resolve, hence the null check.
        int availabilityCode = availability.isGooglePlayServicesAvailable(getApplicationContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        if (availabilityCode != ConnectionResult.SUCCESS) {
            Dialog dialog = availability.getErrorDialog(this, availabilityCode, 9001, null);
            if (dialog != null) {
                dialog.show();
            }
        }

        // A failed start releases the session and nulls it, so later capture presses and onDestroy
        // skip it.
        if (this.cameraSession != null) {
            try {
                // starts the camera preview on the overlay
                this.mPreview.start(this.cameraSession, this.cameraOverlay);
            } catch (IOException e) {
                LoggerFactory.logError();
                this.cameraSession.release();
                this.cameraSession = null;
            }
        }
        // Refreshes the location display with currentLocation each time the screen comes back.
        presenter.updateLocation(currentLocation);

        // -- airplane mode on --
        if (Settings.System.getInt(
                this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            showAuthError("Please turn \"OFF\" ==> \"Airplane Mode\" in Setting");
        }

        // -- Auto date & time --
        else if (Settings.Global.getInt(this.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 0) {
            showAuthError("Please turn \"ON\" ==> \"set time automatically\" in DateTime Setting");
        }

        // -- Auto time zone --
        else if (Settings.Global.getInt(this.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 0) {
            showAuthError("Please turn \"ON\" ==> \"set time zone automatically\" in DateTime Setting");
        }
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; binding and presenter setup happen in initScreen.
        setContentView(R.layout.activity_mark_random);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.cameraSession != null) {
            this.cameraSession.release();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with mPreview.start in onResume, so the preview runs only while the screen is in
        // the foreground.
        this.mPreview.stop();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is the one used in initScreen; any other code is logged and passed to the
        // superclass.
        if (requestCode != 2) {
            LoggerFactory.logRequestCode(requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array, as when the request is interrupted, is treated like a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LoggerFactory.logDebug();
            this.startCameraSetup();
            return;
        }
        LoggerFactory.logError();
        AttendanceDialogListener listener = new AttendanceDialogListener(this, 2);
        new AlertDialog.Builder(this).setTitle("FaceTrackerDemo").setMessage("Need Camera access permission!").setPositiveButton("OK", listener).show();
    }

    // Takes a picture if the camera is open; the result comes back through the picture callback
    @OnClick
    public void onCapturePressed() {
        // The dialog is dismissed on each path where no picture is taken. When takePicture runs,
        // it stays up past this method.
        LoadingDialog.show("Capturing picture, please wait..");
        CameraConfig config = this.cameraSession;
        if (config == null) {
            LoadingDialog.dismiss();
            return;
        }
        // Reading camera under cameraLock keeps the null check and takePicture working on the same
        // camera instance.
        synchronized (config.cameraLock) {
            Camera camera = config.camera;
            if (camera != null) {
                ShutterCallback shutterCallback = new ShutterCallback();
                JpegPictureCallback pictureCallback = new JpegPictureCallback(config);
                pictureCallback.listener = this;
                // The raw and postview callbacks are null, so only the shutter and JPEG callbacks
                // fire. The JPEG result reaches this activity as the callback's listener.
                camera.takePicture(shutterCallback, null, null, pictureCallback);
            } else {
                LoadingDialog.dismiss();
            }
        }
    }


    /**
     * Detection results arriving through this callback are ignored.
     */
    @Override
    public final void onFacesDetected(SparseArray sparseArray, Bitmap bitmap) {
    }

    // Clears the captured picture and re-applies the last known location
    @OnClick
    public void reTakePicture() {
        MarkRandom view = (MarkRandom) presenter.view;
        view.capturedImage.setImageBitmap(null);
        view.capturedImage.setVisibility(View.GONE);
        view.captureConfirmationOptionView.setVisibility(View.GONE);
        view.btnCapture.setVisibility(View.VISIBLE);
        // Restores the location display from the last fix that the presenter stored.
        presenter.updateLocation((Location) presenter.lastLocation);
    }

    public final void showCapturedImage(Bitmap bitmap) {
        // Glide loads the bitmap asynchronously, so the view is made visible before the image is
        // actually drawn.
        Glide.with(this).load(bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(capturedImage);
        capturedImage.setVisibility(View.VISIBLE);
    }

    public final void showSomethingWrongError(String message) {
        DialogUtils.createDialog(this, getResources().getString(R.string.something_went_worng), message, true, "Ok", "", null, null).show();
    }

    // Marks attendance directly when within the office distance, else asks the server
    @OnClick
    public void confirmPicture() {
        LoadingDialog.show("Marking attendance please wait..");
        if (presenter.lastLocation == null) {
            // markAttendance reports the missing location.
            presenter.markAttendance("");
            return;
        }
        MultiRoleHandler multiRoleHandler = (MultiRoleHandler) presenter.multiRoleHandler;
        UserNew loggedInUser = ((TaskDispatcher) ((ActionHolder) multiRoleHandler.secondary).extra).getLoggedInUser();
        // The user's stored latitude and longitude are strings and must parse as doubles, or
        // parseDouble throws.
        double distance = LocationUtils.distance(new LatLng(Double.parseDouble(loggedInUser.getLat()), Double.parseDouble(loggedInUser.get_long())),
                ((Location) presenter.lastLocation).getLatitude(), ((Location) presenter.lastLocation).getLongitude());
        // The threshold comes from OFFICE_DISTANCE, defaulting to "100". For example, a distance
        // of 80 marks directly, while 150 sends a location check whose callback gets the presenter
        // and 150.
        if (distance <= Double.parseDouble(((SharedPreferences) ((TaskDispatcher) ((ActionHolder) multiRoleHandler.secondary).extra).primary).getString("OFFICE_DISTANCE", "100"))) {
            presenter.markAttendance("");
        } else {
            OnlyTokenRequest onlyTokenRequest = new OnlyTokenRequest();
            onlyTokenRequest.setAccessToken(loggedInUser.getAccessToken());
            ((ApiService) ((ResponseHandler) multiRoleHandler.primary).payload).checkLocation(onlyTokenRequest).enqueue(new RandomLocationCheckCallback(presenter, distance));
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        presenter.updateLocation(location);
    }

}
