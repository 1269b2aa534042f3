/*
 * Camera shutter callback whose only method does nothing.
 */
package com.ralrobex.sarthak;

import android.hardware.Camera;

/**
 * Shutter callback for Camera.takePicture; passing one lets the camera play its shutter sound.
 */
public final class ShutterCallback implements Camera.ShutterCallback {
    /**
     * Left empty: nothing else happens when the shutter fires.
     */
    @Override
    public final void onShutter() {
    }
}
