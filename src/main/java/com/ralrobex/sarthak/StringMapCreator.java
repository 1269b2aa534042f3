/*
 * Instance factory carrying a kind, plus an optional context and style resource.
 */
package com.ralrobex.sarthak;

import android.content.Context;

/**
 * Instance factory for maps with String keys (kind 8). fromStyle holds a text appearance style.
 */
public final class StringMapCreator implements InstanceFactory {
    public final int kind;
    public Context context;
    public int styleResId;

    public StringMapCreator(int kind) {
        this.kind = kind;
    }

    public static StringMapCreator fromStyle(Context context, int styleResId) {
        // The result has kind 0, not 8. On instances made by the constructor, context and
        // styleResId stay null and 0.
        StringMapCreator style = new StringMapCreator(0);
        style.context = context;
        style.styleResId = styleResId;
        return style;
    }
}
