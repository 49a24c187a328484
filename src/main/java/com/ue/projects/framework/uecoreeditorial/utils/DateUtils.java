package com.ue.projects.framework.uecoreeditorial.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions between formats. Apps extend it with their own formats.
 */
public class DateUtils {

    /**
     * The date written in date in the given format, or null when it does not parse.
     */
    public static Date parseStrToDate(String date, String format) {
        // Empty or null text or format gives null without building a formatter.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) {
            return null;
        }
        try {
            // Parsing uses the device locale, so month and day names must be in its language. Text
            // left over after the date is ignored.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * date rewritten from inputFormat to outputFormat in locale; the text unchanged when it does
     * not parse.
     */
    public static String updateFormatStrDate(String date, String inputFormat, String outputFormat, Locale locale) {
        Date parsed = parseStrToDate(date, inputFormat);
        if (parsed == null) {
            // The input comes back as is, so callers show the raw text rather than nothing.
            return date;
        }
        return new SimpleDateFormat(outputFormat, locale != null ? locale : Locale.getDefault()).format(parsed);
    }

    /**
     * date written in inputFormat and read back in outputFormat: the date cut down to what the
     * formats keep (with "dd/MM/yyyy", the day without its time).
     */
    public static Date updateFormatDate(Date date, String inputFormat, String outputFormat) {
        if (date == null) {
            return null;
        }
        return parseStrToDate(new SimpleDateFormat(inputFormat, Locale.getDefault()).format(date), outputFormat);
    }
}
