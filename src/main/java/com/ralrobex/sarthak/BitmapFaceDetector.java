/*
 * Runs the ML Kit face detector on a frame's bitmap, blocking until the detection task finishes.
 * It returns the faces as a SparseArray indexed 0 to n−1.
 */
package com.ralrobex.sarthak;

import android.util.SparseArray;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.util.List;

/**
 * Finds the faces in a still frame's bitmap, keyed by their position in the result.
 */
public final class BitmapFaceDetector extends Detector {
    public final FaceDetectorImpl detector;

    public BitmapFaceDetector(FaceDetectorImpl detector) {
        this.detector = detector;
    }

    @Override
    public SparseArray<FaceResult> detect(FrameData frame) {
        if (frame.bitmap == null) {
            // Only bitmap frames are handled; a frame that carries only raw image data is
            // rejected.
            throw new IllegalArgumentException("No frame bitmap to detect faces in");
        }
        // Metadata rotation counts quarter turns, so 1 becomes 90 degrees and 3 becomes 270.
        Task<List> task = this.detector.process(InputImage.fromBitmap(frame.bitmap, frame.metadata.rotation * 90));
        List faces;
        try {
            // A finished task is read directly, so a caller on the main thread is not refused.
            faces = task.isComplete() ? task.getResult() : Tasks.await(task);
        } catch (Exception e) {
            // Both a failed task and an interrupted wait surface as this unchecked exception.
            throw new IllegalStateException("Face detection failed", e);
        }
        SparseArray<FaceResult> result = new SparseArray<>();
        for (int i = 0; i < faces.size(); i++) {
            // Keys rise in detection order, so append can add each entry at the end.
            result.append(i, (FaceResult) faces.get(i));
        }
        return result;
    }
}
