package com.ue.projects.framework.ueeventosdeportivos.utils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Date helpers of the sports screens: the input format of an event date and its hour.
 */
public class CalendarUtils {

    public static final String OUTPUT_HOUR_FORMAT_MARCADORES = "HH:mm";

    /**
     * Any day from 01 to 31 passes the pattern in any month. Whether the date is real is left to
     * the parse.
     */
    private static final String DAY = "(0[1-9]|1[0-9]|2[0-9]|3[01])";
    private static final String MONTH = "(0[1-9]|1[012])";
    private static final String HOUR = "(0[0-9]|1[0-9]|2[0-3]):([0-5][0-9])";

    /**
     * Format of the date found in the text: "yyyy/MM/dd HH:mm", "dd/MM/yyyy HH:mm" or the sports
     * API's "yyyy-MM-dd'T'HH:mm"; null for a day and month without year; "yyyy/MM/dd HH:mm" when
     * nothing matches.
     */
    public static SimpleDateFormatCaps getDateFormat(String date, Locale locale) {
        // String.valueOf turns null into "null", which matches no pattern and therefore gets the
        // default format.
        String text = String.valueOf(date);
        // find() rather than matches(), so trailing text such as seconds or a zone suffix still
        // matches.
        if (Pattern.compile("[0-9]{4}/" + MONTH + "/" + DAY + " " + HOUR).matcher(text).find()) {
            return new SimpleDateFormatCaps("yyyy/MM/dd HH:mm", locale);
        }
        if (Pattern.compile(DAY + "/" + MONTH + "/[0-9]{4} " + HOUR).matcher(text).find()) {
            return new SimpleDateFormatCaps("dd/MM/yyyy HH:mm", locale);
        }
        if (Pattern.compile("[0-9]{4}-" + MONTH + "-" + DAY + "T" + HOUR).matcher(text).find()) {
            return new SimpleDateFormatCaps("yyyy-MM-dd'T'HH:mm", locale);
        }
        // Checked last because it also matches inside a "yyyy/MM/dd HH:mm" text whenever its day
        // is 12 or less.
        if (Pattern.compile(DAY + "/" + MONTH + " " + HOUR).matcher(text).find()) {
            return null;
        }
        return new SimpleDateFormatCaps("yyyy/MM/dd HH:mm", locale);
    }

    /**
     * The hour of a UTC event date in the device time zone ("HH:mm"); "" when it doesn't parse.
     */
    public static String getStrHourFromStrDate(String date) {
        SimpleDateFormatCaps input = getDateFormat(date, Locale.getDefault());
        if (input == null) return "";
        // The input date is read as UTC.
        input.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsed = input.parse(date);
            SimpleDateFormatCaps output = new SimpleDateFormatCaps(OUTPUT_HOUR_FORMAT_MARCADORES, Locale.getDefault());
            // The output is shown in the device's time zone.
            output.setTimeZone(TimeZone.getDefault());
            return output.format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
