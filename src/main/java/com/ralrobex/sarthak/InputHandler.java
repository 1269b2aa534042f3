/*
 * Base class whose two hooks return false unless a subclass overrides them.
 */
package com.ralrobex.sarthak;

public abstract class InputHandler {
    public InputHandler() {
    }

    public boolean consumeRange(int[] range) {
        return false;
    }

    public boolean isDismissable() {
        return false;
    }
}
