package com.ralrobex.sarthak;

import java.util.Locale;

/**
 * Exact equality always matches. Otherwise the languages must agree and neither locale may be a
 * pseudo-locale. Then the scripts must agree, or, when the first has no script, its country must
 * be empty or equal.
 */
public abstract class LocaleMatcher {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLocale(String locale) {
        return Locale.forLanguageTag(locale);
    }

    public static boolean localesMatch(Locale locale, Locale locale2) {
        if (locale.equals(locale2)) {
            return true;
        }
        if (!locale.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(locale)) {
                return false;
            }
        }
        for (Locale pseudoLocale2 : PSEUDO_LOCALES) {
            if (pseudoLocale2.equals(locale2)) {
                return false;
            }
        }
        String script = LocaleScriptHelper.getScript(locale);
        if (script.isEmpty()) {
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(locale2.getCountry());
        }
        return script.equals(LocaleScriptHelper.getScript(locale2));
    }
}
