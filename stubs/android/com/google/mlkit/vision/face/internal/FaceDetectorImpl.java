// Stand-in for ML Kit's face detector (ML Kit face detection can't be had here). Without the
// detection model every image completes with no faces.
package com.google.mlkit.vision.face.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;
import com.ralrobex.sarthak.FaceDetectorOptions;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectorImpl implements FaceDetector {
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
        return Tasks.forResult((List) new ArrayList());
    }

    @Override
    public void close() {
        closed = true;
    }
}
