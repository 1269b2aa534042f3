/*
 * Drives the face-based attendance screen. Once camera permission is granted, initFaceRecognition
 * reads the logged-in user's stored face picture, registers its embedding with a classifier, and
 * builds a front-camera configuration whose frames go through a face analyzer and an overlay
 * graphic. onResume starts the preview with that configuration, makes this fragment the host's
 * location callback, and pops the screen when airplane mode or the automatic time settings are
 * wrong; onPause stops the preview. Every dialog method sets the shared dialogShowing flag, and
 * onResume skips its setup while that flag is set. Location fixes are forwarded to the presenter
 * created in onViewCreated.
 */
package com.ralrobex.sarthak.view.home.fragments.mark_attendance_new;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.hardware.Camera;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.AlarmUtils;
import com.ralrobex.sarthak.CameraFrameCallback;
import com.ralrobex.sarthak.CameraConfig;
import com.ralrobex.sarthak.ActivityPresenter;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.FaceBlinkAnalyzer;
import com.ralrobex.sarthak.BitmapCaptureListener;
import com.ralrobex.sarthak.FaceDetectorOptions;
import com.ralrobex.sarthak.Detector;
import com.ralrobex.sarthak.DrawableOverlayGraphic;
import com.ralrobex.sarthak.PermissionDeniedClickListener;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.DialogButtonListener;
import com.ralrobex.sarthak.FaceMatch;
import com.ralrobex.sarthak.DialogDismissListener;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.LocationCallback;
import com.ralrobex.sarthak.FaceEmbedder;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.ActivityClickListener;
import com.ralrobex.sarthak.utils.face.CameraOverlay;
import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class MarkAttendance extends BaseFragment implements LocationCallback, BitmapCaptureListener {
    /**
     * Created in onViewCreated. Its handler chain is also cast down to reach the logged-in user,
     * so onCreateOptionsMenu, initFaceRecognition and showSuccessDialog all need it to be set
     * first.
     */
    public ActivityPresenter locationTracker;

    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    /**
     * Stays null until initFaceRecognition completes, and goes back to null if starting the
     * preview throws; startCameraPreview and onDestroyView both check for null before using it.
     */
    public CameraConfig cameraConfig = null;
    @BindView(R.id.preview)
    public CameraSurfacePreview mPreview;
    @BindView(R.id.faceOverlay)
    public CameraOverlay cameraOverlay;
    /**
     * Set to false only after mPreview.start returns without an exception.
     */
    public boolean previewStopped;
    public AlertDialog alertDialog;
    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;

    @BindView(R.id.locationBox)
    public LinearLayout addressLayout;
    @BindView(R.id.locationAccuracy)
    public TextView locationAccuracy;

    @BindView(R.id.tvTime)
    public TextView time;


    @BindView(R.id.btnSavePic)
    public Button btnSavePic;
    @BindView(R.id.registerBox)
    public LinearLayout registerBox;

    @BindView(R.id.textViewFaceRegister)
    public TextView textViewFaceRegister;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; the container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.mark_attendance_fragment_new1, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must happen first, because the permission branch below anchors its Snackbar on
        // cameraOverlay and initFaceRecognition uses registerBox.
        ButterKnife.bind(this, view);
        locationTracker = new ActivityPresenter(requireContext(), MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18)), this);

        // If the camera is already allowed, the recognizer is built right away. Otherwise it is
        // built in onRequestPermissionsResult, which acts only on request code 2, the code passed
        // to requestPermissions here.
        int rc = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            initFaceRecognition();
        } else {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // When no rationale is needed, the system prompt is shown directly. Otherwise an
            // indefinite Snackbar is shown, and its OK action hands the same permission array to a
            // listener.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                requestPermissions(permissions, 2);
            } else {
                ActivityClickListener listener = new ActivityClickListener(this, permissions, 1);

                Snackbar rationale = Snackbar.make(cameraOverlay, R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE);
                rationale.setAction(R.string.ok, listener);
                rationale.show();
            }
        }

        enableOptionsMenu();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing here rather than in onPause keeps the configuration alive across pause and
        // resume, so onResume can restart the preview with it.
        if (cameraConfig != null) cameraConfig.release();
    }

    @Override
    public final void onLocationChanged(Location currentLocation) {
        locationTracker.updateLocation(currentLocation);
    }

    public int captureCount = 0;
    /**
     * Reset to false by initFaceRecognition and set to true by btnSavePic.
     */
    public boolean saveRequested = false;
    //this add the button to the menubar
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.face_register_logout_menu, menu);
        // The logout item is shown only while the stored face picture is an empty string, which is
        // the same condition initFaceRecognition uses for registration mode.
        final boolean isNotRegistered = ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) locationTracker.handler).secondary).extra).getLoggedInUser().getFaceidentityPicture().isEmpty();
        MenuItem menuItem = menu.findItem(R.id.item_logout);
        menuItem.setVisible(isNotRegistered);
    }

    @Override
    public final void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_logout) {
            // Setting dialogShowing right after show() makes any onResume skip the camera,
            // location and settings steps for as long as the flag is set.
            Dialog dialog = DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.are_you_sure), getResources().getString(R.string.do_you_want_to_logout), true, "Yes", "No", new DialogButtonListener(this, 6), null);
            dialog.setCancelable(false);
            dialog.show();
            dialogShowing = true;
            dialog.setOnDismissListener(new DialogDismissListener(this, 7));

            // getWindow can return null, hence the check before pinning the dialog to the top of
            // the screen; each dialog method below repeats this step.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.TOP);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((HostActivity) requireActivity()).currentLocation = null;
        // Only the preview stops; cameraConfig is kept so that onResume can start it again.
        mPreview.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While a dialog is up, only the log call runs, so the preview and the settings check are
        // not restarted behind the dialog.
        if (!dialogShowing) {
            LoggerFactory.tag("ABCD");
            LoggerFactory.log();
            ((HostActivity) requireActivity()).setupToolbar();
            ((HostActivity) requireActivity()).locationCallback = this;
            startCameraPreview();
            ((HostActivity) requireActivity()).currentLocation = null;
            // The presenter is handed null, so each resume starts it from no location.
            locationTracker.updateLocation(null);
            // checkDeviceTimeSettings returns true only after it has shown an error dialog, and in
            // that case this fragment is popped off the back stack.
            if (checkDeviceTimeSettings()) {
                getParentFragmentManager().popBackStack();
            }

        } else {
            LoggerFactory.tag("ABCD");
            LoggerFactory.log();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are only logged.
        if (requestCode != 2) {
            LoggerFactory.debug(requestCode);
            return;
        }

        // An empty grantResults array, which occurs when the request is interrupted, is treated as
        // a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LoggerFactory.info();
            initFaceRecognition();
        } else {
            LoggerFactory.error();
            PermissionDeniedClickListener listener = new PermissionDeniedClickListener(this, 0);
            new AlertDialog.Builder(requireContext())
                    .setTitle("FaceTrackerDemo")
                    .setMessage("Need Camera access permission!")
                    .setPositiveButton("OK", listener)
                    .show();
        }
    }

    /**
     * Set by every dialog method in this class and read in onResume; nothing in this class clears
     * it.
     */
    public boolean dialogShowing = false;

    public final void showSuccessDialog(String message) {
        // Guards against being called after the fragment has detached, when requireActivity would
        // throw.
        if (getActivity() != null) {
            ActivityPresenter tracker = locationTracker;
            ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) tracker.handler).secondary).extra).refresh((Context) tracker.context);
            Dialog dialog = DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.success), message, true, "Ok", null, new DialogButtonListener(this, 3), null);
            dialog.setCancelable(false);
            dialog.show();
            dialogShowing = true;
            dialog.setOnDismissListener(new DialogDismissListener(this, 3));

            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.TOP);
            }
        }
    }

    public final void showAuthErrorDialog(String message) {
        // Unlike the other dialogs, this one has no getActivity check, so it must be called while
        // the fragment is attached; checkDeviceTimeSettings calls it from onResume.
        Dialog dialog = DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.auth_error), message, true, "Ok", null, new DialogButtonListener(this, 5), null);
        dialog.setCancelable(false);
        dialog.show();
        dialogShowing = true;
        dialog.setOnDismissListener(new DialogDismissListener(this, 5));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.TOP);
        }
    }

    /**
     * Checks airplane mode, then automatic time, then automatic time zone, and reports only the
     * first failure. For example, with airplane mode off, auto time on and auto time zone off, the
     * third message is shown and true is returned. A return of false means all three settings
     * pass.
     */
    public final boolean checkDeviceTimeSettings() {
        String errorMessage;

        if (Settings.System.getInt(requireActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            errorMessage = "Please turn \"OFF\" ==> \"Airplane Mode\" in Setting";
        } else if (Settings.Global.getInt(requireActivity().getContentResolver(), Settings.Global.AUTO_TIME, 0) == 0) {
            errorMessage = "Please turn \"ON\" ==> \"set time automatically\" in DateTime Setting";
        } else {
            if (Settings.Global.getInt(requireActivity().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) != 0) {
                return false;
            }
            errorMessage = "Please turn \"ON\" ==> \"set time zone automatically\" in DateTime Setting";
        }

        showAuthErrorDialog(errorMessage);
        return true;
    }

    /**
     * An empty stored picture puts the screen into registration mode: the register box is shown
     * and the analyzer is told it is registering. Otherwise the Base64 picture is decoded and run
     * through the classifier, and the embedding of the first match is stored in the classifier's
     * registered map under the same user name that is passed to the analyzer.
     */
    public final void initFaceRecognition() {
        UserNew user = ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) locationTracker.handler).secondary).extra).getLoggedInUser();
        String userName = user.getUsername();
        String faceIdentity = user.getFaceidentityPicture();
        saveRequested = false;
        if (faceIdentity.isEmpty()) {
            registerBox.setVisibility(View.VISIBLE);
            ((HostActivity) requireActivity()).setTitle(getString(R.string.register_your_face));
        } else {
            registerBox.setVisibility(View.GONE);
            ((HostActivity) requireActivity()).setTitle(getString(R.string.mark_attendance));
        }
        FaceEmbedder faceClassifier;
        try {
            faceClassifier = AlarmUtils.createClassifier(requireActivity());
            if (!faceIdentity.isEmpty()) {
                byte[] decodedBytes = Base64.decode(faceIdentity, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                // A picture that fails to decode finishes the activity, as does a classifier that
                // throws IOException while loading.
                if (bitmap != null) {
                    ArrayList<FaceMatch> matches = faceClassifier.recognizeImage(bitmap, true);
                    // When no face is found in the stored picture, nothing is registered and only
                    // a toast is shown; setup still continues.
                    if (!matches.isEmpty()) {
                        // Register the stored face's embedding under the user's name
                        Object extra = matches.get(0).extra;
                        // The new match has score 1.0 and an empty rectangle, and carries only the
                        // first match's extra.
                        FaceMatch match = new FaceMatch("", 1.0F, new RectF());
                        match.extra = extra;
                        faceClassifier.registered.put(userName, match);
                    } else {
                        Toast.makeText(requireActivity(), "No.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireActivity(), "Please register your face first.", Toast.LENGTH_SHORT).show();
                    requireActivity().finish();
                    return;
                }
            }
        } catch (IOException e) {
            Toast.makeText(requireActivity(), "Classifier could not be initialized", Toast.LENGTH_SHORT).show();
            requireActivity().finish();
            return;
        }
        FaceDetectorOptions options = new FaceDetectorOptions();
        FaceDetectorImpl faceDetector = DialogUtils.createFaceDetector(options);
        // The last argument tells the analyzer whether this is a registration run; its results
        // come back to this fragment through the ApiCallback.
        Detector frameProcessor =
                new FaceBlinkAnalyzer(
                        faceDetector, new ApiCallback(this, 17), faceClassifier, userName, faceIdentity.isEmpty());

        DrawableOverlayGraphic drawableOverlayGraphic = new DrawableOverlayGraphic(cameraOverlay);

        // The overlay graphic built on cameraOverlay is attached to the analyzer through this
        // processor.
        frameProcessor.setProcessor(new ActionHolder(this, drawableOverlayGraphic, 21, false));

        // The configuration is built in a local variable and assigned to the field only at the
        // end, so the field stays null whenever an earlier step returns.
        CameraConfig cameraConfig = new CameraConfig();
        cameraConfig.context = requireContext();
        // Size width = 640 and height = 480.
        cameraConfig.requestedPreviewWidth = 640;
        cameraConfig.requestedPreviewHeight = 480;

        // Target rate frames per sec of 30.
        cameraConfig.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        cameraConfig.requestedFps = 30.0f;

        // The frame callback holds both the configuration and the analyzer and is stored back on
        // the configuration, so frames from the preview started in startCameraPreview reach the
        // analyzer.
        CameraFrameCallback cameraFrameCallback = new CameraFrameCallback(cameraConfig, frameProcessor);
        cameraConfig.frameProcessor = cameraFrameCallback;
        this.cameraConfig = cameraConfig;
    }

    public final void showNoNetworkDialog() {
        // Nothing is shown once the fragment has detached.
        if (getActivity() != null) {
            Dialog dialog = DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.network_not_available), getResources().getString(R.string.internet_connection_not_available), true, "Ok", null, new DialogButtonListener(this, 2), null);
            dialog.setCancelable(false);
            dialog.show();
            dialogShowing = true;
            dialog.setOnDismissListener(new DialogDismissListener(this, 2));

            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.TOP);
            }
        }
    }

    public final void showServerTimeoutDialog() {
        // A reply can come after the user has left the screen; there is nothing to show then.
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng), getResources().getString(R.string.server_time_out_error), true, "Ok", null, new DialogButtonListener(this, 1), null);
        dialog.setCancelable(false);
        dialog.show();
        dialogShowing = true;
        dialog.setOnDismissListener(new DialogDismissListener(this, 1));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.TOP);
        }
    }

    public final void showErrorDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng), message, true, "Ok", null, new DialogButtonListener(this, 4), null);
        dialog.setCancelable(false);
        dialog.show();
        dialogShowing = true;
        dialog.setOnDismissListener(new DialogDismissListener(this, 4));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.TOP);
        }
    }

    /**
     * A Play Services problem only shows the error dialog, using request code 9001; the preview is
     * still attempted afterwards.
     */
    public final void startCameraPreview() {
        GoogleApiAvailability playServicesAvailability = GoogleApiAvailability.getInstance();
        int code = playServicesAvailability.isGooglePlayServicesAvailable(
                requireActivity().getApplicationContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = playServicesAvailability.getErrorDialog(requireActivity(), code, 9001, null);
            if (dlg != null) {
                dlg.show();
            }
        }
        // With no configuration, for example before camera permission is granted, nothing starts.
        // A failed start releases the configuration and drops it, so later resumes skip the
        // preview until initFaceRecognition runs again.
        if (cameraConfig != null) {
            try {
                mPreview.start(cameraConfig, cameraOverlay);
                previewStopped = false;
            } catch (IOException e) {
                LoggerFactory.error();
                cameraConfig.release();
                cameraConfig = null;
            }
        }
    }

    @Override
    public final void onFacesDetected(SparseArray detections, Bitmap faceBitmap) {
    }

    @OnClick
    public void btnSavePic() {
        saveRequested = true;
    }
}
