/*
 * Parses a JSON array of agenda entries into AgendaItem objects. parseAgendaList walks the array
 * and calls parseAgendaItem for each object. parseAgendaItem reads its text fields and turns the
 * "fecha" and "hora" strings into display text through convertDate. convertDate picks an input
 * pattern, an output pattern and an output zone by a type code from the constants at the end.
 * Input is read as Madrid time. Each conversion also sets the app language on the context.
 */
package com.telnoto.marca.parser.agenda;

import android.content.Context;
import android.text.TextUtils;

import com.telnoto.marca.datatypes.agenda.AgendaItem;
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper;
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONAgendaListParser extends AgendaTVListParser {

    @Override
    public ArrayList<AgendaItem> parseAgendaList(String data, Context context) {
        // Empty input gives null, which is the same result as a parse failure.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        ArrayList<AgendaItem> listData = new ArrayList<>();
        try {
            // Any exception while reading the array discards the whole list and returns null, not
            // a partial list.
            JSONArray json = new JSONArray(data);

            JSONObject jsonData = null;
            for (int i = 0; i < json.length(); ++i) {
                // Entries that are not objects, such as a number in the array, come back as null
                // and are skipped.
                jsonData = json.optJSONObject(i);
                if (jsonData != null) {
                    AgendaItem item = parseAgendaItem(jsonData, context);
                    if (item != null) {
                        listData.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listData = null;
        }

        return listData;
    }

    @Override
    public AgendaItem parseAgendaItem(JSONObject json, Context context) {
        AgendaItem item = null;

        if (json != null) {
            // Every field that is absent or JSON null becomes "". This item is never null for a
            // non-null json.
            String nombreDeporte = json.isNull("nombreDeporte") ? "" : json.optString("nombreDeporte");
            String fecha = json.isNull("fecha") ? "" : json.optString("fecha");
            String hora = json.isNull("hora") ? "" : json.optString("hora");
            String vs = json.isNull("textoPrincipal") ? "" : json.optString("textoPrincipal");
            String tipoCompeticion = json.isNull("textoAuxiliar") ? "" : json.optString("textoAuxiliar");
            String canal = json.isNull("tv") ? "" : json.optString("tv");

            String idIcon = "";
            if (!json.isNull("idIcon")) {
                idIcon = json.optString("idIcon");
            }

            String fechaTexto;
            // With an hour, type 0 gives the weekday and date in the device zone. Without an hour,
            // type 1 formats the date in Madrid's zone.
            if (!TextUtils.isEmpty(hora)) {
                fechaTexto = convertDate(0, fecha + " " + hora, context);
            } else {
                fechaTexto = convertDate(1, fecha, context);
            }
            String horaTexto;
            // Type 2 needs the date to place the hour in the right day for time-zone conversion.
            // If the hour is empty, type 3 receives the empty hour and gives "".
            if (!TextUtils.isEmpty(fecha) && !TextUtils.isEmpty(hora)) {
                horaTexto = convertDate(2, fecha + " " + hora, context);
            } else {
                horaTexto = convertDate(3, hora, context);
            }

            item = new AgendaItem(nombreDeporte, fechaTexto, horaTexto, vs, tipoCompeticion, canal, idIcon);
        }

        return item;
    }

    /**
     * Reads a Madrid-time string and formats it in the device zone (date-only values keep the
     * Madrid day) and the app language. Empty
     * input gives "". On a parse failure or a null context, the input is returned unchanged.
     */
    private String convertDate(int type, String date, Context context) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }


        if (context != null) {

            // Sets the app language on the context as a side effect of every conversion, and so
            // several times per item.
            LanguageHelper.setLocale(context, LanguageHelper.getLanguage(context));
            // The language code chosen here decides the weekday and month names in the output.
            Locale currentLocale = new Locale(LanguageHelper.getLanguage(context));

            SimpleDateFormatCaps inputDateFormat = getInputDateFormat(type, currentLocale);

            if (inputDateFormat != null) {
                inputDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));

                try {
                    Date d = inputDateFormat.parse(date);

                    SimpleDateFormatCaps outputDateFormat = getOutputDateFormat(type, currentLocale);
                    if (outputDateFormat != null) {
                        // A date-only value is read as midnight Madrid. In a zone one hour behind,
                        // that is 23:00 of the previous day. Keeping Madrid for type 1 keeps the
                        // original day.
                        outputDateFormat.setTimeZone(type == GET_RESULT_DATE_TO_FILTER
                                ? TimeZone.getTimeZone("Europe/Madrid") : TimeZone.getDefault());
                        // date is replaced only after a successful parse and format. Otherwise the
                        // raw input is returned.
                        date = outputDateFormat.format(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return date;
    }

    /**
     * Types 0 and 1 give the weekday name, day number and short month. Types 2 and 3 give 24-hour
     * time. Any other code gives null, which leaves the input unchanged.
     */
    private SimpleDateFormatCaps getOutputDateFormat(int type, Locale locale) {
        switch (type) {
            case REDUCE_RESULT_DATE_TO_SHOW:
            case GET_RESULT_DATE_TO_FILTER:
                return new SimpleDateFormatCaps("EEEE d MMM", locale);
            case REDUCE_RESULT_DATE_TO_GROUP_LIST:
            case RESULT_HOUR_TO_SHOW:
                return new SimpleDateFormatCaps("HH:mm", locale);

        }

        return null;
    }

    /**
     * Types 0 and 2 read the date and time together, type 1 reads the date only, and type 3 reads
     * the hour only.
     */
    private SimpleDateFormatCaps getInputDateFormat(int type, Locale locale) {
        switch (type) {
            case REDUCE_RESULT_DATE_TO_SHOW:
                return new SimpleDateFormatCaps("ddMMyyyy HH:mm", locale);
            case GET_RESULT_DATE_TO_FILTER:
                return new SimpleDateFormatCaps("ddMMyyyy", locale);
            case REDUCE_RESULT_DATE_TO_GROUP_LIST:
                return new SimpleDateFormatCaps("ddMMyyyy HH:mm", locale);
            case RESULT_HOUR_TO_SHOW:
                return new SimpleDateFormatCaps("HH:mm", locale);
        }

        return null;
    }

    /**
     * parseAgendaItem passes the literal codes 0 to 3, so these values must stay as they are.
     */
    private static final int REDUCE_RESULT_DATE_TO_SHOW = 0;
    private static final int GET_RESULT_DATE_TO_FILTER = 1;
    private static final int REDUCE_RESULT_DATE_TO_GROUP_LIST = 2;
    private static final int RESULT_HOUR_TO_SHOW = 3;
}
