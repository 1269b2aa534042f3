/*
 * Holds one boolean flag, lenient, which starts false.
 */
package com.ralrobex.sarthak;

/**
 * JSON mapping settings read by the response converter.
 */
public class JsonMapper {
    public boolean lenient;
}
