package com.telnoto.marca.parser;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers shared by the JSON and XML parsers.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /**
     * opt string from json, prevent null values.
     *
     * @param fieldName field name in json
     * @return empty if null
     */
    public static String optString(final JSONObject json, final String fieldName) {
        // JSON null becomes "" instead of the text "null".
        String value = "";
        if (!json.isNull(fieldName)) {
            value = json.optString(fieldName);
        }

        return value;
    }

    /**
     * opt string from json, prevent null values.
     *
     * @return defValue if the value is null or empty
     */
    public static String optString(final JSONObject json, final String fieldName, final String defValue) {
        String str = optString(json, fieldName);

        return (!TextUtils.isEmpty(str)) ? str : defValue;
    }

    /**
     * Returns the current text and moves on by one event, so the caller must already be on a TEXT
     * event.
     */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = parser.getText();
        parser.next();
        return result;
    }

    /**
     * Reads the text or CDATA body of the current element and returns it trimmed. It returns ""
     * for an empty element and null if the parser lacks nextToken.
     */
    public static String readCDataText(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String result = null;

        try {
            // Recorremos todos los elementos para localizar el inicio del CDATA
            // o del texto hasta encontrarlo.
            int nextTokenType = nextToken(parser);
            // Stops at the first content token, or at END_TAG when the element is empty.
            while (nextTokenType != XmlPullParser.CDSECT
                    && nextTokenType != XmlPullParser.END_TAG                    // Si
                    // es
                    // así,
                    // quiere
                    // decir
                    // que
                    // es
                    // una
                    // etiqueta
                    // normal
                    // vacía,
                    // por
                    // ej
                    // <medidor>
                    && nextTokenType != XmlPullParser.TEXT
                    && nextTokenType != XmlPullParser.END_DOCUMENT) {
                nextTokenType = nextToken(parser);
            }

            StringBuilder resultBuilder = new StringBuilder();

            // Recorre todos los eventos incluidos en el CDATA
            while (nextTokenType != XmlPullParser.END_TAG && nextTokenType != XmlPullParser.END_DOCUMENT) {
                resultBuilder.append(parser.getText());
                nextTokenType = nextToken(parser);
            }

            result = resultBuilder.toString().trim();
        } catch (UnsupportedOperationException e) {
            // Si nextToken no es compatible, lo omitimos porque ya nos
            // encontrabamos en la etiqueta
            parser.next();
        }

        return result;
    }


    /**
     * Acceso indiferenciado sobre nextToken
     */
    private static int nextToken(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Falls back to next() when nextToken is unsupported; next() reports CDATA as TEXT, so the
        // loops above still end.
        int tokenType;
        try {
            tokenType = parser.nextToken();
        } catch (UnsupportedOperationException e) {
            tokenType = parser.next();
        }

        return tokenType;
    }


    /**
     * Skips the current start tag and all of its nested content.
     */
    public static void skip(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Must start on a START_TAG. Depth counting stops on the matching END_TAG, which is left
        // as the current event.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

}
