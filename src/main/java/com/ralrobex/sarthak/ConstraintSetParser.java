/*
 * Parses constraint tags into ConstraintEntry objects, which are kept in a map by view id.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A constraint set: entries by view id.
 */
public final class ConstraintSetParser {
    public final HashMap<Integer, ConstraintEntry> mapIdToConstraintEntry = new HashMap<>();

    /**
     * Starts an entry from a Constraint, ConstraintOverride, Guideline or Barrier tag.
     */
    public static ConstraintEntry fillFromAttributeList(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        // getIdAttributeResourceValue returns -1 when the tag has no id attribute, so such entries
        // get viewId -1.
        entry.viewId = attrs.getIdAttributeResourceValue(-1);
        return entry;
    }
}
