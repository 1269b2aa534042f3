/*
 * Immutable width and height, in pixels, of the camera preview.
 */
package com.ralrobex.sarthak;

/**
 * Width and height of the camera preview, in pixels.
 */
public final class PreviewSize {
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
