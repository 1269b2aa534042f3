package com.ralrobex.sarthak;

/**
 * Ends the fade of an action mode view.
 */
public final class FadeOutListener {
    public final Object owner;
    public final int kind;

    public FadeOutListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
