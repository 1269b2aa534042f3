/*
 * Adapts a Disposable to a completion callback.
 */
package com.ralrobex.sarthak;

/**
 * Completion handler that disposes a handle; kind selects the variant.
 */
public class DisposeHandler {
    public final Disposable handle;
    public final int kind;

    public DisposeHandler(Disposable handle, int kind) {
        this.handle = handle;
        this.kind = kind;
    }

    /**
     * The cause is ignored, null or not; the handle is disposed in every case.
     */
    public void invoke(Throwable cause) {
        handle.dispose();
    }
}
