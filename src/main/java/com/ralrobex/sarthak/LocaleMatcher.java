/*
 * parseLocale turns a BCP 47 tag into a Locale through Locale.forLanguageTag. localesMatch applies
 * its checks in a fixed order, and each can end the decision: equality first, then language, then
 * the pseudo-locales, then script or country.
 */
package com.ralrobex.sarthak;

import androidx.core.text.ICUCompat;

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

    public static boolean localesMatch(Locale first, Locale second) {
        if (first.equals(second)) {
            return true;
        }
        if (!first.getLanguage().equals(second.getLanguage())) {
            return false;
        }
        // Reached only when the languages already agree and the locales differ, so en-XA against
        // en-US returns false here, while en-XA against itself matched through equals.
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(first)) {
                return false;
            }
        }
        for (Locale pseudoLocale : PSEUDO_LOCALES) {
            if (pseudoLocale.equals(second)) {
                return false;
            }
        }
        // maximizeAndGetScript fills in likely subtags first, so en and en-GB both give Latn and
        // match even though only one has a country.
        String script = ICUCompat.maximizeAndGetScript(first);
        // With no script known for the first locale, its country decides: an empty country matches
        // any, otherwise the two countries must be equal.
        if (script.isEmpty()) {
            String country = first.getCountry();
            return country.isEmpty() || country.equals(second.getCountry());
        }
        return script.equals(ICUCompat.maximizeAndGetScript(second));
    }
}
