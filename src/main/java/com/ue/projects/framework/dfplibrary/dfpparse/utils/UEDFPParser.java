/*
 * Turns the ads file's JSON into a UEDFPStructure in one pass. parse walks models, then slot
 * types, then slot arrays through parseSlots; it then reads the two sponsorship arrays and finally
 * the top-level values. parseSize and toStringMap handle size strings and flat key-value objects.
 * Missing keys become empty collections, defaults or null, but an array element of the wrong kind,
 * such as a slot that is a string, throws JSONException out of parse.
 */
package com.ue.projects.framework.dfplibrary.dfpparse.utils;

import com.google.android.gms.ads.AdSize;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdMarcador;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdParam;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEDFPStructure;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UENoticiaPatrocinada;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the ads file:
 * <pre>
 * {"config": {"key": "value"...}, "network": "/1234/site", "refresh_time": 30, "amazon": false,
 *  "video_ads_url": "...", "adunits": {"portadilla_futbol": "futbol"...},
 *  "models": {"portadilla": {"huecos": [slot...], "interstitial": [slot...]}},
 *  "marcadores_patrocinados": [{"deporte": "1"}],
 *  "noticias_patrocinadas": [{"patrocinador", "height", "height_large", "imagen_url",
 *                             "imagen_url_large", "background", "background_large", "url_link"}]}
 * slot: {"id": "banner", "type": "dfp"|"teads", "position": 3, "fixed_position": "bottom",
 *        "sizes": ["320x50", "fluid"], "params": {"key": "value"}, "sufix": "", "facebook_id": "",
 *        "url_ads": "", "preload", "refresh", "dinamic", "hide_label", "delay" (ms), "frequency"}
 * </pre>
 * A "teads" slot's sufix is its Teads placement id, which stands alone as its ad unit id.
 */
public final class UEDFPParser {

    private UEDFPParser() {
    }

    public static UEDFPStructure parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);

        Map<String, Map<String, List<UEAdItem>>> models = new HashMap<>();
        // With no "models" object the structure gets an empty map.
        JSONObject modelsJson = root.optJSONObject("models");
        if (modelsJson != null) {
            for (Iterator<String> it = modelsJson.keys(); it.hasNext(); ) {
                String model = it.next();
                // A model whose value is not an object is still kept, with no slot types.
                JSONObject typesJson = modelsJson.optJSONObject(model);
                Map<String, List<UEAdItem>> types = new HashMap<>();
                if (typesJson != null) {
                    for (Iterator<String> typeIt = typesJson.keys(); typeIt.hasNext(); ) {
                        String type = typeIt.next();
                        // A type whose value is not an array gets an empty slot list.
                        types.put(type, parseSlots(typesJson.optJSONArray(type)));
                    }
                }
                models.put(model, types);
            }
        }

        List<UEAdMarcador> marcadores = new ArrayList<>();
        JSONArray marcadoresJson = root.optJSONArray("marcadores_patrocinados");
        for (int i = 0; marcadoresJson != null && i < marcadoresJson.length(); i++) {
            // getJSONObject throws when an entry is not an object, which fails the whole parse.
            marcadores.add(new UEAdMarcador(marcadoresJson.getJSONObject(i).optString("deporte", null)));
        }

        List<UENoticiaPatrocinada> noticias = new ArrayList<>();
        JSONArray noticiasJson = root.optJSONArray("noticias_patrocinadas");
        for (int i = 0; noticiasJson != null && i < noticiasJson.length(); i++) {
            JSONObject n = noticiasJson.getJSONObject(i);
            // Missing heights become 0.
            noticias.add(new UENoticiaPatrocinada(n.optString("patrocinador", null), n.optInt("height"),
                    n.optInt("height_large"), n.optString("imagen_url", null), n.optString("imagen_url_large", null),
                    n.optString("background", null), n.optString("background_large", null), n.optString("url_link", null)));
        }

        // Defaults: network "", refresh_time 0, amazon false, video_ads_url null, and empty maps
        // for config and adunits.
        return new UEDFPStructure(toStringMap(root.optJSONObject("config")), root.optString("network", ""),
                toStringMap(root.optJSONObject("adunits")), models, root.optString("video_ads_url", null),
                root.optInt("refresh_time"), root.optBoolean("amazon"), marcadores, noticias);
    }

    private static List<UEAdItem> parseSlots(JSONArray slotsJson) throws JSONException {
        List<UEAdItem> slots = new ArrayList<>();
        for (int i = 0; slotsJson != null && i < slotsJson.length(); i++) {
            JSONObject slot = slotsJson.getJSONObject(i);

            JSONArray sizesJson = slot.optJSONArray("sizes");
            List<AdSize> sizes = new ArrayList<>();
            for (int j = 0; sizesJson != null && j < sizesJson.length(); j++) {
                AdSize size = parseSize(sizesJson.getString(j));
                if (size != null) {
                    sizes.add(size);
                }
            }

            JSONObject paramsJson = slot.optJSONObject("params");
            List<UEAdParam> params = new ArrayList<>();
            // Param values come through optString, so a number 5 in the file targets as "5".
            for (Map.Entry<String, String> entry : toStringMap(paramsJson).entrySet()) {
                params.add(new UEAdParam(entry.getKey(), entry.getValue()));
            }

            // Defaults: type "dfp", position -1, sufix "", facebook_id null. A frequency of 0 or
            // below becomes 1.
            slots.add(new UEAdItem(slot.optString("id"), slot.optString("type", "dfp"), slot.optInt("position", -1),
                    slot.optString("fixed_position", null), slot.optString("sufix", ""), slot.optString("facebook_id", null),
                    slot.optString("url_ads", null), sizes.toArray(new AdSize[0]), params.toArray(new UEAdParam[0]),
                    slot.optBoolean("preload"), slot.optBoolean("refresh"), slot.optBoolean("dinamic"),
                    slot.optBoolean("hide_label"), slot.optLong("delay"), Math.max(1, slot.optInt("frequency", 1))));
        }
        return slots;
    }

    /** "320x50" gives 320x50 dp, "fluid" the fluid size; anything else is skipped. */
    static AdSize parseSize(String size) {
        // Case-insensitive, so "FLUID" also works.
        if ("fluid".equalsIgnoreCase(size)) {
            return AdSize.FLUID;
        }
        // "300X250" is lowercased and split into 300 and 250. "300x250x1" has three parts and is
        // skipped, and "x50" gives an empty first part that fails to parse.
        String[] parts = size.toLowerCase().split("x");
        if (parts.length == 2) {
            try {
                // Spaces around the numbers are trimmed, so " 320 x 50 " reads as 320x50.
                return new AdSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                // optString turns any value into text, so {"a": 1} becomes a to "1".
                map.put(key, json.optString(key));
            }
        }
        return map;
    }
}
