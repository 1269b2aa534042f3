/*
 * Per-view record of a constraint set: the view id, four attribute sections and a map of custom
 * attributes by name.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * Constraints of one view in a constraint set, in sections filled from XML attributes.
 */
public final class ConstraintEntry {
    public int viewId;
    public final Section layout = new Section();
    public final Section propertySet = new Section();
    public final Section transform = new Section();
    public final Section motion = new Section();
    public final HashMap<String, Object> customAttributes = new HashMap<>();

    /**
     * One section of attributes.
     */
    public static final class Section {
        public boolean isGuideline;
        public int helperType = -1;

        /**
         * The body is empty, so calling it leaves the section at its defaults: isGuideline false
         * and helperType -1.
         */
        public void fillFromAttributes(Context context, AttributeSet attrs) {
        }
    }
}
