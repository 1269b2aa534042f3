/*
 * Overlay graphic that outlines the latest face with a green five-pixel stroke. face is volatile,
 * so a detection thread can swap it while draw reads one snapshot on the UI thread.
 */
package com.ralrobex.sarthak;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ralrobex.sarthak.utils.face.CameraOverlay;

/**
 * Draws a box around the tracked face on the camera overlay. Face coordinates are scaled by the
 * overlay's preview scale and mirrored, since the preview is from the front camera.
 */
public final class DrawableOverlayGraphic {
    public final CameraOverlay overlay;
    public final Paint boxPaint = new Paint();
    public volatile FaceResult face;

    public DrawableOverlayGraphic(CameraOverlay overlay) {
        this.overlay = overlay;
        this.boxPaint.setColor(Color.GREEN);
        this.boxPaint.setStyle(Paint.Style.STROKE);
        this.boxPaint.setStrokeWidth(5.0F);
    }

    public final void draw(Canvas canvas) {
        // Read once into a local so that every edge comes from the same face, even if the field
        // changes during the draw.
        FaceResult current = this.face;
        if (current == null || current.boundingBox == null) {
            return;
        }
        Rect box = current.boundingBox;
        // Mirroring swaps the edges: with a view 1000 wide, scale 2 and a box from 100 to 200,
        // left is 1000-400=600 and right is 1000-200=800.
        float left = this.overlay.getWidth() - box.right * this.overlay.widthScale;
        float right = this.overlay.getWidth() - box.left * this.overlay.widthScale;
        float top = box.top * this.overlay.heightScale;
        float bottom = box.bottom * this.overlay.heightScale;
        canvas.drawRect(left, top, right, bottom, this.boxPaint);
    }
}
