package com.ralrobex.sarthak;

/**
 * Pool of reusable bitmaps.
 */
public interface BitmapPool {
}
