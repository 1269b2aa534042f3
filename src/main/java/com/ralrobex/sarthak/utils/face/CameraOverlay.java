/*
 * Transparent view that draws graphics over a camera preview. Other threads add, remove or clear
 * graphics and set the preview size under lock; each change requests a redraw with postInvalidate,
 * which works from any thread. onDraw takes the same lock, recomputes the scale factors from the
 * view size against the preview size, and draws every graphic.
 */
package com.ralrobex.sarthak.utils.face;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.ralrobex.sarthak.DrawableOverlayGraphic;

import java.util.HashSet;
import java.util.Iterator;

public class CameraOverlay extends View {
    public final Object lock = new Object();
    public int previewWidth;
    /**
     * Both scales stay 1.0 until a nonzero preview size is set, and they change only in onDraw.
     */
    public float widthScale = 1.0F;
    public int previewHeight;
    public float heightScale = 1.0F;
    public int rotation = 1;
    /**
     * A HashSet keeps no draw order, and adding the same graphic twice keeps only one copy.
     */
    public final HashSet graphics = new HashSet();

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addGraphic(DrawableOverlayGraphic graphic) {
        synchronized (this.lock) {
            this.graphics.add(graphic);
        }
        this.postInvalidate();
    }

    public final void clearGraphics() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        this.postInvalidate();
    }

    public final void removeGraphic(DrawableOverlayGraphic graphic) {
        synchronized (this.lock) {
            this.graphics.remove(graphic);
        }
        this.postInvalidate();
    }

    public final void setCameraInfo(int previewWidth, int previewHeight, int rotation) {
        synchronized (this.lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.rotation = rotation;
        }
        this.postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            // A zero preview dimension skips the division and keeps the previous scales. Example:
            // a view 1080 wide over a preview 480 wide gives widthScale 2.25.
            if ((this.previewWidth != 0) && this.previewHeight != 0) {
                this.widthScale = ((float)this.getWidth() / (float)this.previewWidth);
                this.heightScale = ((float)this.getHeight() / (float)this.previewHeight);
            }
            // Drawing under the lock keeps the set from changing during iteration.
            Iterator iterator = this.graphics.iterator();
            while (iterator.hasNext()) {
                ((DrawableOverlayGraphic) iterator.next()).draw(canvas);
            }
        }
    }
}
