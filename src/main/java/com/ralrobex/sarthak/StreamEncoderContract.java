package com.ralrobex.sarthak;

import java.io.File;

public interface StreamEncoderContract {
    boolean writeStream(Object data, File file, DecodeOptions options);
}
