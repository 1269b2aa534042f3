/*
 * Header callback for ImageDecoder. Once the image's header is known, it asks the decoder to
 * produce the requested size.
 */
package com.ralrobex.sarthak;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

/**
 * Asks the image decoder for the target size.
 */
public final class ResizingListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int targetWidth;
    public final int targetHeight;
    public final Options options;

    public ResizingListener(int targetWidth, int targetHeight, Options options) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Only positive sizes are applied. A zero or negative side leaves the decoder at the
        // image's own size; for example, 0 by 300 decodes at full size.
        if (targetWidth > 0 && targetHeight > 0) {
            decoder.setTargetSize(targetWidth, targetHeight);
        }
    }
}
