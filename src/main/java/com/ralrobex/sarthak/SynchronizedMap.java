package com.ralrobex.sarthak;

import java.util.HashMap;

/**
 * Map that callers lock on themselves while reading or writing it.
 */
public class SynchronizedMap extends HashMap<Object, Object> {
}
