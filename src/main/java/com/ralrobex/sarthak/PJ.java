package com.ralrobex.sarthak;

/**
 * Receives an activity result.
 */
public interface PJ {
    void onActivityResult(Object result);
}
