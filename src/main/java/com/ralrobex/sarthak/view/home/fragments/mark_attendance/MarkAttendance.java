/*
 * Shows a front-camera face capture and the device location, then marks attendance through
 * MarkAttendancePresenter. onViewCreated builds the presenter and, once camera permission is held,
 * a CameraConfig whose frames pass through a face processor that reports back via onFacesDetected.
 * onCapturePressed turns capturedBitmap into a Base64 JPEG on the presenter and switches to the
 * confirm/retake view. Location comes from the host activity through onLocationChanged and is
 * reset to null in onResume and reTakePicture. confirmPicture compares the distance from the
 * user's stored coordinates with the OFFICE_DISTANCE preference to either mark directly or ask the
 * server first.
 */
package com.ralrobex.sarthak.view.home.fragments.mark_attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ActivityClickListener;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.LocationCheckCallback;
import com.ralrobex.sarthak.MarkAttendancePresenter;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.BitmapCaptureListener;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.PostedCallback;
import com.ralrobex.sarthak.CameraFrameCallback;
import com.ralrobex.sarthak.CameraConfig;
import com.ralrobex.sarthak.DialogClickListener;
import com.ralrobex.sarthak.AttendanceDialogListener;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.DrawableOverlayGraphic;
import com.ralrobex.sarthak.Detector;
import com.ralrobex.sarthak.FaceDetectorOptions;
import com.ralrobex.sarthak.FaceProcessor;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.LocationCallback;
import com.ralrobex.sarthak.LocationUtils;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.utils.face.CameraOverlay;
import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Receives location fixes as the host's LocationCallback and face-detection results as a
 * BitmapCaptureListener; the view fields below are filled by MarkAttendance_ViewBinding when
 * ButterKnife.bind runs.
 */
@SuppressLint("NonConstantResourceId")
public class MarkAttendance extends BaseFragment implements LocationCallback, BitmapCaptureListener {

    /**
     * Started in onResume from cameraSource and stopped in onPause.
     */
    @BindView(R.id.preview)
    public CameraSurfacePreview mPreview;

    /**
     * Draws the face graphics and also anchors the camera-permission rationale snackbar.
     */
    @BindView(R.id.faceOverlay)
    public CameraOverlay cameraOverlay;

    /**
     * Hidden once a picture is taken and shown again by reTakePicture.
     */
    @BindView(R.id.btnCapture)
    public Button btnCapture;

    @BindView(R.id.progressGettingLocation)
    public RelativeLayout progressGettingLocation;

    @BindView(R.id.tvLocation)
    public TextView tvLocation;

    @BindView(R.id.cvLocation)
    public CardView addressLayout;

    /**
     * Shown together with captureConfirmationOptionView after a capture and hidden together on
     * retake.
     */
    @BindView(R.id.capturedImage)
    public ImageView capturedImage;

    @BindView(R.id.captureConfirmationOptionView)
    public RelativeLayout captureConfirmationOptionView;

    @BindView(R.id.locationAccuracyLayout)
    public RelativeLayout locationAccuracyLayout;

    @BindView(R.id.locationAccuracy)
    public TextView locationAccuracy;

    @BindView(R.id.timeLayout)
    public CardView timeLayout;

    @BindView(R.id.tvTime)
    public TextView time;

    /**
     * Stays null until camera permission is granted, and goes back to null if the preview cannot
     * start; onResume skips the preview while it is null.
     */
    public CameraConfig cameraSource = null;

    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onResume, where it is
     * first used.
     */
    public MarkAttendancePresenter attendancePresenter;

