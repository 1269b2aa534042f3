package com.ralrobex.sarthak;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Callbacks of a bitmap decode.
 */
public interface BitmapDecodeCallbacks {
    void markBufferEnd();

    void onBitmapReady(Bitmap bitmap, BitmapPool bitmapPool);
}
