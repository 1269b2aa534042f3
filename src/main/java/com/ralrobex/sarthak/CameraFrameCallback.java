/*
 * Keeps at most one pending preview frame under lock. onPreviewFrame swaps a new frame in and
 * hands the older buffer straight back to the camera. run waits for a frame, labels it with the
 * config's preview size and rotation, and passes it to the detector outside the lock. It then
 * returns the buffer under cameraLock. setActive(false) wakes the thread and ends it.
 */
package com.ralrobex.sarthak;

import android.hardware.Camera;

import java.nio.ByteBuffer;

/**
 * Runs on the camera's processing thread: waits for the newest preview frame and hands it to the
 * detector. Frames that arrive while one is being detected replace each other, so only the
 * latest is used; used buffers go back to the camera.
 */
public final class CameraFrameCallback implements Runnable, Camera.PreviewCallback {
    public final CameraConfig cameraConfig;
    public final Detector detector;
    public final Object lock = new Object();
    /**
     * Starts true so run waits for frames; once false, run returns even if a frame is pending.
     */
    public boolean active = true;
    public byte[] pendingFrame;

    public CameraFrameCallback(CameraConfig cameraConfig, Detector detector) {
        this.cameraConfig = cameraConfig;
        this.detector = detector;
    }

    public final void setActive(boolean active) {
        synchronized (this.lock) {
            this.active = active;
            // Wakes run so it sees the new flag immediately.
            this.lock.notifyAll();
        }
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (this.lock) {
            if (this.pendingFrame != null) {
                // The unprocessed older frame is dropped, and its buffer is requeued so the camera
                // still has a buffer to write into.
                camera.addCallbackBuffer(this.pendingFrame);
            }
            this.pendingFrame = data;
            this.lock.notifyAll();
        }
    }

    public final void release() {
        this.detector.release();
    }

    @Override
    public final void run() {
        while (true) {
            byte[] data;
            FrameData frame;
            synchronized (this.lock) {
                // Waiting in a loop guards against spurious wakeups.
                while (this.active && this.pendingFrame == null) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread just as deactivation does.
                        return;
                    }
                }
                if (!this.active) {
                    return;
                }
                data = this.pendingFrame;
                this.pendingFrame = null;
                frame = new FrameData();
                frame.imageData = ByteBuffer.wrap(data);
                frame.metadata.width = this.cameraConfig.previewSize.width;
                frame.metadata.height = this.cameraConfig.previewSize.height;
                frame.metadata.rotation = this.cameraConfig.rotation;
            }
            try {
                // Detection runs outside lock, so new frames can replace the pending one in the
                // meantime.
                this.detector.receiveFrame(frame);
            } catch (Throwable t) {
                LoggerFactory.tag("CameraFrameCallback").error(t.getMessage());
            } finally {
                // The buffer is returned even if detection throws. Doing it under cameraLock means
                // it never goes to a camera that stop has already released.
                synchronized (this.cameraConfig.cameraLock) {
                    if (this.cameraConfig.camera != null) {
                        this.cameraConfig.camera.addCallbackBuffer(data);
                    }
                }
            }
        }
    }
}
