package com.ralrobex.sarthak;

import android.os.LocaleList;

/**
 * LocaleList exists only from API 24.
 */
public abstract class LocaleUtils {
    /** Builds a locale list from comma-separated language tags. */
    public static LocaleList fromLanguageTags(String localeList) {
        return LocaleList.forLanguageTags(localeList);
    }

}
