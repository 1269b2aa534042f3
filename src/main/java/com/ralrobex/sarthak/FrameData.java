/*
 * Holder of one frame. metadata is created with the frame and never replaced, while bitmap and
 * imageData start null until the frame's builder sets one of them.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * One frame for face detection: either a bitmap or raw image bytes, with its metadata.
 */
public final class FrameData {
    public final FrameSize metadata = new FrameSize();
    public Bitmap bitmap;
    public ByteBuffer imageData;

    public ByteBuffer getImageData() {
        return this.imageData;
    }
}
