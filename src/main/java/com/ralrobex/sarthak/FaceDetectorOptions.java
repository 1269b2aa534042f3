/*
 * Mutable set of options with public fields, read when the face detector is built.
 */
package com.ralrobex.sarthak;

/**
 * Options the face detector is built with. The defaults ask for eye-open probabilities, which the
 * blink check reads, and find faces down to a tenth of the image width.
 */
public final class FaceDetectorOptions {
    public int performanceMode = 1;
    public int landmarkMode = 1;
    public int classificationMode = 2;
    public int contourMode = 1;
    public float minFaceSize = 0.1F;
    /**
     * With tracking off, faces carry no identity from one frame to the next.
     */
    public boolean trackingEnabled = false;
}
