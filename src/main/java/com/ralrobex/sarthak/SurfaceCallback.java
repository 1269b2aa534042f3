/*
 * Keeps CameraSurfacePreview's surfaceAvailable flag in step with the holder's surface lifecycle.
 */
package com.ralrobex.sarthak;

import android.view.SurfaceHolder;

import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;

import java.io.IOException;

/**
 * Tells the preview when its surface comes and goes. A new surface retries a pending start.
 */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final CameraSurfacePreview preview;

    public SurfaceCallback(CameraSurfacePreview preview) {
        this.preview = preview;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The flag is set before startIfReady, so that call sees the surface as usable.
        this.preview.surfaceAvailable = true;
        try {
            this.preview.startIfReady();
        } catch (IOException e) {
            LoggerFactory.tag("CameraSurfacePreview").error(e.getMessage());
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; nothing is stopped here.
        this.preview.surfaceAvailable = false;
    }
}
