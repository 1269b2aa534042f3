package com.ralrobex.sarthak;

/**
 * The Forgot screen as its presenter sees it.
 */
public interface ForgotView {
}
