package com.ralrobex.sarthak;

public final class NoOps {
    private NoOps() {
    }

    public static void accept(Object value) {
    }
}
