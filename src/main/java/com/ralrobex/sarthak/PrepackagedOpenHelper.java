package com.ralrobex.sarthak;

/**
 * Open helper that copies a prepackaged database before first use. The app ships none.
 */
public class PrepackagedOpenHelper {
}
