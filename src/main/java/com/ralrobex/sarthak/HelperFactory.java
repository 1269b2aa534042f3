package com.ralrobex.sarthak;

/**
 * Kind 12 is the factory of the database open helper. VIEW_MODEL_KEY is the extras key under
 * which a view model's key is passed.
 */
public final class HelperFactory {
    public static final Object VIEW_MODEL_KEY = new Object();

    public final int kind;

    public HelperFactory(int kind) {
        this.kind = kind;
    }
}
