package com.ralrobex.sarthak;

/**
 * A loader made by a Yv.
 */
public interface Xv {
}
