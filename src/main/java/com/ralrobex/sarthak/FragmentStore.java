package com.ralrobex.sarthak;

import java.util.HashMap;

/**
 * The active fragments of a fragment manager, by who.
 */
public class FragmentStore {
    public final HashMap<String, ResponseHandler.Fragment> active = new HashMap<>();

    public ResponseHandler.Fragment u(String who) {
        return active.get(who);
    }
}
