package com.ralrobex.sarthak;

import java.io.File;

public interface StreamEncoderContract {
    boolean encode(Object data, File file, DecodeOptions options);
}
