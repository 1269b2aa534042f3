package com.ralrobex.sarthak;

import android.icu.util.ULocale;

import java.util.Locale;

/**
 * Script of a locale: the one it names, or else the likely script for its language and region
 * (for example "Latn" for en-US). Empty when none is known.
 */
public abstract class LocaleScriptHelper {
    public static String getScript(Locale locale) {
        String script = locale.getScript();
        if (!script.isEmpty()) {
            return script;
        }
        return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
    }
}
