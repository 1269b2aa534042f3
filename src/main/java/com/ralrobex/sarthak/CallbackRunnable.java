/*
 * Dispatches on kind inside run. Kind 5 calls saveFace on the ApiCallback, kind 13 does nothing,
 * and every other kind runs the Callable and settles the task source. first, second and third are
 * cast to whatever that kind expects.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * One Runnable for several posted callbacks; kind picks the role:
 * 5 hands a face to save (FaceMatch with its crop, and the 112x112 face) to the ApiCallback,
 * 13 is a sign-in response posted by ConnectionCallbacksImpl, and
 * 16 runs a Callable and completes the TaskCompletionSource with its result or exception.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CallbackRunnable(Object first, Object second, int kind) {
        this(first, second, null, kind);
    }

    /**
     * The boolean only selects this overload; the result is the same as the two-object
     * constructor.
     */
    public CallbackRunnable(Object first, Object second, int kind, boolean unused) {
        this(first, second, null, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                ((ApiCallback) this.first).saveFace((FaceMatch) this.second, (Bitmap) this.third);
                return;
            case 13:
                // Sign-in responses are not acted on without Google sign-in.
                return;
            // Kind 16 and any other kind that is not listed take this path.
            default:
                TaskCompletionSource source = (TaskCompletionSource) this.second;
                try {
                    // Whatever the Callable returns, null included, becomes the task's result.
                    source.setResult(((Callable) this.first).call());
                } catch (Exception e) {
                    source.setException(e);
                } catch (Throwable t) {
                    // setException accepts only Exceptions, so an Error is wrapped before it is
                    // passed on.
                    source.setException(new RuntimeException(t));
                }
                return;
        }
    }
}
