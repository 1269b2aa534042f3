/*
 * Opens the camera that faces the requested way and fits its preview to the requested size and
 * frame rate. It then turns the preview to match the display and queues four frame buffers for the
 * buffered preview callback. Callers set context, the requested values and frameProcessor before
 * createCamera. The camera and processingThread fields are reached under cameraLock by both stop
 * and the frame thread. stop and release undo the setup, and the frame thread must be joined
 * before cameraLock is taken.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Camera source for the face screens. Callers fill the requested values, then the preview opens
 * the camera through createCamera; preview frames go to frameProcessor on its own thread.
 * rotation is 0 to 3 in steps of 90 degrees.
 */
public final class CameraConfig {
    public Context context;
    /**
     * These are only targets; the nearest supported size and frame range are chosen instead.
     */
    public int requestedPreviewWidth = 1024;
    public int requestedPreviewHeight = 768;
    public float requestedFps = 30.0F;
    /** 0 is the back camera and 1 the front camera, as in Camera.CameraInfo. */
    public int facing = 0;
    public CameraFrameCallback frameProcessor;
    /**
     * Guards camera against the frame thread, which returns buffers to it.
     */
    public final Object cameraLock = new Object();
    public Camera camera;
    public Thread processingThread;
    public PreviewSize previewSize;
    /**
     * Quarter turns from 0 to 3. Frame metadata copies this value and the detector multiplies it
     * back by 90.
     */
    public int rotation;

    /**
     * Opens the camera facing the requested way, picks the preview size and frame rate nearest
     * the requested ones and starts feeding preview frames to frameProcessor.
     */
    public final Camera createCamera() throws IOException {
        // −1 means that no camera facing the requested way was found.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The first matching camera wins, so later cameras facing the same way are never used.
            if (info.facing == this.facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("Could not find requested camera.");
        }
        // Camera.open throws a RuntimeException when the camera is busy; a null return is checked
        // as well.
        Camera opened = Camera.open(cameraId);
        if (opened == null) {
            throw new IOException("Could not open requested camera.");
        }
        Camera.Parameters parameters = opened.getParameters();
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
        if (size == null) {
            throw new IOException("Could not find suitable preview size.");
        }
        // The frame thread reads this to label each frame's width and height.
        this.previewSize = new PreviewSize(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);
        // Ranges are in thousandths of a frame per second. If there is no list, the camera's
        // default range is kept.
        int[] fpsRange = nearestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        // NV21 is the format the callback buffers are sized for.
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Rotation is applied before setParameters so that parameters.setRotation takes effect.
        setRotation(opened, parameters, cameraId);
        opened.setParameters(parameters);
        // Four buffers keep the camera busy while one frame is being detected.
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        for (int i = 0; i < 4; i++) {
            opened.addCallbackBuffer(new byte[bufferSize]);
        }
        // With buffered callbacks, frames only arrive while buffers are queued, so every buffer
        // has to be handed back.
        opened.setPreviewCallbackWithBuffer(this.frameProcessor);
        return opened;
    }

    public final Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        // A null list gives null, and createCamera then fails with no suitable size.
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // The distance is the sum of the width and height gaps. Against 1024x768, 1280x720
            // scores 304 and 960x720 scores 112, so 960x720 wins. On a tie the earlier size is
            // kept.
            int diff = Math.abs(size.width - this.requestedPreviewWidth) + Math.abs(size.height - this.requestedPreviewHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public final int[] nearestFpsRange(List<int[]> ranges) {
        // 30.0 fps becomes 30000. Against that, [15000,30000] scores 15000 and [30000,30000]
        // scores 0.
        int target = (int) (this.requestedFps * 1000.0F);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges == null) {
            return null;
        }
        for (int[] range : ranges) {
            int diff = Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Matches the preview to the display rotation; a front camera is mirrored, so its angle is
     * turned the other way for display.
     */
    public final void setRotation(Camera opened, Camera.Parameters parameters, int cameraId) {
        int degrees = 0;
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // The display rotation constant is turned into degrees; an unknown value counts as 0.
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        int displayAngle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, a front sensor at 270 on a display at 90 gives angle 0. The same sensor
            // at display 0 gives angle 270 and a display angle of 90.
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // Adding 360 keeps the value non-negative: a back sensor at 90 on a display at 270
            // gives 180.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // For example 270 becomes 3.
        this.rotation = angle / 90;
        opened.setDisplayOrientation(displayAngle);
        // Camera.Parameters.setRotation sets the rotation recorded for captured pictures.
        parameters.setRotation(angle);
    }

    /**
     * Stops the preview and frame thread and closes the camera; the config can be started again.
     * The frame thread is joined before cameraLock is taken, as it takes that lock to hand its
     * last buffer back.
     */
    public final void stop() {
        if (this.frameProcessor != null) {
            // Wakes the frame thread so that it leaves its loop.
            this.frameProcessor.setActive(false);
        }
        if (this.processingThread != null) {
            try {
                this.processingThread.join();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the thread reference is dropped even if the
                // join did not finish.
                Thread.currentThread().interrupt();
            }
            this.processingThread = null;
        }
        synchronized (this.cameraLock) {
            if (this.camera != null) {
                this.camera.stopPreview();
                // The callback is removed before release, so no frame reaches a released camera.
                this.camera.setPreviewCallbackWithBuffer(null);
                try {
                    this.camera.setPreviewDisplay(null);
                } catch (Exception e) {
                    // A failure here is logged, and the camera is still released.
                    LoggerFactory.tag("CameraConfig").error(e.getMessage());
                }
                this.camera.release();
                // Clearing camera stops the frame thread from handing buffers back, and makes a
                // second stop a no-op.
                this.camera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detector behind frameProcessor.
     */
    public final void release() {
        // stop always runs first, so the detector is released only after the frame thread has been
        // joined.
        stop();
        synchronized (this.cameraLock) {
            if (this.frameProcessor != null) {
                this.frameProcessor.release();
            }
        }
    }
}
