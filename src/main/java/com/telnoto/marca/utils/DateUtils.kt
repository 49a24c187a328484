/*
 * Reformats a date string into the pattern dd MMM - HH:mm. getDateFormat tests regexes against the
 * text to pick a parse pattern. convertDate parses with that pattern in the given time zone and
 * formats in the device's default zone, with the language from LanguageHelper for both steps. When
 * no pattern applies or parsing fails, the input string is returned as given.
 */
package com.telnoto.marca.utils

import android.content.Context
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps
import java.text.ParseException
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class DateUtils : com.ue.projects.framework.uecoreeditorial.utils.DateUtils() {

    companion object {

        // Picks the input format matching the date; null for day/month-only dates
        private fun getDateFormat(date: String?, locale: Locale) : SimpleDateFormatCaps? {
           var regex = String.format("%s/%s/%s %s:%s", "[0-9]{4}", "(0[1-9]|1[012])", "(0[1-9]|1[0-9]|2[0-9]|3[01])", "(0[0-9]|1[0-9]|2[0-3])", "([0-5][0-9])")
            var pattern = Pattern.compile(regex)
            var matcher = pattern.matcher(date.toString())
            if(matcher.find()) {
                return SimpleDateFormatCaps("yyyy/MM/dd HH:mm", locale)
            } else {
                regex =  String.format("%s/%s/%s %s:%s", "(0[1-9]|1[0-9]|2[0-9]|3[01])", "(0[1-9]|1[012])", "[0-9]{4}", "(0[0-9]|1[0-9]|2[0-3])", "([0-5][0-9])")
                pattern = Pattern.compile(regex)
                matcher = pattern.matcher(date.toString())

                if(matcher.find()) {
                    return SimpleDateFormatCaps("dd/MM/yyyy HH:mm", locale)
                } else {
                    // This dd/MM HH:mm test runs last because find() matches substrings:
                    // "2023/05/12 10:30" contains "05/12 10:30", so testing it first would reject
                    // full dates. A match returns null, and convertDate then returns its input
                    // unchanged.
                    regex =  String.format("%s/%s %s:%s", "(0[1-9]|1[0-9]|2[0-9]|3[01])", "(0[1-9]|1[012])", "(0[0-9]|1[0-9]|2[0-3])", "([0-5][0-9])")
                    pattern = Pattern.compile(regex)
                    matcher = pattern.matcher(date.toString())

                    return if(matcher.find()) {
                        null
                    } else {
                        // Text matching none of the three patterns still gets the yyyy/MM/dd HH:mm
                        // parser; if parse throws ParseException, convertDate catches it and keeps
                        // the input.
                        SimpleDateFormatCaps("yyyy/MM/dd HH:mm", locale)
                    }
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun convertDate(context: Context?, date: String?, timeZone: TimeZone = TimeZone.getDefault()): String? {
            LanguageHelper.setLocale(context, LanguageHelper.getLanguage(context))
            val locale = Locale(LanguageHelper.getLanguage(context))
            val  formatInput = getDateFormat(date, locale)
            var result:String? = date

            formatInput?.let { f ->
                f.timeZone = timeZone
                try {
                    var dateParsed = f.parse(date.toString())
                    var dateFormatter = SimpleDateFormatCaps("dd MMM - HH:mm", locale)
                    // Parsing uses the caller's timeZone but output uses the device default, so
                    // the wall time shifts: with UTC passed on a UTC+2 device, "2023/05/12 10:30"
                    // comes out as day 12 at 12:30.
                    dateFormatter.timeZone = TimeZone.getDefault()
                    dateParsed?.let {
                        result = dateFormatter.format(dateParsed)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            return result
        }
    }
}
