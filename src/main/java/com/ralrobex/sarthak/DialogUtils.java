/*
 * Static helpers: a builder for plain alert dialogs, wrappers that create a face detector or a
 * failure result, and a filter that rethrows only unrecoverable throwables.
 */
package com.ralrobex.sarthak;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

/**
 * Builds the app's message dialogs and holds a few small helpers used beside them. The dialog is
 * returned unshown; a null or empty button text leaves that button out.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog createDialog(Context context, String title, String message, boolean cancelable,
                                           String positive, String negative,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        // cancelable decides whether the back key and touches outside the dialog close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        // Because of these checks a dialog can have no buttons at all, for example when both texts
        // are empty; with cancelable false it then closes only when code dismisses it.
        if (positive != null && !positive.isEmpty()) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null && !negative.isEmpty()) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.create();
    }

    public static FaceDetectorImpl createFaceDetector(FaceDetectorOptions options) {
        return new FaceDetectorImpl(options);
    }

    public static ResultFailure createFailure(Throwable exception) {
        return new ResultFailure(exception);
    }

    /**
     * Errors the VM cannot recover from are thrown on; everything else is left to the caller.
     */
    public static void throwIfFatal(Throwable t) {
        // VirtualMachineError, ThreadDeath and LinkageError are the only types rethrown; other
        // Errors such as AssertionError fall through and return normally.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
