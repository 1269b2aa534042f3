/*
 * Shows the logged-in user's profile and lets them replace their photo with a camera shot.
 * onViewCreated builds the presenter and fills the bound views from the stored user. Tapping the
 * photo either asks for camera permission or opens the camera. The captured image comes back
 * through onActivityResult, where it is compressed, Base64-encoded and sent through the
 * presenter's repository. On each resume the fragment also registers itself with the host activity
 * as its location callback, though a fix received here is only logged.
 */
package com.ralrobex.sarthak.view.home.fragments.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.CameraHelper;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.UpdateProfilePictureRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.LocationCallback;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.ForgotPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

@SuppressLint("NonConstantResourceId")
public class Profile extends BaseFragment implements LocationCallback {
    /**
     * Filled by Profile_ViewBinding during ButterKnife.bind. Each field is set from the user only
     * when the matching value is non-null.
     */
    @BindView(R.id.profilePhoto)
    public CircleImageView profilePhoto;
    @BindView(R.id.username)
    public TextView username;
    @BindView(R.id.office)
    public TextView office;
    @BindView(R.id.designation)
    public TextView designation;
    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.mobile_number)
    public EditText mobileNumber;
    @BindView(R.id.gender)
    public EditText gender;

    /**
     * Created in onViewCreated. onActivityResult reads its context, repository and view, so it
     * must be set before a photo result arrives.
     */
    public ForgotPresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment, container, false);
    }

    @Override
    public final void onResume() {
        // Each resume sets the title, clears the host's action listener and makes this fragment
        // the host's locationCallback.
        super.onResume();
        ((HostActivity) (requireActivity())).setTitle(getString(R.string.my_profile));
        ((HostActivity) (requireActivity())).clearActionListener();
        ((HostActivity) requireActivity()).locationCallback = this;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null bitmap ends the method with no effect. Otherwise the image is JPEG-compressed at
        // quality 30 and Base64-encoded with DEFAULT flags, which wrap lines. When the network is
        // up, it is sent in an UpdateProfilePictureRequest with the user's token, and the reply
        // goes to a MultiRoleHandler built with the presenter and the user.
        Bitmap bitmap = CameraHelper.getImageFromResult(requireContext(), requestCode, resultCode, data);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            byte[] bytes = baos.toByteArray();
            ForgotPresenter presenter = this.presenter;
            String encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
            String message = requireActivity().getString(R.string.updating_profile_picture_please_wait);
            if (NetworkUtils.isNetworkAvailable((Context) presenter.context)) {
                MultiRoleHandler handler = (MultiRoleHandler) presenter.repository;
                UserNew user = ((TaskDispatcher) ((ActionHolder) handler.secondary).extra).getLoggedInUser();
                UpdateProfilePictureRequest request = new UpdateProfilePictureRequest();
                request.setAccessToken(user.getAccessToken());
                request.setBase64String(encodedImage);
                // The loading dialog is shown only on the online path, right before the call is
                // enqueued, so the offline branch has nothing to dismiss.
                LoadingDialog.show(message);
                ((ApiService) ((ResponseHandler) handler.primary).payload).updateProfilePicture(request)
                        .enqueue(new MultiRoleHandler(presenter, user, 16));
            } else {
                // presenter.view is this fragment, passed as this when the presenter was built.
                Fragment fragment = (Profile) presenter.view;
                DialogUtils.createDialog(fragment.requireActivity(), fragment.getResources().getString(R.string.network_not_available),
                        fragment.getResources().getString(R.string.internet_connection_not_available),
                        true,
                        "Ok",
                        "",
                        null,
                        null).show();
            }
        }
    }

    /**
     * Left empty, so the result of the camera permission request is not acted on here.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        MultiRoleHandler handler;
        // The handler is assigned inside the constructor call so that the same instance supplies
        // the logged-in user below.
        this.presenter = new ForgotPresenter(requireContext(),
                handler = MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18)),
                this, 9);
        UserNew user = ((TaskDispatcher) ((ActionHolder) handler.secondary).extra).getLoggedInUser();
        // With no stored user, or for any null field, the views keep their layout text.
        if (user != null) {

            if (user.getProfilePicture() != null) {
                loadProfilePicture(user.getProfilePicture());
            }
            if (user.getUsername() != null) {
                username.setText(user.getUsername());
            }
            if (user.getOffice() != null) {
                office.setText(user.getOffice());
            }
            if (user.getDesignation() != null) {
                designation.setText(user.getDesignation());
            }
            if (user.getEmailID() != null) {
                email.setText(user.getEmailID());
            }
            if (user.getMobileNumber() != null) {
                mobileNumber.setText(user.getMobileNumber());
            }
            if (user.getGender() != null) {
                gender.setText(user.getGender());
            }
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Only logs; the fix is neither stored nor shown.
        LoggerFactory.log();
    }


    /**
     * Loads the URL into the round photo view with a circle crop, override(100, 0) and the avatar
     * drawable as placeholder. It then passes the same URL and placeholder to the host activity's
     * drawer.
     */
    public final void loadProfilePicture(String profilePicture) {
        //now load image to the profile
        RequestOptions requestOptions = new RequestOptions().transform(new CircleCrop());
        requestOptions = requestOptions.override(100, 0)
                .placeholder(ContextCompat.getDrawable(this.requireActivity(), R.drawable.ic_avatar));
        Glide.with(this)
                .load(profilePicture)
                .apply(requestOptions)
                .into(profilePhoto);
        //load image to drawer also
        ((HostActivity) requireActivity()).setDrawerProfilePicture(profilePicture,
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_avatar));
    }

    /**
     * Shows the same generic server-unavailable dialog as the office location screen, with "Ok",
     * an empty second label and no handlers.
     */
    public final void showErrorDialog() {
        DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng),
                getResources().getString(R.string.server_unavailable),
                true,
                "Ok",
                "",
                null,
                null).show();
    }

    /**
     * Bound to the photo view through Profile_ViewBinding.
     */
    @OnClick(R.id.profilePhoto)
    public void profilePicture() {
        //first check camera permission
        int status = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
        // Without camera permission, only a request with code 408 is made. The camera opens only
        // on a tap made while permission is already granted.
        if (status != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 408);
        } else {
            // These are static fields on CameraHelper, so the 300 by 300 size is set right before
            // each openCamera call.
            CameraHelper.imageHeight = 300;
            CameraHelper.imageWidth = 300;
            CameraHelper.openCamera(this);
        }
    }
}
