/*
 * Static one-line wrappers around ImageDecoder setters and the PrecomputedText parameter builder,
 * each forwarding its argument straight to the platform call.
 */
package com.ralrobex.sarthak;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class ImageDecoderUtils {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        // Selects the low-RAM size policy, so decoders may produce smaller or lower-quality
        // bitmaps than the platform default.
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // Hardware bitmaps live in graphics memory and cannot have their pixels modified.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void castToSource(Object obj) {
        // The cast result is discarded, so the only effect is a ClassCastException when obj is not
        // a Source; null passes.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
