/*
 * ViewGroup that hosts a SurfaceView for the camera preview. It starts the camera only when a
 * start has been requested and the surface is available. start, the surface callback and onLayout
 * each call startIfReady, so whichever condition is met last triggers the start. On layout, the
 * child is scaled to cover the whole view at the preview's aspect ratio, with the overflow split
 * evenly on both sides. The overlay receives the preview size, ordered to match the screen
 * orientation.
 */
package com.ralrobex.sarthak.utils.face;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ralrobex.sarthak.CameraConfig;
import com.ralrobex.sarthak.SurfaceCallback;
import androidx.core.content.ContextCompat;

import com.ralrobex.sarthak.PreviewSize;
import com.ralrobex.sarthak.LoggerFactory;

import java.io.IOException;

public class CameraSurfacePreview extends ViewGroup {
    public final SurfaceView surfaceView;
    /**
     * Both flags start false; this class only reads surfaceAvailable and never sets it.
     */
    public boolean startRequested;
    public boolean surfaceAvailable;
    public CameraConfig cameraSource;
    public CameraOverlay overlay;
    public final Context context;

    public CameraSurfacePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.startRequested = false;
        this.surfaceAvailable = false;
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        this.addView(this.surfaceView);
    }

    /**
     * Any orientation other than portrait or landscape is logged and treated as landscape.
     */
    public final boolean isPortraitMode() {
        int orientation = this.context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        LoggerFactory.tag("CameraSurfacePreview").debug();
        return false;
    }

    public final void start(CameraConfig cameraSource, CameraOverlay cameraOverlay) throws IOException {
        this.overlay = cameraOverlay;
        // A null source stops the current camera; the reference is then cleared and no start is
        // requested.
        if (cameraSource == null) {
            this.stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            this.startRequested = true;
            this.startIfReady();
        }
    }

    public final void startIfReady() throws IOException {
        if (this.startRequested && this.surfaceAvailable) {
            int permission = ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA);
            // Without camera permission this returns early and leaves startRequested true, so a
            // later call can retry once permission is granted.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            CameraConfig source = this.cameraSource;
            SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
            synchronized (source.cameraLock) {
                // The camera is created only when none is open, so repeated calls do not reopen
                // it. The display is attached before startPreview, and the frame processor is
                // marked active before its thread starts.
                if (source.camera == null) {
                    source.camera = source.createCamera();
                    source.camera.setPreviewDisplay(surfaceHolder);
                    source.camera.startPreview();
                    source.processingThread = new Thread(source.frameProcessor);
                    source.frameProcessor.setActive(true);
                    Thread thread = source.processingThread;
                    if (thread != null) {
                        thread.start();
                    }
                }
            }
            if (this.overlay != null) {
                PreviewSize size = this.cameraSource.previewSize;
                int sizeWidth = size.width;
                int sizeHeight = size.height;
                // Example: a 640x480 preview gives setCameraInfo(480, 640) in portrait and (640,
                // 480) in landscape.
                int min = Math.min(sizeWidth, sizeHeight);
                int max = Math.max(sizeWidth, sizeHeight);
                if (this.isPortraitMode()) {
                    this.overlay.setCameraInfo(min, max, this.cameraSource.rotation);
                } else {
                    this.overlay.setCameraInfo(max, min, this.cameraSource.rotation);
                }
                // Graphics from an earlier session are dropped so that stale shapes are not drawn
                // at the new size.
                this.overlay.clearGraphics();
            }
            // Clearing the request keeps later layout passes from repeating the start.
            this.startRequested = false;
        }
    }

    public final void stop() {
        // Only the source is stopped; the reference and startRequested are left unchanged.
        CameraConfig source = this.cameraSource;
        if (source != null) {
            source.stop();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        CameraConfig source = this.cameraSource;
        PreviewSize previewSize;
        int previewWidth;
        int previewHeight;
        if (source != null && (previewSize = source.previewSize) != null) {
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
        } else {
            // A default of 320x240 is used until a source with a preview size exists.
            previewWidth = 320;
            previewHeight = 240;
        }
        // In landscape the preview dimensions are swapped, so the preview's height is compared
        // against the view's width.
        if (!this.isPortraitMode()) {
            int swap = previewWidth;
            previewWidth = previewHeight;
            previewHeight = swap;
        }
        int width = right - left;
        int height = bottom - top;
        float widthRatio = (float)width / (float)previewHeight;
        float heightRatio = (float)height / (float)previewWidth;
        int offsetY;
        int offsetX;
        // Scale the children to fill the view, centering the overflow
        if (widthRatio > heightRatio) {
            int scaledHeight = (int) ((float)previewWidth * widthRatio);
            offsetY = (scaledHeight - height) / 2;
            height = scaledHeight;
            offsetX = 0;
        } else {
            int scaledWidth = (int) ((float)previewHeight * heightRatio);
            offsetX = (scaledWidth - width) / 2;
            width = scaledWidth;
            offsetY = 0;
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            // Negative offsets push the child past the left or top edge. In the example above, the
            // child is laid out at (-180, 0, 1260, 1920).
            this.getChildAt(i).layout(offsetX * -1, offsetY * -1, width - offsetX, height - offsetY);
        }
        try {
            // Layout is also a start trigger; an IOException from starting the camera is logged,
            // not rethrown.
            this.startIfReady();
        } catch (IOException e) {
            LoggerFactory.tag("CameraSurfacePreview").error();
        }
    }
}
