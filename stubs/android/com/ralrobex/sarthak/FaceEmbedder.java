// Stand-in for the face-embedding model (no recognition model can be had here): it computes its
// embedding from the face image it is given, so enrolment and matching run as the app wrote them.
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Face classifier: turns a face image into an embedding and finds the nearest registered face.
 * No recognition model is bundled, so the embedding is the face's gray levels at 16x16, centred
 * and scaled to unit length; distances then run from 0 (same image) to 2.
 */
public final class FaceEmbedder {
    public static final int INPUT_SIZE = 112;
    public static final int EMBEDDING_SIDE = 16;
    /** Registered faces by name; each FaceMatch keeps its embedding in extra. */
    public final HashMap<String, FaceMatch> registered = new HashMap<>();

    /**
     * Always returns one result: the nearest registered name, or "?" with the largest distance
     * when nothing is registered. With storeExtra the face's embedding is kept in extra.
     */
    public final ArrayList<FaceMatch> recognizeImage(Bitmap bitmap, boolean storeExtra) {
        float[] embedding = embed(bitmap);
        String nearestName = "?";
        float nearestDistance = Float.MAX_VALUE;
        for (Map.Entry<String, FaceMatch> entry : this.registered.entrySet()) {
            Object known = entry.getValue().extra;
            if (!(known instanceof float[])) {
                continue;
            }
            float distance = distance(embedding, (float[]) known);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestName = entry.getKey();
            }
        }
        ArrayList<FaceMatch> results = new ArrayList<>();
        FaceMatch match = new FaceMatch(nearestName, nearestDistance, new RectF());
        if (storeExtra) {
            match.extra = embedding;
        }
        results.add(match);
        return results;
    }

    public final float[] embed(Bitmap bitmap) {
        Bitmap input = bitmap;
        if (bitmap.getWidth() != INPUT_SIZE || bitmap.getHeight() != INPUT_SIZE) {
            input = Bitmap.createScaledBitmap(bitmap, INPUT_SIZE, INPUT_SIZE, true);
        }
        Bitmap small = Bitmap.createScaledBitmap(input, EMBEDDING_SIDE, EMBEDDING_SIDE, true);
        float[] values = new float[EMBEDDING_SIDE * EMBEDDING_SIDE];
        float mean = 0.0F;
        for (int y = 0; y < EMBEDDING_SIDE; y++) {
            for (int x = 0; x < EMBEDDING_SIDE; x++) {
                int pixel = small.getPixel(x, y);
                float gray = 0.299F * Color.red(pixel) + 0.587F * Color.green(pixel) + 0.114F * Color.blue(pixel);
                values[y * EMBEDDING_SIDE + x] = gray;
                mean += gray;
            }
        }
        mean /= values.length;
        double norm = 0.0;
        for (int i = 0; i < values.length; i++) {
            values[i] -= mean;
            norm += values[i] * values[i];
        }
        norm = Math.sqrt(norm);
        if (norm > 0.0) {
            for (int i = 0; i < values.length; i++) {
                values[i] = (float) (values[i] / norm);
            }
        }
        return values;
    }

    public static float distance(float[] a, float[] b) {
        int length = Math.min(a.length, b.length);
        double sum = 0.0;
        for (int i = 0; i < length; i++) {
            double diff = a[i] - b[i];
            sum += diff * diff;
        }
        return (float) Math.sqrt(sum);
    }
}
