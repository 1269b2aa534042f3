package com.ralrobex.sarthak;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface Marker2 {
    // Marker interface – no additional methods defined
}
