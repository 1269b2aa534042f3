/*
 * Mutable fields; format starts at -1, while the others start at zero.
 */
package com.ralrobex.sarthak;

/**
 * Size, rotation code (0 to 3, quarter turns) and image format of a camera frame.
 */
public final class FrameSize {
    public int width;
    public int height;
    public int rotation;
    public int format = -1;
}
