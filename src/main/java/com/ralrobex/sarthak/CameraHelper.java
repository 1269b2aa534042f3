/*
 * Starts the system camera for a fragment and reads its reply. The returned bitmap is scaled down
 * to the static size limits, keeping its aspect ratio. newLatLngZoom wraps a map position and zoom
 * in an ApiCallback.
 */
package com.ralrobex.sarthak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * Photo capture for the forms: openCamera starts the camera app for the fragment, and
 * getImageFromResult turns its reply into a bitmap no larger than imageWidth by imageHeight.
 * Also builds the camera update that centres the map on a point.
 */
public final class CameraHelper {
    /**
     * The reply carries this code back, and getImageFromResult checks it.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 2404;
    /**
     * Static limits shared by every caller; 0 disables the limit for that side.
     */
    public static int imageWidth = 0;
    public static int imageHeight = 0;

    private CameraHelper() {
    }

    public static void openCamera(Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fragment.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Returns null unless this is a successful reply to openCamera that carries a picture. A size
     * limit of 0 means no limit.
     */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE_CAPTURE || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return null;
        }
        // Without an output location, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data"
        // extra.
        Object picture = data.getExtras().get("data");
        if (!(picture instanceof Bitmap)) {
            return null;
        }
        Bitmap bitmap = (Bitmap) picture;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1f;
        if (imageWidth > 0 && width > imageWidth) {
            // For example, a 400x300 picture with limits of 200x200 gives 0.5 for the width and
            // 0.667 for the height. The smaller, 0.5, gives 200x150.
            scale = Math.min(scale, imageWidth / (float) width);
        }
        if (imageHeight > 0 && height > imageHeight) {
            scale = Math.min(scale, imageHeight / (float) height);
        }
        // A picture already within the limits is returned as it is; it is never enlarged.
        if (scale >= 1f) {
            return bitmap;
        }
        // Each side is at least 1 pixel, because createScaledBitmap rejects a zero size.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * The camera update that centres the map on latLng at the given zoom.
     */
    public static ApiCallback newLatLngZoom(LatLng latLng, float zoom) {
        // The position and zoom go into the wrapped array in that order.
        return new ApiCallback(ObjectWrapper.wrap(new Object[]{latLng, zoom}));
    }
}
