/*
 * Static arrays only: DIGEST_CHARS has 64 slots, two hex digits for each of the 32 bytes of a
 * SHA-256 digest.
 */
package com.ralrobex.sarthak;

/**
 * Hex digits and the shared buffer used to print a SHA-256 digest.
 */
public final class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] DIGEST_CHARS = new char[64];

    private HexUtils() {
    }
}
