/*
 * Frame-driven detection with a single swappable result processor guarded by processorLock. detect
 * runs outside the lock, so a slow detection does not block setProcessor or release; only the
 * hand-over of results is serialized. Replacing or releasing a processor first removes the old
 * one's overlay graphic.
 */
package com.ralrobex.sarthak;

import android.util.SparseArray;

/**
 * Base of the frame detectors. receiveFrame runs detect and hands the faces, keyed by position, to
 * the processor set with setProcessor; release tells the processor that detection is done.
 */
public abstract class Detector {
    public final Object processorLock = new Object();
    public ActionHolder processor;

    public abstract SparseArray<FaceResult> detect(FrameData frame);

    /**
     * Passing null detaches the current processor, after which receiveFrame throws until a new one
     * is set.
     */
    public void setProcessor(ActionHolder processor) {
        synchronized (this.processorLock) {
            if (this.processor != null) {
                this.processor.removeOverlayGraphic();
            }
            this.processor = processor;
        }
    }

    public void receiveFrame(FrameData frame) {
        SparseArray<FaceResult> faces = detect(frame);
        synchronized (this.processorLock) {
            if (this.processor == null) {
                throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
            }
            // The wrapper's target is the faces array the processor reads.
            this.processor.receiveDetections(new TaggedWrapper(faces, 0));
        }
    }

    public void release() {
        synchronized (this.processorLock) {
            if (this.processor != null) {
                this.processor.removeOverlayGraphic();
                this.processor = null;
            }
        }
    }
}
