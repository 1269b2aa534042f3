/*
 * Runs each camera frame through ML Kit face detection and allows face recognition only after a
 * blink. detect turns the frame into an upright bitmap, requires exactly one face, and feeds it to
 * detectBlink, which sets eye-closed and eye-reopened flags that stay set across frames. These
 * flags, blinkVerified and identifyAttempts persist between calls and are cleared when more than
 * five seconds pass between qualifying frames. Once a blink is verified and two more frames have
 * arrived, the face is cropped from a mirrored copy, scaled to 112x112 and passed to FaceEmbedder.
 * The outcome goes to ApiCallback or is posted to the MarkAttendance view.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.android.gms.internal.mlkit_vision_common.zzlg;
import com.google.android.gms.internal.mlkit_vision_common.zzli;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FaceBlinkAnalyzer extends Detector {
    /**
     * Stays true after a verified blink until the five-second reset, so later frames go straight
     * to identification.
     */
    public boolean blinkVerified;
    public final ApiCallback attendanceCallback;
    public final String expectedName;
    public final boolean enrollMode;

    /**
     * Each flag stays set once set, until the reset in detect, so the closing and reopening can be
     * spread over many frames.
     */
    public boolean leftEyeClosed, leftEyeReopened, rightEyeClosed, rightEyeReopened;

    public final FaceEmbedder faceEmbedder;

    public final FaceDetector faceDetector;
    /**
     * Wall-clock time of the last frame that had exactly one face; starting it at construction
     * keeps the first frame from triggering the reset.
     */
    public long lastFrameTime;
    /**
     * Counts frames since the blink was verified; recognition runs only once it reaches 2.
     */
    public int identifyAttempts;

    public FaceBlinkAnalyzer(FaceDetectorImpl detector, ApiCallback callback, FaceEmbedder embedder, String userName, boolean enroll) {
        faceDetector = detector;
        attendanceCallback = callback;
        faceEmbedder = embedder;
        lastFrameTime = System.currentTimeMillis();
        expectedName = userName;
        enrollMode = enroll;
    }

    /**
     * Returns the detected faces keyed by their list position, 0 to n-1, or an empty array when
     * conversion fails or no usable face is found. In enroll mode most early-return paths also
     * report onEnrollResult(false).
     */
    @Override
    public final SparseArray<FaceResult> detect(FrameData frame) {
        SparseArray<FaceResult> detectedFaces = new SparseArray<>();
        Bitmap originalBitmap;

        try {
            Matrix rotationMatrix = new Matrix();

            // Use the appropriate rotation based on frame orientation
            switch (frame.metadata.rotation) {
                // Codes 1, 2 and 3 map to 90, 180 and 270 degrees; any other value leaves the
                // identity matrix. The matrix only affects frames that carry NV21 data instead of
                // a ready bitmap.
                case 1:
                    rotationMatrix.postRotate(90);
                    break;
                case 2:
                    rotationMatrix.postRotate(180);
                    break;
                case 3:
                    rotationMatrix.postRotate(270);
                    break;
            }

            originalBitmap = toBitmap(frame, rotationMatrix);
        } catch (Exception e) {
            // A failed conversion returns the empty array without any status update.
            return detectedFaces;
        }
        float faceLeft;
        float faceTop;
        float faceWidth;
        float faceHeight;
        try {

            if (originalBitmap == null) {
                attendanceCallback.showStatus("Face not detect");
                if(enrollMode)
                {
                    attendanceCallback.onEnrollResult(false);
                }
                return new SparseArray<>();
            }

            // Detect faces on the bitmap
            long startTime = SystemClock.elapsedRealtime();
            InputImage image = InputImage.fromBitmap(originalBitmap, 0);
            zzli.zza(zzlg.zzb("vision-common"), -1, 1, startTime, originalBitmap.getHeight(), originalBitmap.getWidth(), originalBitmap.getAllocationByteCount(), 0);
            // Tasks.await blocks this thread until the detector finishes and throws when called on
            // the main thread, so detect must run in the background; a detection failure lands in
            // the catch that returns detectedFaces.
            List<FaceResult> faceList = (List<FaceResult>) Tasks.await(faceDetector.process(image));


            Matrix flipMatrix = new Matrix();
            flipMatrix.postScale(-1f, 1f); // Horizontal mirror
             // Detection ran on the unmirrored bitmap, but the crop later comes from this
             // horizontally mirrored copy, so the face box has to be reflected before use.
             originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,originalBitmap.getWidth(), originalBitmap.getHeight(), flipMatrix, true);



            if (faceList != null && !faceList.isEmpty()) {
                for (int i = 0; i < faceList.size(); i++) {
                    detectedFaces.append(i, faceList.get(i));
                }
            }

            if (detectedFaces.size() == 0) {
                attendanceCallback.showStatus("Face not detect");
                if(enrollMode)
                {
                    attendanceCallback.onEnrollResult(false);
                }
                return new SparseArray<>();
            }
            // With several faces the array is returned unchanged and the blink state is left
            // untouched.
            if (detectedFaces.size() != 1) {
                attendanceCallback.showStatus("More than one face found");
                return detectedFaces;
            }
            FaceResult face = detectedFaces.get(detectedFaces.keyAt(0));
            if (face == null) {
                attendanceCallback.showStatus("Face not detect");
                if(enrollMode)
                {
                    attendanceCallback.onEnrollResult(false);
                }
                return new SparseArray<>();
            }


            Rect faceBounds = face.boundingBox;
            // Create a mirrored left position for cropping
            faceLeft =  (originalBitmap.getWidth() - faceBounds.right);

            faceTop = faceBounds.top;
            faceWidth = faceBounds.width();
            faceHeight = faceBounds.height();



            // Reset the blink state when no frame arrived for 5 seconds
            if (System.currentTimeMillis() - lastFrameTime > 5000) {
                LoggerFactory.tag("FCDCDA").mark();
                blinkVerified = false;
                 leftEyeClosed = leftEyeReopened = rightEyeClosed = rightEyeReopened = false;
                 identifyAttempts = 0;
            }
            // Only frames with exactly one face update this, so a run of empty or crowded frames
            // longer than five seconds still triggers the reset.
            lastFrameTime = System.currentTimeMillis();


            // Each frame only feeds detectBlink and returns until both eyes have closed and
            // reopened; the frame that completes the blink also returns here, so identification
            // starts on a later frame.
            if (!blinkVerified) {
                attendanceCallback.showStatus(("Please blink your eyes"));

                blinkVerified = detectBlink(face);

                if (blinkVerified) {
                // Reset identify attempt counter when a new blink is detected
                    identifyAttempts = 0;
                    LoggerFactory.tag("FCDCDA").mark();
                }
                if(enrollMode)
                {
                    attendanceCallback.onEnrollResult(false);
                }
                return detectedFaces;
            }

            // After blink: wait for 2 frames before attempting identify
            identifyAttempts++;
            LoggerFactory.tag("FCDCDA").mark();
            attendanceCallback.showStatus(("Identifying please wait..."));
        } catch (Exception e) {
            return detectedFaces;
        }
        MarkAttendance markAttendance = (MarkAttendance) attendanceCallback.owner;
        try {

            // Trace: the blink completes on frame A, frame A+1 raises identifyAttempts to 1 and
            // returns here, and frame A+2 raises it to 2 and continues. The counter keeps growing
            // after that, so every later frame also runs recognition until the reset.
            if (identifyAttempts < 2) {
                if(enrollMode)
                {
                    attendanceCallback.onEnrollResult(false);
                }
                return detectedFaces;
            }
            // Bounds check after possible mirroring
            if (faceLeft < 0 || faceTop < 0 || faceLeft + faceWidth > originalBitmap.getWidth() || faceTop + faceHeight > originalBitmap.getHeight()) {
                if(enrollMode)
                {
                    attendanceCallback.onEnrollResult(false);
                }
                LoggerFactory.tag("FCDCDA").mark();
                return new SparseArray<>();
            }
            LoggerFactory.tag("FCDCDA").mark();


            // The crop comes from the mirrored bitmap, so faceMatch.crop holds the face in
            // mirrored orientation.
            Bitmap croppedFaceBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    (int) Math.max( faceLeft,0.0f),
                    (int) Math.max( faceTop,0.0f),
                    (int) faceWidth,
                    (int) faceHeight,
                    null,
                    true
            );

            LoggerFactory.tag("FCDCDA").mark();


            Bitmap faceCrop = Bitmap.createBitmap(112,112, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(faceCrop);
            // Each axis is scaled separately, so a non-square box is stretched: a 224x160 crop
            // gives scaleX 0.5 and scaleY 0.7 and fills the 112x112 bitmap exactly.
            float scaleX = 112f / croppedFaceBitmap.getWidth();
            float scaleY = 112f / croppedFaceBitmap.getHeight();
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(scaleX, scaleY);

            canvas.drawBitmap(croppedFaceBitmap, scaleMatrix, null);
            LoggerFactory.tag("FCDCDA").mark();
            final boolean save;
            // saveRequested is cleared as it is read, so one request saves the embedding of one
            // frame only.
            if(markAttendance.saveRequested )
            {
                markAttendance.saveRequested = false;
                save = true;
            }
            else {
                save = false;
            }
            ArrayList<FaceMatch> embeddings = faceEmbedder.recognizeImage(faceCrop, save);
            String obtainedName = "";
            Object extra = null;
            if (!embeddings.isEmpty()) {
                extra = embeddings.get(0).extra;
                LoggerFactory.tag("ABCD_FACE").log( embeddings.get(0).distance);
                // Only the first entry is examined; a distance below 0.80 accepts its name, so
                // 0.65 accepts it while 0.85 leaves obtainedName empty.
                if(embeddings.get(0).distance < 0.80f) {
                    obtainedName = embeddings.get(0).name;
                }
                LoggerFactory.tag("FCDCDA").mark();
            }
            else
            {
                LoggerFactory.tag("FCDCDA").mark();

            }


            // A pending save takes priority over enroll mode, and enroll mode skips the name
            // comparison entirely.
            if(save)
            {
                FaceMatch faceMatch = new FaceMatch("", 1f, new RectF());
                faceMatch.extra = extra;
                faceMatch.crop = croppedFaceBitmap;
                // View.post queues each result task to run on the UI thread of the MarkAttendance
                // view.
                markAttendance.textViewTitle.post(new CallbackRunnable(attendanceCallback, faceMatch, faceCrop, 5));
            }

            else if(enrollMode)
            {
                attendanceCallback.onEnrollResult(true);
            }
            else if(obtainedName.equals(expectedName) )
            {
                markAttendance.textViewTitle.post(new ShowFaceTask(attendanceCallback, originalBitmap, 10));
            }
            else
            {
                // Any mismatch ends here, including an empty embedding list or a distance of 0.80
                // or more, unless expectedName is itself empty.
                markAttendance.textViewTitle.post(new DelayedNavigation(attendanceCallback, 10));
            }
        } catch (Exception e) {
        }

        return detectedFaces;
    }

    /**
     * A frame that already carries a bitmap is returned as it is, without rotationMatrix.
     * Otherwise the NV21 bytes are compressed to lossy JPEG at quality 50, decoded and then
     * rotated.
     */
    public final Bitmap toBitmap(FrameData frame, Matrix rotationMatrix) {
        Bitmap bitmap  = frame.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        // Get image dimensions
        int width = frame.metadata.width;
        int height = frame.metadata.height;
        // Create a YuvImage from the byte array
        YuvImage yuvImage;


        // requireNonNull throws if getImageData returns null, and detect turns that into an empty
        // result.
        yuvImage = new YuvImage(Objects.requireNonNull(frame.getImageData()).array(), ImageFormat.NV21, width, height, null);

        // Convert YuvImage to byte array
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 50, out);
        byte[] byteArray = out.toByteArray();

        // Decode the byte array to a Bitmap
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        // For 90 and 270 degrees the copy has width and height swapped, so the detector sees an
        // upright frame.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMatrix, true);

        return bitmap;
    }

    /**
     * Returns true only once each eye has been seen below 0.2 open probability and, on a later
     * frame, above 0.8; the two eyes may close on different frames.
     */
    public final boolean detectBlink(FaceResult face) {
        float leftEyeOpenProbability = 1.0f;
        float rightEyeOpenProbability = 1.0f;
        try {
            // Try to get the open probability values
            Float leftProb = face.leftEyeOpenProbability < 0 || face.leftEyeOpenProbability > 1 ? null : face.leftEyeOpenProbability;
            if (leftProb != null) {
                leftEyeOpenProbability = leftProb;
            }
        } catch (Exception e) {
            // Ignore, keep default value
        }

        try {
            Float rightProb = face.rightEyeOpenProbability <0 || face.rightEyeOpenProbability >1 ? null : face.rightEyeOpenProbability;
            if (rightProb != null) {
                rightEyeOpenProbability = rightProb;
            }
        } catch (Exception e) {
            // Ignore, keep default value
        }
        // Trace for one eye with probabilities 0.9, 0.1, 0.5 and 0.85: the second frame sets
        // closed, the 0.5 frame changes nothing, and the fourth frame sets reopened.
        if(!leftEyeClosed) {
            leftEyeClosed = (leftEyeOpenProbability < 0.2);
        }
        if(!rightEyeClosed) {
            rightEyeClosed = (rightEyeOpenProbability < 0.2);
        }
        if(leftEyeClosed && !leftEyeReopened) {
            leftEyeReopened = leftEyeOpenProbability > 0.8;
        }
        if(rightEyeClosed && !rightEyeReopened) {
            rightEyeReopened = rightEyeOpenProbability > 0.8;
        }

        // None of the flags are cleared here, so once this returns true it keeps doing so until
        // detect resets them.
        return leftEyeClosed && rightEyeClosed && leftEyeReopened && rightEyeReopened;
    }
}
