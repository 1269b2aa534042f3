/*
 * Runnable carrying a callback and a reason code; run forwards the reason to callback.log, so
 * posting it to a thread delivers the failure there.
 */
package com.ralrobex.sarthak;

/**
 * Posts a font fetch failure to its callback.
 */
public final class FetchFailedTask implements Runnable {
    public final LogTree callback;
    public final int reason;
    public final int kind;

    public FetchFailedTask(LogTree callback, int reason, int kind) {
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.log(reason);
    }
}
