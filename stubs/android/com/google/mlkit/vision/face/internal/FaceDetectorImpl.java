// Stand-in for ML Kit's face detector (ML Kit face detection can't be had here). No detection model
// either, so it finds faces the plain way: skin-coloured pixels, counted on a grid of 8x8 cells,
// joined into connected regions; each region at least minFaceSize of the picture wide is a face.
// An eye's open probability comes from its region in the face's upper half: an open eye shows its
// dark iris there, a closed one only skin and a thin lash line.
package com.google.mlkit.vision.face.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;
import com.ralrobex.sarthak.FaceDetectorOptions;
import com.ralrobex.sarthak.FaceResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FaceDetectorImpl implements FaceDetector {
    private static final int CELL = 8;
    /** Share of dark pixels in an eye region at which the eye counts as fully open. */
    private static final float OPEN_EYE_DARK_SHARE = 0.08f;

    private final FaceDetectorOptions options;
    private boolean closed;

    public FaceDetectorImpl(FaceDetectorOptions options) {
        this.options = options;
    }

    public FaceDetectorOptions getOptions() {
        return options;
    }

    @Override
    public Task<List> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        // The task is already complete when it is returned, and the image's rotation is not
        // applied; ML Kit detects on a background thread and first turns the image upright.
        return Tasks.forResult((List) findFaces(image.getBitmapInternal()));
    }

    @Override
    public void close() {
        closed = true;
    }

    private List<FaceResult> findFaces(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int columns = width / CELL;
        int rows = height / CELL;
        boolean[] skin = new boolean[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int count = 0;
                for (int y = row * CELL; y < (row + 1) * CELL; y++) {
                    for (int x = column * CELL; x < (column + 1) * CELL; x++) {
                        if (isSkin(pixels[y * width + x])) {
                            count++;
                        }
                    }
                }
                skin[row * columns + column] = count * 2 > CELL * CELL;
            }
        }
        List<FaceResult> faces = new ArrayList<>();
        boolean[] seen = new boolean[skin.length];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            // Flood fill of the region's cells, keeping its bounds in cells.
            int left = columns, top = rows, right = -1, bottom = -1;
            ArrayDeque<Integer> todo = new ArrayDeque<>();
            todo.add(start);
            seen[start] = true;
            while (!todo.isEmpty()) {
                int cell = todo.poll();
                int column = cell % columns;
                int row = cell / columns;
                left = Math.min(left, column);
                right = Math.max(right, column);
                top = Math.min(top, row);
                bottom = Math.max(bottom, row);
                int[] next = {column > 0 ? cell - 1 : -1, column < columns - 1 ? cell + 1 : -1,
                        row > 0 ? cell - columns : -1, row < rows - 1 ? cell + columns : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n] && !seen[n]) {
                        seen[n] = true;
                        todo.add(n);
                    }
                }
            }
            Rect box = new Rect(left * CELL, top * CELL, (right + 1) * CELL, (bottom + 1) * CELL);
            if (box.width() < options.minFaceSize * width) {
                continue;
            }
            FaceResult face = new FaceResult();
            face.boundingBox = box;
            // The person's left eye is on the right of the picture.
            face.rightEyeOpenProbability = eyeOpen(pixels, width, box, 0.15f);
            face.leftEyeOpenProbability = eyeOpen(pixels, width, box, 0.55f);
            faces.add(face);
        }
        return faces;
    }

    private static boolean isSkin(int pixel) {
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15;
    }

    /** The eye region spans 30% of the face's width from fromX and the second quarter of its height. */
    private static float eyeOpen(int[] pixels, int width, Rect box, float fromX) {
        int x0 = box.left + (int) (box.width() * fromX);
        int x1 = x0 + (int) (box.width() * 0.3f);
        int y0 = box.top + box.height() / 4;
        int y1 = box.top + box.height() / 2;
        int dark = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int pixel = pixels[y * width + x];
                if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 70) {
                    dark++;
                }
            }
        }
        float share = dark / (float) ((x1 - x0) * (y1 - y0));
        return Math.min(1f, share / OPEN_EYE_DARK_SHARE);
    }
}
