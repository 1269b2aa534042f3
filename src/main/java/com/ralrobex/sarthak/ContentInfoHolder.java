/*
 * Immutable wrapper whose content is an untyped Object, set once in the constructor.
 */
package com.ralrobex.sarthak;

/**
 * Holds a built content payload.
 */
public final class ContentInfoHolder {
    public final Object content;

    public ContentInfoHolder(Object content) {
        this.content = content;
    }
}
