/*
 * Holds the form for recording one activity: a name, a remark, a photo from the camera and the
 * device's current location, all shown on a map and sent as one request. Location flows in from
 * the host activity through onResume and onLocationChanged into the presenter, and
 * showLocationAddress puts the address and a map marker on screen. The photo is taken after a
 * camera permission check, then kept as a base64 JPEG in base64Image until the form is submitted
 * or reset. submitForm checks the inputs in a fixed order and then hands the request either to a
 * query task when the network is up or to an offline save task. The lifecycle order matters:
 * onViewCreated creates the presenter before onResume uses it.
 */
package com.ralrobex.sarthak.view.home.fragments.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.MapRemoteException;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.CameraHelper;
import com.ralrobex.sarthak.ActivityPresenter;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.MapReadyListener;
import com.ralrobex.sarthak.DialogClickListener;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.BitmapFaceDetector;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ActivityRequestQuery;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.OfflineSaveTask;
import com.ralrobex.sarthak.LocalDataSource;
import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.LocationCallback;
import com.ralrobex.sarthak.FaceDetectorOptions;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.MultiRoleHandler;
import androidx.core.content.ContextCompat;
import com.ralrobex.sarthak.MapMarker;
import com.ralrobex.sarthak.MarkerOptions;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.GoogleMapDelegate;
import com.ralrobex.sarthak.FrameSize;
import com.ralrobex.sarthak.FrameData;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class Activity extends BaseFragment implements TextWatcher, LocationCallback {

    /**
     * An empty string means no photo has been taken yet, and submitForm refuses to send in that
     * case. onActivityResult fills it and resetForm empties it again.
     */
    public String base64Image = "";
    /**
     * This stays "0" when the fragment has no arguments or the key is absent, and it is copied
     * into every request that is sent.
     */
    public String assignedActivityId = "0";
    /**
     * This is the last position shown on screen. showLocationAddress sets it and updateMapMarker
     * reads it, and it stays null until the first address arrives.
     */
    public LatLng latLng;
    /**
     * This lets the camera animate only to the first position after the view is created. Later
     * updates still move the marker but leave the user's pan and zoom alone.
     */
    public boolean shouldMoveCamera = true;
    /**
     * updateMapMarker does nothing while this is null, so positions that arrive before the map is
     * assigned are not drawn until the next update.
     */
    public ResponseHandler googleMap;
    @BindView(R.id.activityLayout)
    public TextInputLayout activityLayout;
    @BindView(R.id.remarkLayout)
    public TextInputLayout remarkLayout;
    @BindView(R.id.locationProgressLayout)
    public LinearLayout locationProgressLayout;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.mapView)
    public MapView mapView;

    /**
     * This is created in onViewCreated, and onResume, onLocationChanged and submitForm all depend
     * on it being set.
     */
    public ActivityPresenter presenter;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing argument bundle keeps the default "0" rather than failing.
        if(getArguments() != null) {
            assignedActivityId = getArguments().getString("ASSIGNED_ACTIVITY_ID", "0");
        }
        return inflater.inflate(R.layout.activity_fragment_new, container, false);
    }

    @Override
    public final void onResume() {
        // This registers the fragment for location updates and passes the host's current location
        // at once, so the form does not wait for the next fix before it can show an address.
        super.onResume();
        ((HostActivity) requireActivity()).setTitle(getString(R.string.activity_title));
        ((HostActivity) requireActivity()).startLocationUpdates();
        ((HostActivity) requireActivity()).locationCallback =this;
        presenter.updateLocation(((HostActivity) requireActivity()).currentLocation);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must run first, because every line after it uses the bound views.
        ButterKnife.bind(this, view);

        presenter = new ActivityPresenter(requireContext(),
                MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18)),
                this, ActivityPresenter.KIND_ACTIVITY);

        // Both fields share this one watcher, and onTextChanged uses focus to tell which field
        // changed. requireNonNull fails fast if a layout has no edit text.
        Objects.requireNonNull(activityLayout.getEditText()).addTextChangedListener(this);
        Objects.requireNonNull(remarkLayout.getEditText()).addTextChangedListener(this);

        // This is reset on every view creation, so returning to the screen centres the map again.
        shouldMoveCamera = true;
        mapView.setVisibility(View.VISIBLE);

        // MapView needs the lifecycle calls passed on to it, and onCreate has to run before
        // getMapAsync can deliver a map.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(new MapReadyListener(this, 0));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the result holds no image, the bitmap is null and the photo and base64Image from
        // before are kept.
        Bitmap bitmap = CameraHelper.getImageFromResult(requireContext(), requestCode, resultCode, data);

        if (bitmap != null) {
            // Converting image to base64 string
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 30 of 100 keeps the upload small. Base64 then adds about a third: 30,000
            // JPEG bytes become about 40,000 characters. Base64.DEFAULT breaks
            // lines every 76 characters.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
            byte[] imageByte = stream.toByteArray();
            // submitForm checks this string to see if a photo exists and later decodes it again to
            // count faces.
            base64Image = Base64.encodeToString(imageByte, Base64.DEFAULT);

            imageView.setImageBitmap(bitmap);
        }
    }

    @OnClick
    public void capturePhoto() {
        // Without permission the camera is not opened here, and onRequestPermissionsResult opens
        // it once access is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 408);
        } else {
            // These are static fields, so the 300 by 300 size stays set for any later CameraHelper
            // use.
            CameraHelper.imageWidth = 300;
            CameraHelper.imageHeight = 300;
            CameraHelper.openCamera(this);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This checks the current permission state instead of grantResults, so a denial just ends
        // here and a grant calls capturePhoto again, which then opens the camera.
        if (requestCode == 408 && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            capturePhoto();
        }
    }

    @Override
    public final void onLocationChanged(Location newLocation) {
        presenter.updateLocation(newLocation);
    }

    /**
     * The address is shown with the accuracy rounded to two places, so an accuracy of 12.3456
     * shows as "Accuracy = 12.35". The marker is then moved to the new position.
     */
    public final void showLocationAddress(String locationAddress, Location location) {

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        address.setText(locationAddress + "\nAccuracy = "
                + decimalFormat.format(location.getAccuracy()));

        latLng = new LatLng(location.getLatitude(), location.getLongitude());

        updateMapMarker();
    }

    public final void updateMapMarker() {
        // This returns without change until both the map and a position exist.
        if (googleMap != null && latLng != null) {
            // Clears the existing markers from the map
            try {
                zza delegate = (GoogleMapDelegate) googleMap.payload;
                delegate.zzc(14, delegate.zza());
            } catch (RemoteException e) {
                // A failure while clearing the markers is rethrown as MapRemoteException, while
                // failures in the block below are caught and dropped.
                throw new MapRemoteException(e);
            }

            try {
                MarkerOptions markerOptions = new MarkerOptions();
                if (latLng == null) {
                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                }
                markerOptions.position = latLng;
                markerOptions.title = "Your location";
                // The marker is added after the clear, so the map shows only the newest position.
                MapMarker marker = googleMap.addMarker(markerOptions);
                Objects.requireNonNull(marker);
                try {
                    marker.delegate.zzD();
                } catch (RemoteException e) {
                    throw new MapRemoteException(e);
                }

                // At zoom 17 the view is close enough to show street level. The flag is cleared so
                // that this animation runs once.
                if (shouldMoveCamera) {
                    googleMap.animateCamera(CameraHelper.newLatLngZoom(latLng, 17.0F));
                    shouldMoveCamera = false;
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void showServerError() {
        DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng), getResources().getString(R.string.server_unavailable), true, getString(R.string.ok), "", null, null).show();
    }

    public final void showError(String message) {
        DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng), message, true, getString(R.string.ok), "", null, null).show();
    }

    /**
     * The inputs and the photo are cleared first, so the success dialog opens on an empty form
     * that is ready for the next entry.
     */
    public final void resetForm() {
        Objects.requireNonNull(activityLayout.getEditText()).setText("");
        Objects.requireNonNull(remarkLayout.getEditText()).setText("");
        imageView.setImageResource(R.drawable.add_image);
        base64Image = "";

        DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.success),
                "Activity submitted successfully",
                true, getString(R.string.ok), "", new DialogClickListener(this, 0), null).show();
    }

    /**
     * The checks run in order: activity name, then remark, then photo, then location. Each tap
     * reports only the first one that fails, and the data is sent only when all four pass.
     */
    @OnClick
    public void submitForm() {
        EditText activityEditText = activityLayout.getEditText();
        Objects.requireNonNull(activityEditText);
        String activityName = activityEditText.getText().toString();
        EditText remarkEditText = remarkLayout.getEditText();
        Objects.requireNonNull(remarkEditText);
        String remark = remarkEditText.getText().toString();
        Activity fragment = (Activity) presenter.view;
        if (!activityName.isEmpty() && NetworkUtils.isValidText(activityName)) {
            if (!NetworkUtils.isValidText(remark)) {
                // Both errors are cleared before one is set, so only the field that failed shows a
                // message.
                fragment.activityLayout.setError(null);
                fragment.remarkLayout.setError(null);
                fragment.remarkLayout.setError(fragment.getResources().getText(R.string.enter_remark_name_message));
            } else if (base64Image.isEmpty()) {
                DialogUtils.createDialog(fragment.requireActivity(), fragment.getResources().getString(R.string.validation_error),
                        fragment.getResources().getString(R.string.please_capture_image), true,
                        fragment.getString(R.string.ok), "", null, null).show();
            } else if (presenter.location == null) {
                DialogUtils.createDialog(fragment.requireActivity(), fragment.getResources().getString(R.string.required_location_message),
                        fragment.getResources().getString(R.string.location_not_available), true,
                        fragment.getString(R.string.ok), "", null, null).show();
            } else {
                LoadingDialog.show(getString(R.string.submitting_data_please_wait));
                MultiRoleHandler repository = (MultiRoleHandler) presenter.handler;
                // The logged-in user is reached through the local source held by the repository,
                // and its ID goes into the request and into the online query.
                UserNew user = ((TaskDispatcher) ((ActionHolder) repository.secondary).extra).getLoggedInUser();
                ActivityRequest request = new ActivityRequest();
                request.setUserId(user.getUserID());
                // presenter.location is known to be non-null at this point because of the check
                // above, and the coordinates and accuracy are sent as strings.
                request.setLatitude(String.valueOf(((Location) presenter.location).getLatitude()));
                request.setLongitude(String.valueOf(((Location) presenter.location).getLongitude()));
                request.setAccuarcy(String.valueOf(((Location) presenter.location).getAccuracy()));
                request.setActivityName(activityName);
                request.setRemark(remark);
                request.setBase64String(base64Image);
                request.setAddress((String) presenter.address);
                request.setAssignedActivityId(assignedActivityId);

                // Count the people detected in the captured image
                byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                FaceDetectorOptions options = new FaceDetectorOptions();
                options.performanceMode = 0;
                options.landmarkMode = 1;
                options.classificationMode = 1;
                options.trackingEnabled = false;
                options.contourMode = 1;
                options.minFaceSize = 0.1F;
                Context context = (Context) presenter.context;
                FaceDetectorImpl processor = new FaceDetectorImpl(options);
                BitmapFaceDetector detector = new BitmapFaceDetector(processor);
                FrameData frame = new FrameData();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                frame.bitmap = bitmap;
                // The frame's metadata is given the bitmap's own width and height, so the detector
                // reads the full image.
                FrameSize size = frame.metadata;
                size.width = width;
                size.height = height;
                // The number of faces found is sent as a string, and it can be "0".
                request.setCountOfImagePeople(String.valueOf(detector.detect(frame).size()));

                // Both paths wrap the same local database. Online, a query task runs with the user
                // ID and carries the request in its callback, and offline, the request is saved
                // with the ACTIVITY_REQUEST kind.
                boolean online = NetworkUtils.isNetworkAvailable(context);
                ActionHolder localSource = (ActionHolder) repository.secondary;
                if (online) {
                    LocalDataSource dataSource = new LocalDataSource((Database) localSource.payload);
                    Integer userID = user.getUserID();
                    TaskDispatcher callback = new TaskDispatcher(presenter, request, 4);
                    new ActivityRequestQuery(dataSource, callback, userID, 0).execute();
                } else {
                    // No network: store the request locally
                    LoggerFactory.log();
                    LocalDataSource dataSource = new LocalDataSource((Database) localSource.payload);
                    ApiCallback callback = new ApiCallback(presenter, 3);
                    new OfflineSaveTask(dataSource, callback, request, OfflineSaveTask.ACTIVITY_REQUEST).execute();
                }
            }
        } else {
            fragment.activityLayout.setError(null);
            fragment.remarkLayout.setError(null);
            fragment.activityLayout.setError(fragment.getResources().getText(R.string.enter_activity_name_message));
        }
    }

    /**
     * TextWatcher requires this method, and validation happens in onTextChanged instead.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    /**
     * TextWatcher requires this method, but nothing needs to happen before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher is not told which field changed, so focus decides which one is checked. A
        // change while neither field has focus leaves both errors as they are.
        Object current = requireActivity().getCurrentFocus();
        if (current == activityLayout.getEditText()) {
            // The error is cleared first, so an early return on valid text leaves the field
            // without a message.
            activityLayout.setError(null);

            // This uses the same rule as submitForm: the activity name must be non-empty and
            // valid, while the remark only has to pass isValidText.
            if (!Objects.requireNonNull(activityLayout.getEditText()).getText().toString().isEmpty() &&
                    NetworkUtils.isValidText(Objects.requireNonNull(activityLayout.getEditText()).getText().toString())) {
                return;
            }

            activityLayout.setError(getResources().getText(R.string.enter_activity_name_message));
        } else if (current == remarkLayout.getEditText()) {
            // This is the same check on the remark: its error is cleared and set again only if
            // isValidText fails.
            remarkLayout.setError(null);

            if (NetworkUtils.isValidText(Objects.requireNonNull(remarkLayout.getEditText()).getText().toString())) {
                return;
            }

            remarkLayout.setError(getResources().getText(R.string.enter_remark_name_message));
        }
    }
}
