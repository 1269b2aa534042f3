/*
 * loaders starts with count 0 and zero-length keys and values arrays.
 */
package com.ralrobex.sarthak;

/**
 * Holds a screen's loaders, by id.
 */
public class LoaderViewModel extends BaseViewModel {
    public final LoaderArray loaders = new LoaderArray();

    public static class LoaderArray {
        public int count;
        public int[] keys = new int[0];
        public Object[] values = new Object[0];
    }
}
