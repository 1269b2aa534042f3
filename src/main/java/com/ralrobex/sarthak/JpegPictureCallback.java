/*
 * Runs when the camera delivers the JPEG: it restarts the preview under the camera lock, converts
 * the bytes on the calling thread, and posts only the view updates to the main looper. listener
 * must be set before the picture arrives; with no listener or no data the loading dialog is simply
 * closed and nothing is shown.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.ralrobex.sarthak.view.notification.MarkRandom;

/**
 * Receives the JPEG of a MarkRandom capture. The preview is restarted, the picture is kept Base64
 * encoded on the presenter for marking, and the screen switches to the confirm options.
 */
public final class JpegPictureCallback implements Camera.PictureCallback {
    public final CameraConfig cameraConfig;
    public MarkRandom listener;

    public JpegPictureCallback(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // Holding cameraLock keeps the camera from being swapped or released by code using the
        // same lock between the null check and startPreview.
        synchronized (this.cameraConfig.cameraLock) {
            if (this.cameraConfig.camera != null) {
                this.cameraConfig.camera.startPreview();
            }
        }
        // Read once into a final local, so the posted Runnable uses the listener seen now even if
        // the field changes before it runs.
        final MarkRandom view = this.listener;
        if (view == null || data == null) {
            LoadingDialog.dismiss();
            return;
        }
        // Encoding and bitmap decoding happen before posting, so the main thread only assigns the
        // string and updates views.
        final String encoded = Base64.encodeToString(data, Base64.DEFAULT);
        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.presenter.encodedImage = encoded;
                view.showCapturedImage(bitmap);
                view.btnCapture.setVisibility(View.GONE);
                view.captureConfirmationOptionView.setVisibility(View.VISIBLE);
                LoadingDialog.dismiss();
            }
        });
    }
}
