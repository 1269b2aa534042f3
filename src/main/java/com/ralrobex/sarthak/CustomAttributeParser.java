/*
 * Copies every attribute of the parser's current tag into the given map as raw strings, keyed by
 * attribute name.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class CustomAttributeParser {
    private CustomAttributeParser() {
    }

    /**
     * Stores the attributes of a CustomAttribute or CustomMethod tag under their names.
     */
    public static void parse(Context context, XmlPullParser parser, HashMap<String, Object> custom) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Values stay as strings. A name already in the map is overwritten by the new value.
            custom.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
        }
    }
}
