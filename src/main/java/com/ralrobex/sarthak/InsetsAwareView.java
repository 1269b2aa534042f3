/*
 * Inset fields start at zero; applyInsets does nothing here, so subclasses supply the layout.
 */
package com.ralrobex.sarthak;

/**
 * Keeps the insets last applied to it and lays itself out with them.
 */
public class InsetsAwareView {
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public void applyInsets() {
    }
}
