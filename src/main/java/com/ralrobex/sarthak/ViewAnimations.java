package com.ralrobex.sarthak;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAnimations {
    public static WeakHashMap<View, ViewAnimatorCompat> animatorMap;

    private ViewAnimations() {
    }

    public static ViewAnimatorCompat animate(View view) {
        if (animatorMap == null) {
            animatorMap = new WeakHashMap<>();
        }
        ViewAnimatorCompat animator = animatorMap.get(view);
        if (animator == null) {
            animator = new ViewAnimatorCompat(view);
            animatorMap.put(view, animator);
        }
        return animator;
    }
}
