/*
 * Runnable whose work is chosen by kind. In run, only kind 4 does anything: it stores a camera
 * frame on the old attendance fragment when face detection found at least one face.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance;

/**
 * Runnable posted to another thread, chosen by kind. Kind 4 hands detected faces to the mark
 * attendance screen on the UI thread: with at least one face, the frame becomes the picture that
 * the capture button sends. Kinds 0 and 1 carry a call result and a call failure to the callback.
 */
public final class PostedCallback implements Runnable {
    public final Object owner;
    public final Object target;
    public final Object value;
    public final int kind;

    public PostedCallback(Object owner, Object target, Object value, int kind) {
        this.owner = owner;
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            MarkAttendance fragment = (MarkAttendance) owner;
            SparseArray faces = (SparseArray) target;
            // A null or empty face set leaves the previous capturedBitmap in place, so the capture
            // button keeps the last frame that had a face.
            if (faces != null && faces.size() > 0) {
                // For kind 4, value must be a Bitmap or this cast throws.
                fragment.capturedBitmap = (Bitmap) value;
            }
        }
    }
}
