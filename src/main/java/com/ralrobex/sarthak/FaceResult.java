/*
 * Plain mutable holder of one face's bounds and eye scores; all three score fields start at -1, so
 * an unset score reads as unknown.
 */
package com.ralrobex.sarthak;

import android.graphics.Rect;

/**
 * One detected face: its bounds and the eye-open probabilities (a value outside 0..1 means
 * unknown).
 */
public class FaceResult {
    public Rect boundingBox;
    public float leftEyeOpenScore = -1f;
    public float leftEyeOpenProbability = -1f;
    public float rightEyeOpenProbability = -1f;
}
