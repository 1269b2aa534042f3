/*
 * Reacts to the end of an animation; every kind takes the single default branch, so target must
 * always be an Attendance screen.
 */
package com.ralrobex.sarthak;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ralrobex.sarthak.view.home.fragments.attendance.Attendance;

/**
 * Runs when an animation ends. Kind 2 hides the attendance screen's notifier once it has faded
 * out.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            default:
                Attendance attendance = (Attendance) target;
                // GONE rather than INVISIBLE frees the notifier's space in the layout once it has
                // faded.
                attendance.notifierView.setVisibility(View.GONE);
                break;
        }
    }
}
