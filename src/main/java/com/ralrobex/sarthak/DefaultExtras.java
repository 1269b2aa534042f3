package com.ralrobex.sarthak;

import java.util.Collections;
import java.util.Map;

/**
 * Extra values handed to a view model when it is created.
 */
public final class DefaultExtras {
    public static final DefaultExtras EMPTY = new DefaultExtras(Collections.emptyMap());

    public final Map<Object, Object> values;

    public DefaultExtras(Map<Object, Object> values) {
        this.values = values;
    }
}
