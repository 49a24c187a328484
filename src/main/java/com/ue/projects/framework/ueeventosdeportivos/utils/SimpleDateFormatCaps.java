/*
 * Builds a SimpleDateFormat whose locale month and weekday names, full and short, have their first
 * letter upper-cased before being installed as its symbols.
 */
package com.ue.projects.framework.ueeventosdeportivos.utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * SimpleDateFormat whose month and weekday names start with a capital letter ("Lunes 25 Dic").
 */
public class SimpleDateFormatCaps extends SimpleDateFormat {

    public SimpleDateFormatCaps(String pattern, Locale locale) {
        super(pattern, locale);
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        symbols.setMonths(capitalize(symbols.getMonths(), locale));
        symbols.setShortMonths(capitalize(symbols.getShortMonths(), locale));
        symbols.setWeekdays(capitalize(symbols.getWeekdays(), locale));
        symbols.setShortWeekdays(capitalize(symbols.getShortWeekdays(), locale));
        setDateFormatSymbols(symbols);
    }

    private static String[] capitalize(String[] names, Locale locale) {
        String[] result = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Only the first character changes, using the locale's rules, so "lunes" becomes
            // "Lunes". Null and empty entries, such as the unused first weekday slot, stay as they
            // are.
            result[i] = (name == null || name.isEmpty()) ? name
                    : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
        }
        return result;
    }
}
