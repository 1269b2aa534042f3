package com.ralrobex.sarthak;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
