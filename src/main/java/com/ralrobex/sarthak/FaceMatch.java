/*
 * Value holding one recognition result.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One face recognition result: the registered name nearest to the face, its embedding distance
 * (smaller is closer) and where it was found. extra holds the face's embedding, crop the face.
 */
public final class FaceMatch {
    public final String name;
    public final float distance;
    public final RectF location;
    public Object extra;
    public Bitmap crop;

    public FaceMatch(String name, float distance, RectF location) {
        this.name = name;
        this.distance = distance;
        this.location = location;
    }

    /**
     * Gives the name and the distance, for example name "A" at 0.75 gives "A (0.75)".
     */
    @Override
    public final String toString() {
        return this.name + " (" + this.distance + ")";
    }
}