    /**
     * Frame encoded by onCapturePressed; while it is null the compress call throws and
     * onCapturePressed only logs the exception.
     */
    public Bitmap capturedBitmap = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mark_attendance_fragment, container, false);
    }
    @Override
    public void onDestroyView() {
        // The camera is released with the view. onPause only stops the preview, and onResume
        // restarts it from this same config object.
        super.onDestroyView();

        // Null when permission was never granted or the preview failed to start.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onPause() {
        // The host's last fix is dropped on pause so a location from before leaving the screen is
        // not reused on return.
        super.onPause();
        ((HostActivity) requireActivity()).currentLocation=null;
        mPreview.stop();
    }

    @Override
    public void onResume() {
        ((HostActivity) requireActivity()).setTitle(getString(R.string.mark_attendance));
        ((HostActivity) requireActivity()).setupToolbar();
        ((HostActivity) requireActivity()).locationCallback=this;

        // Play services must be present for location; if they are not, the library's resolution
        // dialog is shown with request code 9001.
        GoogleApiAvailability lookup = GoogleApiAvailability.getInstance();
        int code = lookup.isGooglePlayServicesAvailable(requireActivity().getApplicationContext(),
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    lookup.getErrorDialog(requireActivity(), code, 9001, null);
            // getErrorDialog gives null when the error cannot be resolved by the user, so nothing
            // is shown then.
            if (dlg != null) {
                dlg.show();
            }
        }

        if(cameraSource !=null){
            // Start the camera preview together with the face overlay
            try {
                mPreview.start(cameraSource, cameraOverlay);
            } catch (IOException e) {
                // Release the camera source when the preview cannot be started
                LoggerFactory.error();
                cameraSource.release();
                // Nulling the field also keeps onDestroyView from releasing the same camera a
                // second time.
                cameraSource = null;
            }
        }
        ((HostActivity) requireActivity()).currentLocation=null;
        // Forces confirmPicture to wait for a fresh fix delivered through onLocationChanged after
        // resuming.
        attendancePresenter.setLocation(null);
        // hasInvalidDeviceSettings has already shown the auth dialog by the time the screen is
        // popped.
        if(hasInvalidDeviceSettings()){
            getParentFragmentManager().popBackStack();
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because createCameraSource and the rationale snackbar both use
        // cameraOverlay.
        ButterKnife.bind(this, view);

        // The presenter keeps this fragment as its view; reTakePicture and onCapturePressed cast
        // presenter.view back to MarkAttendance.
        MultiRoleHandler attendanceRepository = MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18));
        attendancePresenter = new MarkAttendancePresenter(requireContext(), attendanceRepository, MarkAttendance.this);

        // Check whether the camera permission is granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Only the config is built here; the preview itself is started by onResume.
            createCameraSource();
        } else {
            final String[] permissions = new String[]{Manifest.permission.CAMERA};

            // Request the permission directly unless a rationale should be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                // Request code 2 must match the case handled in onRequestPermissionsResult.
                requestPermissions(permissions, 2);
            } else {
                // Show the rationale with an action that asks for the permission
                ActivityClickListener listener = new ActivityClickListener(this, permissions, 2);
                // LENGTH_INDEFINITE keeps the rationale on screen until its action is pressed.
                Snackbar rationale = Snackbar.make(cameraOverlay, R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE);
                rationale.setAction(R.string.ok, listener);
                rationale.show();
            }
        }
    }


    /**
     * Resets the screen to capture mode through presenter.view, which is this same fragment.
     */
    @OnClick
    public void reTakePicture() {
        ((HostActivity) requireActivity()).currentLocation=null;
        attendancePresenter.setLocation(null);
        MarkAttendancePresenter presenter = attendancePresenter;
        MarkAttendance view = (MarkAttendance) presenter.view;
        // The old bitmap is cleared so a stale photo is not shown if the image view is made
        // visible again.
        view.capturedImage.setImageBitmap(null);
        view.capturedImage.setVisibility(View.GONE);
        view.captureConfirmationOptionView.setVisibility(View.GONE);
        view.btnCapture.setVisibility(View.VISIBLE);
        // The presenter's current location value is passed back through setLocation after the
        // views are reset.
        presenter.setLocation((Location) presenter.location);
    }

    @OnClick
    public void confirmPicture() {
        MarkAttendancePresenter presenter = attendancePresenter;
        // The loading dialog is not dismissed on any path in this method.
        LoadingDialog.show("Marking attendance please wait..");
        if (presenter.location == null) {
            // markAttendance reports the missing location.
            presenter.markAttendance("");
            return;
        }
        // The casts rely on the repository built in onViewCreated: its secondary ActionHolder
        // holds a TaskDispatcher that supplies the logged-in user and, as its primary, the
        // SharedPreferences.
        MultiRoleHandler repository = (MultiRoleHandler) presenter.repository;
        UserNew user = ((TaskDispatcher) ((ActionHolder) repository.secondary).extra).getLoggedInUser();
        // The user's stored lat/long are strings and are parsed here. A value that is not a number
        // throws NumberFormatException.
        double distance = LocationUtils.distance(new LatLng(Double.parseDouble(user.getLat()), Double.parseDouble(user.get_long())),
                ((Location) presenter.location).getLatitude(), ((Location) presenter.location).getLongitude());
        // Mark directly inside the allowed office radius, otherwise check with the server
        if (distance <= Double.parseDouble(((SharedPreferences) ((TaskDispatcher) ((ActionHolder) repository.secondary).extra).primary).getString("OFFICE_DISTANCE", "100"))) {
            // Within the radius, e.g. distance 80 against the default "100", attendance is marked
            // without a server check; at 150 the else branch runs.
            presenter.markAttendance("");
        } else {
            // The request carries only the access token, and LocationCheckCallback receives the
            // computed distance to decide what to do with the reply.
            OnlyTokenRequest request = new OnlyTokenRequest();
            request.setAccessToken(user.getAccessToken());
            ((ApiService) ((ResponseHandler) repository.primary).payload).requestWithToken(request).enqueue(new LocationCheckCallback(presenter, distance));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 2, the camera request made in onViewCreated and through the rationale
        // action, is handled.
        switch (requestCode) {
            case 2:
                // An empty grantResults array means the request was interrupted, so it is treated
                // as a denial.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LoggerFactory.debug();
                    // Once cameraSource is set, the next onResume starts the preview.
                    createCameraSource();
                } else {
                    LoggerFactory.error();
                    // On denial the user gets a dialog instead of the camera; the OK button is
                    // handled by AttendanceDialogListener.
                    AttendanceDialogListener listener = new AttendanceDialogListener(this, 0);
                    new AlertDialog.Builder(requireContext())
                            .setTitle("FaceTrackerDemo")
                            .setMessage("Need Camera access permission!")
                            .setPositiveButton("OK", listener)
                            .show();
                }
                break;

            default:
                // Unknown request codes are only logged.
                LoggerFactory.warn(requestCode);
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each new fix replaces the presenter's previous one.
        attendancePresenter.setLocation(location);
    }

    public void showError(String error) {
        // A reply can come after the user has left the screen; there is nothing to show then.
        if (getActivity() == null) {
            return;
        }
        Dialog dlg =
                DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng),
                        error, true, "Ok", "", null, null);
        // The window exists only after show(), so gravity is set afterwards, and getWindow is
        // still checked for null.
        dlg.show();
        if (dlg.getWindow() != null) {
            dlg.getWindow().setGravity(Gravity.TOP);
        }
    }

    /**
     * Like the other result dialogs, this does nothing once the fragment has left its activity.
     */
    public void showSuccessDialog(String officeName) {
        if (getActivity() != null) {
            MarkAttendancePresenter presenter = attendancePresenter;
            ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) presenter.repository).secondary).extra).refresh((Context) presenter.context);
            Dialog dlg =
                    DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.success),
                            officeName, true, "Ok", "", new DialogClickListener(this, 9), null);
            dlg.show();
            if (dlg.getWindow() != null) {
                dlg.getWindow().setGravity(Gravity.TOP);
            }
        }
    }

    /**
     * Called from hasInvalidDeviceSettings during onResume, while the fragment is attached.
     */
    public void showAuthError(String error) {
        Dialog dlg =
                DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.auth_error),
                        error, true, "Ok", "", null, null);
        dlg.show();
        if (dlg.getWindow() != null) {
            dlg.getWindow().setGravity(Gravity.TOP);
        }
    }

    /**
     * The checks run in order and only the first failure is reported; with airplane mode off and
     * automatic time off, the time message is shown and the time-zone check never runs.
     */
    public boolean hasInvalidDeviceSettings() {
        String error = null;

        // Check if Airplane Mode is ON
        if (android.provider.Settings.System.getInt(requireActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            error = "Please turn \"OFF\" ==> \"Airplane Mode\" in Setting";
        }

        // Check that automatic time is enabled
        else if (Settings.Global.getInt(requireActivity().getContentResolver(), Settings.Global.AUTO_TIME, 0) == 0) {
            error = "Please turn \"ON\" ==> \"set time automatically\" in DateTime Setting";
        }
        // Check that automatic time zone is enabled
        else if (Settings.Global.getInt(requireActivity().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 0) {
            error = "Please turn \"ON\" ==> \"set time zone automatically\" in DateTime Setting";
        }

        if (error != null) {
            // Returning true after showing the dialog makes onResume pop this screen.
            showAuthError(error);
            return true;
        }
        return false;
    }

    /**
     * Shows the network-unavailable message, only while attached.
     */
    public void showNetworkError() {
        if (getActivity() != null) {
            Dialog dlg =
                    DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.network_not_available),
                            getResources().getString(R.string.internet_connection_not_available), true, "Ok", "", null, null);
            dlg.show();
            if (dlg.getWindow() != null) {
                dlg.getWindow().setGravity(Gravity.TOP);
            }
        }
    }

    /**
     * Same top-aligned dialog pattern, using the server-timeout text.
     */
    public void showTimeoutError() {
        if (getActivity() == null) {
            return;
        }
        Dialog dlg =
                DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng),
                        getResources().getString(R.string.server_time_out_error), true, "Ok", "", null, null);
        dlg.show();
        if (dlg.getWindow() != null) {
            dlg.getWindow().setGravity(Gravity.TOP);
        }
    }

    /**
     * Builds the detection chain: the detector feeds a FaceProcessor that reports to this
     * fragment, and the processor's ActionHolder draws on cameraOverlay. The config is only stored
     * here; the camera is opened when onResume starts the preview.
     */
    public void createCameraSource() {
        final FaceDetectorOptions options = new FaceDetectorOptions();
        FaceDetectorImpl detector = DialogUtils.createFaceDetector(options);
        final Detector faceProcessor = new FaceProcessor(detector, this);
        DrawableOverlayGraphic overlayGraphic = new DrawableOverlayGraphic(cameraOverlay);
        faceProcessor.setProcessor(new ActionHolder(this, overlayGraphic, 20, false));
        CameraConfig config = new CameraConfig();

        // Requested preview size
        config.requestedPreviewWidth = 640;
        config.requestedPreviewHeight = 480;

        // setting the Frame-Rate in config
        config.requestedFps = 30.0F;
        // Camera facing
        config.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Each camera frame is handed to faceProcessor through this callback, which also holds the
        // config.
        config.frameProcessor = new CameraFrameCallback(config, faceProcessor);
        config.context = requireContext();
        cameraSource = config;
    }

    @Override
    public void onFacesDetected(SparseArray faceList, Bitmap capturedImageBitmap) {
        requireActivity().runOnUiThread(new PostedCallback(this, faceList, capturedImageBitmap, 4));
    }

    /**
     * Encodes capturedBitmap as a quality-100 JPEG, stores it Base64 (DEFAULT flags, so with line
     * breaks) on the presenter, and switches the views to confirm mode.
     */
    @OnClick
    public void onCapturePressed() {
        MarkAttendancePresenter presenter = attendancePresenter;
        Bitmap bitmap = capturedBitmap;
        MarkAttendance view = (MarkAttendance) presenter.view;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] bytes = stream.toByteArray();
            presenter.encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
            // The preview is decoded from the same JPEG bytes, so what is shown matches what is
            // sent.
            Bitmap preview = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Glide.with(view).load(preview).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(view.capturedImage);
            view.capturedImage.setVisibility(View.VISIBLE);
            view.btnCapture.setVisibility(View.GONE);
            view.captureConfirmationOptionView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The loading dialog is dismissed whether or not encoding succeeded.
            LoadingDialog.dismiss();
        }
    }
}
