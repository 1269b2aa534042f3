package com.ralrobex.sarthak;

import java.io.File;

/**
 * Writes a resource to a file.
 */
public interface ResourceEncoder {
    boolean encodeResource(Object data, File file, DecodeOptions options);

    ResourceResult decodeResource(DecodeOptions options);
}
