/*
 * Contract for writing a resource to a file; getEncodeStrategy tells callers what form the written
 * data takes.
 */
package com.ralrobex.sarthak;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Writes a resource to a file, in the form getEncodeStrategy names.
 */
public interface ResourceEncoder {
    boolean encodeResource(Object data, File file, Options options);

    EncodeStrategy getEncodeStrategy(Options options);
}
