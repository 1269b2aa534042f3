/*
 * Immutable pair of an owner object and an int kind, built on the AndroidX view property animator
 * listener adapter.
 */
package com.ralrobex.sarthak;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Ends the fade of an action mode view.
 */
public final class FadeOutListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public FadeOutListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
