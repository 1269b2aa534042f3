package com.ralrobex.sarthak;

/**
 * Empty type that HolidayHolder keeps as its options field.
 */
public final class HolderOptions {
}
