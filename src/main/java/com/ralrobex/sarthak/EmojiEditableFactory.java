/*
 * Editable factory whose process-wide static state is the single instance, its creation lock and a
 * watcher class.
 */
package com.ralrobex.sarthak;

import android.text.Editable;

/**
 * The editable factory shared by every emoji-enabled field; created once under LOCK.
 */
public class EmojiEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    /**
     * volatile, so a thread reading it outside LOCK sees a fully built instance.
     */
    public static volatile EmojiEditableFactory instance;
    public static Class<?> watcherClass;
}
