/*
 * Shows the logged-in user's stored face picture and lets them request a face reset. setupViews
 * binds the views, builds a ForgotPresenter around a MultiRoleHandler, reads the logged-in user
 * through that handler, sets up the toolbar and decodes the user's Base64 picture into the image
 * view. A click on the reset button checks connectivity through the presenter's context, shows a
 * loading dialog and sends a resetFace request carrying the user's access token, with the reply
 * handed to an ApiCallback tied to the presenter. Network, server and other failures are shown as
 * one-button dialogs.
 */
package com.ralrobex.sarthak.view.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.FaceResetView;
import com.ralrobex.sarthak.ForgotPresenter;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;

public class FaceReset extends HostActivity implements FaceResetView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.btnReset)
    public Button btnReset;

    public ForgotPresenter service;

    @Override
    public final void setupViews() {
        // Binding looks views up by id in the current content view, so the layout from onCreate
        // must already be set when this runs.
        ButterKnife.bind( this);
        MultiRoleHandler handler;
        service = new ForgotPresenter(
                this,
                handler = MultiRoleHandler.getInstance(
                        ResponseHandler.getClient(),
                        new ActionHolder(getApplicationContext(), 18)
                ),
                this, 5
        );

        // The logged-in user is reached through the handler's secondary ActionHolder, whose extra
        // is cast to TaskDispatcher; either cast throws ClassCastException if the handler holds
        // other types.
        TaskDispatcher dispatcher = (TaskDispatcher) ((ActionHolder) handler.secondary).extra;


        UserNew user = dispatcher.getLoggedInUser();

        // Actionbar setup
        setSupportActionBar( toolbar);

        setTitle( getString( R.string.face_detail_reset));

        // Inherited field; set before the action bar shows its up arrow.
        backIcon = R.drawable.back;

        getSupportActionBar().setDisplayHomeAsUpEnabled( true);


        LoadingDialog.attach(this);

        // Any failure here is caught below, including a null user, a null picture string or text
        // that is not valid Base64.
        try {
            String encodedImageStr = user.getFaceidentityPicture();

            byte[] imageBytes= Base64.decode(encodedImageStr, Base64.DEFAULT);
            // decodeByteArray returns null rather than throwing when the bytes are not a known
            // image format, so undecodable data just leaves the image view empty.
            Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            imageView.setImageBitmap( bmp);
        }catch (Exception e)
        {
            // The exception's message becomes the dialog text and the screen is then closed, so
            // the user never sees an empty reset screen.
            showError(e.getMessage());
            finish();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as the system back button.
        onBackPressed();
        return true;
    }

    public final void showNetworkError() {
        DialogUtils.createDialog(
                this,
                getResources().getString(R.string.network_not_available), // title
                getResources().getString(R.string.internet_connection_not_available), // message
                true,
                "Ok","",
                null,null
        ).show();
    }

    public final void showServerError() {
        DialogUtils.createDialog(
                this,
                getResources().getString(R.string.something_went_worng), // title
                getResources().getString(R.string.server_unavailable), // message
                true,
                "Ok","",
                null,null
        ).show();
    }

    public final void showError(String message) {
        DialogUtils.createDialog(
                this,
                getResources().getString(R.string.something_went_worng), // title
                message, // message
                true,
                "Ok","",
                null,null
        ).show();
    }

    @OnClick(R.id.btnReset)
    public void next(){
        // Connectivity, the error dialog and the request all go through the presenter's context,
        // view and repository rather than through this activity directly.
        ForgotPresenter presenter = this.service;
        if (!NetworkUtils.isNetworkAvailable((Context) presenter.context)) {
            ((FaceResetView) presenter.view).showNetworkError();
        } else {
            LoadingDialog.show("Please wait...");
            OnlyTokenRequest request = new OnlyTokenRequest();
            MultiRoleHandler repository = (MultiRoleHandler) presenter.repository;
            // The access token is read from the logged-in user again at click time, then resetFace
            // is sent through the ApiService held as the primary handler's payload and queued
            // asynchronously.
            request.setAccessToken(((TaskDispatcher) ((ActionHolder) repository.secondary).extra).getLoggedInUser().getAccessToken());
            ((ApiService) ((ResponseHandler) repository.primary).payload).resetFace(request).enqueue(new ApiCallback(presenter, 13));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_reset);
    }

}
