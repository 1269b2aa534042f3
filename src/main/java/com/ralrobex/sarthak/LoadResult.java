package com.ralrobex.sarthak;

import java.io.IOException;

/**
 * Keeps the IOException a decode stream met, so it can be rethrown after decoding.
 */
public class LoadResult {
    public IOException exception;
}
