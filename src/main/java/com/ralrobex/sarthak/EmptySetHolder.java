package com.ralrobex.sarthak;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The shared immutable empty set.
 */
public final class EmptySetHolder extends AbstractSet implements Serializable {
    public static final EmptySetHolder INSTANCE = new EmptySetHolder();

    private EmptySetHolder() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
