/*
 * Simulates the camera, location and drawing that the face screens need under Robolectric.
 * setUpDevice adds a back and a front camera to AppTestSupport's device, and surfaceReady fires
 * the preview surface callbacks so the screen opens its camera. show and moveTo feed one NV21
 * frame or one GPS fix and idle the looper until the screen has reacted. Pictures are plain ARGB
 * int arrays of WIDTH x HEIGHT built by wall and face, turned into preview frames by nv21 and into
 * taken photos by jpeg. The matrix shadows share mapPixels, and stopsWhileAnalysing coordinates a
 * holder thread, the frame thread and the test thread with three latches.
 */
package com.ralrobex.sarthak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.ralrobex.sarthak.utils.face.CameraSurfacePreview;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays the device for the attendance screens: a front camera whose preview shows pictures a test
 * draws (a face with eyes open or closed, another person, nobody), location fixes, permissions and
 * automatic time. Robolectric's legacy graphics (the mode that runs on every machine) leave out a
 * few platform drawing paths the screens use; the shadows below add them in plain Java: NV21 to
 * JPEG (YuvImage), bitmaps through a matrix (mirror, rotate) and drawing a bitmap through a matrix
 * onto a canvas. A test class lists them with @Config(shadows = ...).
 */
public final class CameraTestSupport {
    /**
     * Every picture array and NV21 frame here assumes this size; fill, nv21 and jpeg index with
     * WIDTH and HEIGHT, so an array of another size would be misread.
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    /** Office of the data file's office 1. */
    public static final double OFFICE_LAT = 27.5680;
    /**
     * Every moveTo fix keeps this longitude; only the latitude moves.
     */
    public static final double OFFICE_LNG = 80.6790;

    private CameraTestSupport() {
    }

