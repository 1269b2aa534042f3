package com.ralrobex.sarthak;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Applies delegate to the GIF's first frame and stores the result on the frame loader. The GIF
 * resource itself is returned unchanged.
 */
public final class GifFrameTransformation implements ImageTransformation {

    public final ImageTransformation delegate;

    public GifFrameTransformation(ImageTransformation delegate) {
        NullChecker.checkNotNull(delegate, "Argument must not be null");
        this.delegate = delegate;
    }

    /**
     * Cache key, equals and hashCode all depend only on delegate, so wrappers of equal delegates
     * are interchangeable.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = (GifDrawable) resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Bitmap firstFrame = ((FrameLoader) gifDrawable.state.frameLoader).firstFrame;
        BitmapFrameResource bitmapResource = new BitmapFrameResource(firstFrame, bitmapPool);
        Resource transformed = delegate.transform(context, bitmapResource, outWidth, outHeight);
        // Recycle the temporary wrapper only when delegate returned a different resource;
        // otherwise it is the result.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap transformedFrame = (Bitmap) transformed.get();
        ((FrameLoader) gifDrawable.state.frameLoader).setFrameTransformation(delegate, transformedFrame);
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) o;
            return delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
