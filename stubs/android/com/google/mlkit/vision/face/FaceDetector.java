// Stand-in for ML Kit's face detector interface (ML Kit face detection can't be had here).
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    /** Completes with the faces found (com.ralrobex.sarthak.FaceResult items). */
    Task<List> process(InputImage image);

    @Override
    void close();
}
