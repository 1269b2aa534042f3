/*
 * Detector that runs the ML Kit face detector synchronously on each frame. detect turns the frame
 * into an upright bitmap, waits for the detection task and keys each face by its list index. Only
 * on success does it hand the faces and bitmap to the listener, and then it returns the faces to
 * receiveFrame. Releasing detaches the processor first and then closes the detector.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Detects faces in each camera frame and passes them, with the frame as an upright bitmap, to the
 * listener. A frame that cannot be converted or detected yields no faces.
 */
public final class FaceProcessor extends Detector {
    public final FaceDetectorImpl faceDetector;
    public final BitmapCaptureListener listener;

    public FaceProcessor(FaceDetectorImpl faceDetector, BitmapCaptureListener listener) {
        this.faceDetector = faceDetector;
        this.listener = listener;
    }

    @Override
    public final SparseArray<FaceResult> detect(FrameData frame) {
        SparseArray<FaceResult> faces = new SparseArray<>();
        Bitmap bitmap;
        try {
            bitmap = toBitmap(frame);
            // Tasks.await blocks the calling thread and throws on the main thread, so detect must
            // run elsewhere. Rotation 0 is passed because toBitmap has already turned the bitmap
            // upright.
            List<FaceResult> found = (List<FaceResult>) Tasks.await(this.faceDetector.process(InputImage.fromBitmap(bitmap, 0)));
            if (found != null) {
                for (int i = 0; i < found.size(); i++) {
                    faces.append(i, found.get(i));
                }
            }
        } catch (Exception e) {
            // Any failure, including an interrupted wait, skips the listener and returns the faces
            // gathered so far, usually none.
            return faces;
        }
        this.listener.onFacesDetected(faces, bitmap);
        return faces;
    }

    /**
     * A frame bitmap is used as it is; NV21 data goes through JPEG and is turned upright by the
     * frame's rotation code (1 to 3 for 90 to 270 degrees).
     */
    public final Bitmap toBitmap(FrameData frame) {
        if (frame.bitmap != null) {
            return frame.bitmap;
        }
        int width = frame.metadata.width;
        int height = frame.metadata.height;
        // NV21 takes width*height*3/2 bytes, for example 640x480 gives 460800; array() requires a
        // buffer backed by an accessible array.
        YuvImage yuvImage = new YuvImage(frame.getImageData().array(), ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frame goes through JPEG at quality 100 because BitmapFactory cannot decode raw NV21,
        // which costs one encode and one decode per frame.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] bytes = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(frame.metadata.rotation * 90);
        // With this matrix createBitmap returns a new bitmap whose width and height are swapped
        // for codes 1 and 3, for example 640x480 becomes 480x640.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public final void release() {
        // super.release runs first, so the processor is detached before the detector closes.
        super.release();
        this.faceDetector.close();
    }
}
