/*
 * String-keyed map of BaseViewModel instances; a second put under the same key replaces the first.
 */
package com.ralrobex.sarthak;

import java.util.HashMap;

/**
 * View models of one owner, by key.
 */
public class ViewModelRegistry {
    public final HashMap<String, BaseViewModel> entries = new HashMap<>();
}
