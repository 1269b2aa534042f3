package com.ralrobex.sarthak;

/**
 * The Login screen as its presenter sees it.
 */
public interface LoginView {
}
