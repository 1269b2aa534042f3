/*
 * Plain data holder for one loader entry with no behaviour: the entry's id, args and activeCount,
 * its Loader state flags and its Observer. data starts as the NOT_SET sentinel, so readers compare
 * it with == NOT_SET to tell nothing delivered from a delivered null.
 */
package com.ralrobex.sarthak;

import android.os.Bundle;

/**
 * One loader entry as dumped by the loader manager.
 */
public class LoaderInfo {
    /**
     * Value of data before anything was delivered.
     */
    public static final Object NOT_SET = new Object();

    public int id;
    public Bundle args;
    public Loader loader;
    public Observer callbacks;
    public Object data = NOT_SET;
    public int activeCount;

    public static class Loader {
        public int id;
        public Object listener;
        public boolean started;
        public boolean contentChanged;
        public boolean abandoned;
        public boolean reset;
        public Object task;
        public Object cancellingTask;
    }

    public static class Observer {
        public Object value;
    }
}
