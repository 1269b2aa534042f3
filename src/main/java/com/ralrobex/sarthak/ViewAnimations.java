package com.ralrobex.sarthak;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAnimations {
    public static WeakHashMap<View, Object> animatorMap;

    private ViewAnimations() {
    }
}