    /** The device of AppTestSupport.setUpDevice, with a back and a front camera. */
    public static void setUpDevice() {
        AppTestSupport.setUpDevice();
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** A GPS fix this many metres north of the office (the screens listen for one a second at most). */
    public static void moveTo(double metresNorthOfOffice) {
        // Advances the looper clock a second first, so a fix given right after the previous one
        // still gets through a listener that takes at most one a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // About 111 195 m per degree of latitude: 50 m north adds 50 / 111195 ≈ 0.00045° to
        // 27.5680.
        fix.setLatitude(OFFICE_LAT + metresNorthOfOffice / 111_195.0);
        fix.setLongitude(OFFICE_LNG);
        // assertFixShown expects this accuracy to appear as "Accuracy = 8.00".
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // Runs the listener callbacks that the simulated fix posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The preview's surface comes up, so the screen's camera opens; returns the camera. */
    public static Camera surfaceReady(CameraSurfacePreview preview) {
        // The shadow's fake holder keeps the callbacks the preview registered, and nothing calls
        // them until a test does here.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Read after the callbacks, since that is when the screen has opened its camera source.
        return preview.cameraSource.camera;
    }

    /** Shows the picture to the camera as one preview frame and waits until the screen has analysed it. */
    public static void show(CameraConfig source, int[] picture) {
        Camera camera = source.camera;
        // The screen hands a buffer back to the camera when it finishes a frame, so a count above
        // this one marks the frame as analysed.
        int before = shadowOf(camera).getAddedCallbackBuffers().size();
        shadowOf(camera).invokePreviewCallback(nv21(picture));
        AppTestSupport.waitFor(() -> shadowOf(camera).getAddedCallbackBuffers().size() > before);
        // Runs what the analysis posted to the main thread, such as prompts or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The line a screen shows for a moveTo fix: its accuracy and its time. */
    public static void assertFixShown(TextView accuracy, TextView time) {
        assertEquals("Accuracy = 8.00", accuracy.getText().toString());
        // The time line must be a two-digit day, a three-letter month with a capital first letter
        // and a four-digit year, then a 12-hour time with AM or PM.
        assertTrue(time.getText().toString().matches("\\d{2}-[A-Z][a-z]{2}-\\d{4} \\d{2}:\\d{2}:\\d{2} [AP]M"));
    }

    /**
     * Runs leave, a step that stops the camera, while the frame thread is inside the analysis of a
     * frame, as on a device whose preview never pauses: another thread holds the detector's lock
     * until leave has begun. Returns whether leave came back; a stop that would wait for ever is
     * cut short after 5 s.
     */
    public static boolean stopsWhileAnalysing(CameraConfig source, Runnable leave) throws InterruptedException {
        Thread test = Thread.currentThread();
        // held means the holder has the detector lock; leaving means the test is about to run
        // leave; left means leave has returned.
        CountDownLatch held = new CountDownLatch(1), leaving = new CountDownLatch(1), left = new CountDownLatch(1);
        // Set by the holder when leave has not returned within 5 s; it is read after join, which
        // makes the write visible.
        boolean[] stuck = new boolean[1];
        Thread holder = new Thread(() -> {
            try {
                // Holding processorLock makes the frame thread block on it while it analyses the
                // frame.
                synchronized (source.frameProcessor.detector.processorLock) {
                    held.countDown();
                    leaving.await();
                    // Keeps the lock 300 ms past the start of leave, so leave runs while the frame
                    // thread is still stuck inside the analysis.
                    Thread.sleep(300);
                }
                // If leave has not returned in 5 s, the test thread is interrupted to cut short a
                // stop that would wait for ever.
                if (!left.await(5, TimeUnit.SECONDS)) {
                    stuck[0] = true;
                    test.interrupt();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        holder.start();
        // The frame is sent only once the lock is taken, so the frame thread is sure to block on
        // it.
        held.await();
        Thread frames = source.processingThread;
        shadowOf(source.camera).invokePreviewCallback(nv21(wall()));
        // Loops until the frame thread is BLOCKED and has taken the pending frame, which means it
        // is inside the analysis rather than just waiting for work.
        while (frames.getState() != Thread.State.BLOCKED || framePending(source)) {
            Thread.sleep(5);
        }
        leaving.countDown();
        leave.run();
        // Runs what leave posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        left.countDown();
        holder.join();
        // Clears any interrupt the holder sent, so it does not reach the rest of the test.
        Thread.interrupted();
        return !stuck[0];
    }

    private static boolean framePending(CameraConfig source) {
        // Read under frameProcessor.lock, so the read is ordered with writes made under that lock.
        synchronized (source.frameProcessor.lock) {
            return source.frameProcessor.pendingFrame != null;
        }
    }

    /** Waits for the screen's answer: an alert that is showing and is not the wait dialog. */
    public static AlertDialog waitForDialog() {
        // The wait dialog is a ProgressDialog, which is itself an AlertDialog, so it has to be
        // ruled out. isShowing skips an alert that has already been dismissed.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** JPEG of a picture, as the camera hands over a taken photo. */
    public static byte[] jpeg(int[] picture) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Built as a WIDTH x HEIGHT bitmap, so picture must hold exactly WIDTH * HEIGHT pixels.
        Bitmap.createBitmap(picture, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Nobody in front of the camera: a grey-blue wall. */
    public static int[] wall() {
        int[] picture = new int[WIDTH * HEIGHT];
        // The colour 70, 80, 100 fills all 640 x 480 pixels, and face draws on top of it.
        java.util.Arrays.fill(picture, Color.rgb(70, 80, 100));
        return picture;
    }

    /**
     * A person facing the camera: a skin-coloured face of 200x240 in the middle, two eyes (open: a
     * dark iris; closed: a thin lash line) and a mouth. The other person has a darker skin, eyes set
     * higher and wider apart, and a beard.
     */
    public static int[] face(boolean eyesOpen, boolean otherPerson) {
        int[] p = wall();
        // The face box spans 220..420 by 120..360, which is 200 x 240 with its centre at (320,
        // 240), the middle of 640 x 480.
        int left = 220, top = 120, right = 420, bottom = 360;
        fill(p, left, top, right, bottom, otherPerson ? Color.rgb(170, 110, 80) : Color.rgb(225, 175, 145));
        int eyeTop = otherPerson ? 165 : 180;
        // Each eye is 36 px wide: 258..294 and 346..382, or for the other person 252..288 and
        // 352..388, which puts the gap between them at 64 px instead of 52.
        int[] eyeLefts = otherPerson ? new int[]{252, 352} : new int[]{258, 346};
        for (int eyeLeft : eyeLefts) {
            if (eyesOpen) {
                fill(p, eyeLeft, eyeTop, eyeLeft + 36, eyeTop + 14, Color.rgb(30, 25, 25));
            } else {
                // A closed eye is a single row at eyeTop + 10.
                fill(p, eyeLeft, eyeTop + 10, eyeLeft + 36, eyeTop + 11, Color.rgb(30, 25, 25));
            }
        }
        // The mouth is 70 x 10, at columns 285..355 and rows 300..310.
        fill(p, 285, 300, 355, 310, Color.rgb(120, 40, 40));
        if (otherPerson) {
            // The beard covers the full face width from row 285 down, so for the other person it
            // is drawn over the mouth and hides it.
            fill(p, left, 285, right, bottom, Color.rgb(40, 30, 25));
        }
        return p;
    }

    /**
     * Ranges are half-open: right and bottom are excluded, and each row is filled from y * WIDTH +
     * left.
     */
    private static void fill(int[] picture, int left, int top, int right, int bottom, int color) {
        for (int y = top; y < bottom; y++) {
            java.util.Arrays.fill(picture, y * WIDTH + left, y * WIDTH + right, color);
        }
    }

    /** ARGB to the camera's NV21 preview format (BT.601). */
    public static byte[] nv21(int[] argb) {
        // NV21 is a full Y plane of WIDTH * HEIGHT bytes followed by interleaved V,U at half
        // resolution: 640 * 480 * 3 / 2 = 460 800 bytes.
        byte[] out = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int c = argb[y * WIDTH + x];
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                // Fixed-point BT.601 in studio range: white (255, 255, 255) gives (220 * 255 +
                // 128) >> 8 = 219, plus 16 = 235.
                out[y * WIDTH + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // One chroma pair per 2x2 block, sampled from the block's top-left pixel.
                if (y % 2 == 0 && x % 2 == 0) {
                    // Each chroma row holds WIDTH bytes (WIDTH / 2 pairs) and x is even here, so x
                    // is the pair's byte offset; pixel (4, 2) lands at 307200 + 640 + 4.
                    int uv = WIDTH * HEIGHT + (y / 2) * WIDTH + x;
                    // V first, then U, which is the NV21 order.
                    out[uv] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv + 1] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** NV21 to JPEG, which the platform does natively. */
    @Implements(YuvImage.class)
    public static class YuvImageShadow {
        /**
         * Its data is read as NV21, the layout nv21 writes.
         */
        @RealObject
        YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            int width = real.getWidth();
            byte[] data = real.getYuvData();
            int frame = width * real.getHeight();
            int[] argb = new int[rect.width() * rect.height()];
            for (int y = rect.top; y < rect.bottom; y++) {
                for (int x = rect.left; x < rect.right; x++) {
                    int yy = (data[y * width + x] & 0xff) - 16;
                    // This is the inverse of nv21. x & ~1 rounds x down to the even byte of its
                    // chroma pair, so x = 5 reads the pair at offset 4.
                    int uv = frame + (y / 2) * width + (x & ~1);
                    int v = (data[uv] & 0xff) - 128;
                    int u = (data[uv + 1] & 0xff) - 128;
                    // Multiplying by 298 / 256 ≈ 1.164 stretches Y from 16..235 back to full
                    // range: Y = 235 with no chroma gives (298 * 219 + 128) >> 8 = 255.
                    int r = clamp((298 * yy + 409 * v + 128) >> 8);
                    int g = clamp((298 * yy - 100 * u - 208 * v + 128) >> 8);
                    int b = clamp((298 * yy + 516 * u + 128) >> 8);
                    // Indexed relative to rect, so only the requested crop becomes the JPEG.
                    argb[(y - rect.top) * rect.width() + x - rect.left] = Color.rgb(r, g, b);
                }
            }
            return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    /** Bitmap.createBitmap through a matrix: each pixel of the result is looked up through the inverse. */
    @Implements(Bitmap.class)
    public static class MatrixBitmapShadow extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
            // Without a transform, the legacy implementation already handles a plain crop.
            if (matrix == null || matrix.isIdentity()) {
                return ShadowLegacyBitmap.createBitmap(src, x, y, width, height, matrix, filter);
            }
            RectF bounds = new RectF(0, 0, width, height);
            // The result takes the size of the transformed box. A 90° rotation of 640 x 480 gives
            // 480 x 640; a mirror keeps the size but moves bounds.left to -640.
            matrix.mapRect(bounds);
            int outWidth = Math.round(bounds.width());
            int outHeight = Math.round(bounds.height());
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            // Output pixels start at (bounds.left, bounds.top) in transformed space, so the shift
            // is applied before the inverse. With the mirror, output column 0 becomes -639.5 after
            // the shift and 639.5 after the inverse, so it takes source column 639.
            inverse.preTranslate(bounds.left, bounds.top);
            int[] in = new int[width * height];
            // Only the x, y, width, height crop of src is read, row by row into in.
            src.getPixels(in, 0, width, x, y, width, height);
            int[] out = new int[outWidth * outHeight];
            mapPixels(in, width, height, out, outWidth, outHeight, inverse);
            Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            result.setPixels(out, 0, outWidth, 0, 0, outWidth, outHeight);
            return result;
        }
    }

    /** Canvas.drawBitmap(bitmap, matrix, paint) onto a bitmap-backed canvas, opaque pixels only. */
    @Implements(Canvas.class)
    public static class MatrixCanvasShadow extends ShadowLegacyCanvas {
        /**
         * The bitmap this canvas draws into; when it is null, drawBitmap only makes the legacy
         * call.
         */
        private Bitmap target;

        @Implementation
        @Override
        protected void __constructor__(Bitmap bitmap) {
            super.__constructor__(bitmap);
            target = bitmap;
        }

        @Implementation
        @Override
        protected void setBitmap(Bitmap bitmap) {
            super.setBitmap(bitmap);
            target = bitmap;
        }

        @Implementation
        @Override
        protected void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            // Kept so the legacy shadow still sees the call; target's pixels are written below.
            super.drawBitmap(bitmap, matrix, paint);
            if (target == null) {
                return;
            }
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] in = new int[width * height];
            bitmap.getPixels(in, 0, width, 0, 0, width, height);
            int[] out = new int[target.getWidth() * target.getHeight()];
            // The current target pixels are read first, so anything the drawn bitmap does not
            // cover, or covers only with transparent pixels, stays as it was.
            target.getPixels(out, 0, target.getWidth(), 0, 0, target.getWidth(), target.getHeight());
            mapPixels(in, width, height, out, target.getWidth(), target.getHeight(), inverse);
            target.setPixels(out, 0, target.getWidth(), 0, 0, target.getWidth(), target.getHeight());
        }
    }

    /**
     * Maps each output pixel centre (ox + 0.5, oy + 0.5) back through inverse and floors the
     * result to pick one source pixel, nearest with no filtering. Output pixels whose source falls
     * outside the input or has zero alpha are left untouched. Going from output to source leaves
     * no holes.
     */
    private static void mapPixels(int[] in, int width, int height, int[] out, int outWidth, int outHeight, Matrix inverse) {
        float[] point = new float[2];
        for (int oy = 0; oy < outHeight; oy++) {
            for (int ox = 0; ox < outWidth; ox++) {
                point[0] = ox + 0.5f;
                point[1] = oy + 0.5f;
                inverse.mapPoints(point);
                int sx = (int) Math.floor(point[0]);
                int sy = (int) Math.floor(point[1]);
                if (sx >= 0 && sy >= 0 && sx < width && sy < height && Color.alpha(in[sy * width + sx]) != 0) {
                    out[oy * outWidth + ox] = in[sy * width + sx];
                }
            }
        }
    }

    /** The four-callback takePicture: the shutter, then the JPEG of whatever picture is set here. */
    @Implements(Camera.class)
    public static class PictureCameraShadow extends ShadowCamera {
        /**
         * One value shared by every camera; a test sets it, for example to jpeg(face(...)), before
         * the screen takes a picture.
         */
        public static byte[] picture;
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // The shutter callback runs first and then the JPEG callback, both synchronously; the
            // raw and postview callbacks are never called.
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(picture, camera);
            }
        }
    }
}
