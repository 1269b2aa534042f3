package com.ralrobex.sarthak;

public final class PreconditionChecks {
    private PreconditionChecks() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
