/*
 * Callback contract for the faces found in a frame together with that frame's bitmap.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Receives the faces FaceProcessor found in a camera frame, with the frame as a bitmap.
 */
public interface BitmapCaptureListener {
    void onFacesDetected(SparseArray faces, Bitmap bitmap);
}
