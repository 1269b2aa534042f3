package com.ralrobex.sarthak;

/**
 * String joins used when building messages.
 */
public final class Checks {
    private Checks() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String prefixWith(String prefix, String value) {
        return prefix + value;
    }
}
