/*
 * Click listener for camera controls that sends each accepted click to target according to
 * actionId: 0 calls onCapturePressed, 1 calls reTakePicture, and any other value calls
 * confirmPicture.
 */
package com.ralrobex.sarthak;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralrobex.sarthak.view.notification.MarkRandom;

public final class CameraActionRunnable extends DebouncingOnClickListener {
    public final int actionId;
    public final MarkRandom target;

    public CameraActionRunnable(MarkRandom target, int actionId) {
        super();
        this.actionId = actionId;
        this.target=target;
    }
    /**
     * ButterKnife's DebouncingOnClickListener filters rapid repeat clicks and calls doClick only
     * for the clicks it lets through.
     */
    @Override
    public final void doClick(View view) {
        switch (this.actionId) {
            case 0:{
                this.target.onCapturePressed();
                break;
            }
            case 1:{
                this.target.reTakePicture();
                break;
            }
            default:{
                this.target.confirmPicture();
                break;
            }
        }
    }
}
