/*
 * Map from who string to fragment; findFragmentByWho is a plain HashMap lookup that returns null
 * for an unknown who.
 */
package com.ralrobex.sarthak;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * The active fragments of a fragment manager, by who.
 */
public class FragmentStore {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findFragmentByWho(String who) {
        return active.get(who);
    }
}
