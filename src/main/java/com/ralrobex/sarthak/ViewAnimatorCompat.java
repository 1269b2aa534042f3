package com.ralrobex.sarthak;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Property animation of one view.
 */
public final class ViewAnimatorCompat {
    public final View view;
    public Object listener;

    public ViewAnimatorCompat(View view) {
        this.view = view;
    }

    public ViewAnimatorCompat alpha(float value) {
        view.animate().alpha(value);
        return this;
    }

    public ViewAnimatorCompat setListener(Object listener) {
        this.listener = listener;
        return this;
    }

    public void cancel() {
        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
    }
}
