package com.ralrobex.sarthak;

/**
 * Open helper that closes the database when idle. The app does not use auto closing.
 */
public class AutoClosingOpenHelper {
}
