/*
 * Choice between the legacy and the latest map renderer.
 */
package com.ralrobex.sarthak;

/**
 * The map renderer to load.
 */
public enum RendererType {
    LEGACY,
    LATEST
}
