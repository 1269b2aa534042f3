/*
 * Holder that cannot be instantiated; checkReachable has an empty body and does nothing with its
 * value.
 */
package com.ralrobex.sarthak;

public final class Utils {
    private Utils() {
    }

    /**
     * Marks a value that the code after it never expects to see.
     */
    public static void checkReachable(Object value) {
    }
}
