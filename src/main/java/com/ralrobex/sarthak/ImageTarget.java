package com.ralrobex.sarthak;

/**
 * A source of image data opened by a fetcher factory.
 */
public interface ImageTarget {
}
