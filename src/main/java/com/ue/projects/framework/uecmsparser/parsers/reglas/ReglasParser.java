package com.ue.projects.framework.uecmsparser.parsers.reglas;

import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.Regla;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the parser rules the app downloads and stores (UEApplication.setParseJsonRules).
 * <p>
 * Article HTML rules: {"reglas": [{"etiqueta": "blockquote", "atributo": "class", "valor":
 * "twitter-tweet", "tipo": "twitter"}, ...]}, see {@link Regla}.
 * <p>
 * Atom rules: {"atomos": {"paragraph": {"alias": ["text"], "nuevoParrafo": true}, ...}}. alias
 * lists the other names an atom type may come under; nuevoParrafo false keeps the atom's elements
 * in the paragraph of the atom that follows it.
 */
public class ReglasParser {

    /**
     * Replacements (pattern, replacement) that make article HTML well-formed XML before it is
     * split: void tags are closed, named entities become character references and a stray
     * ampersand is escaped.
     */
    public static final Map<String, String> validacionesHtml = new LinkedHashMap<>();

    /**
     * XML predefines only amp, lt, gt, quot and apos, so any other named entity would stop the
     * parser. Each name here becomes its numeric character reference, e.g. "&nbsp;" becomes
     * "&#160;". Names are matched case-sensitively, so "Aacute" and "aacute" are separate entries.
     */
    private static final String[][] ENTITIES = {{"nbsp", "160"}, {"iexcl", "161"}, {"copy", "169"},
            {"ordf", "170"}, {"laquo", "171"}, {"reg", "174"}, {"deg", "176"}, {"middot", "183"},
            {"ordm", "186"}, {"raquo", "187"}, {"iquest", "191"}, {"Aacute", "193"}, {"Eacute", "201"},
            {"Iacute", "205"}, {"Ntilde", "209"}, {"Oacute", "211"}, {"Uacute", "218"}, {"Uuml", "220"},
            {"aacute", "225"}, {"ccedil", "231"}, {"eacute", "233"}, {"iacute", "237"}, {"ntilde", "241"},
            {"oacute", "243"}, {"uacute", "250"}, {"uuml", "252"}, {"ndash", "8211"}, {"mdash", "8212"},
            {"lsquo", "8216"}, {"rsquo", "8217"}, {"ldquo", "8220"}, {"rdquo", "8221"}, {"hellip", "8230"},
            {"euro", "8364"}};

    static {
        // An open void tag would make the rest of the document its content. "<br>" becomes "<br/>"
        // and "<img src="a.jpg">" becomes "<img src="a.jpg"/>". A tag that is already closed keeps
        // a single slash.
        validacionesHtml.put("(?i)<(br|hr|img|input|meta|link|source)\\b([^>]*?)/?>", "<$1$2/>");
        // XML needs a value on every attribute, so "<iframe allowfullscreen>" becomes "<iframe
        // allowfullscreen="allowfullscreen">". Quoted values are consumed whole, so words inside
        // them are left alone.
        validacionesHtml.put("(?i)(<[a-z](?:[^>\"']|\"[^\"]*\"|'[^']*')*?\\s)(allowfullscreen|async|defer|hidden)(?=[\\s/>])", "$1$2=\"$2\"");
        for (String[] entity : ENTITIES) {
            validacionesHtml.put("&" + entity[0] + ";", "&#" + entity[1] + ";");
        }
        // This must run after the entity replacements, whose order the LinkedHashMap keeps. Any &
        // that doesn't start one of the five XML entities or a numeric reference is escaped. Run
        // first, it would turn "&nbsp;" into "&amp;nbsp;". An entity missing from the table, such
        // as "&hearts;", shows as literal text.
        validacionesHtml.put("&(?!(amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);)", "&amp;");
    }

    /** Rules by tag name, in file order. Empty when there are no rules or they can't be read. */
    public static HashMap<String, List<Regla>> parseReglas(String json) {
        HashMap<String, List<Regla>> reglas = new HashMap<>();
        JSONArray array = readObject(json).optJSONArray("reglas");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Tag names are lower-cased because getTipo looks rules up by lower-case name. Entries
            // that aren't objects, or that have no tag, are skipped.
            String etiqueta = object != null ? object.optString("etiqueta").toLowerCase() : "";
            if (!TextUtils.isEmpty(etiqueta)) {
                List<Regla> list = reglas.get(etiqueta);
                if (list == null) {
                    list = new ArrayList<>();
                    reglas.put(etiqueta, list);
                }
                // Rules for one tag keep file order, and the first one that matches wins. A rule
                // without "tipo" yields plain text.
                list.add(new Regla(etiqueta, object.optString("atributo", null), object.optString("valor", null), object.optString("tipo", "texto")));
            }
        }
        return reglas;
    }

    /** The aliases of each atom type; empty when there are no atom rules. */
    public static Map<String, List<String>> parseReglasAtomos(String json) {
        Map<String, List<String>> alias = new HashMap<>();
        JSONObject atomos = readObject(json).optJSONObject("atomos");
        for (Iterator<String> it = atomos != null ? atomos.keys() : null; it != null && it.hasNext(); ) {
            String type = it.next();
            JSONObject rule = atomos.optJSONObject(type);
            JSONArray names = rule != null ? rule.optJSONArray("alias") : null;
            List<String> list = new ArrayList<>();
            for (int i = 0; names != null && i < names.length(); i++) {
                list.add(names.optString(i));
            }
            // Every type gets an entry, with an empty list when it has no alias array.
            alias.put(type, list);
        }
        return alias;
    }

    /** For each atom type that sets it, whether its elements close a paragraph of their own. */
    public static Map<String, Boolean> parseReglasAtomosAdv(String json) {
        Map<String, Boolean> nuevoParrafo = new HashMap<>();
        JSONObject atomos = readObject(json).optJSONObject("atomos");
        for (Iterator<String> it = atomos != null ? atomos.keys() : null; it != null && it.hasNext(); ) {
            String type = it.next();
            JSONObject rule = atomos.optJSONObject(type);
            // Types that don't state nuevoParrafo are left out, so the caller's default applies to
            // them. A value that isn't a boolean counts as true.
            if (rule != null && rule.has("nuevoParrafo")) {
                nuevoParrafo.put(type, rule.optBoolean("nuevoParrafo", true));
            }
        }
        return nuevoParrafo;
    }

    /**
     * Missing or malformed JSON gives an empty object, so every parse method returns an empty map
     * instead of failing. The error is only logged.
     */
    private static JSONObject readObject(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}
