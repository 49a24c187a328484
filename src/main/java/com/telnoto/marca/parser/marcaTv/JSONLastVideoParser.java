/*
 * Builds MultimediaVideo objects from JSON. parseList takes its entries from
 * "elementosCanalVista", falling back to "elementosConsolaVista". It unwraps each entry through
 * elementoMultimediaVista and elementoMultimedia before passing it to parseItemObject. parseItem
 * instead treats the whole input as one such object. parseItemObject copies the text fields, turns
 * the full date into epoch milliseconds with parseDate, and joins categories and tags into
 * comma-separated strings.
 */
package com.telnoto.marca.parser.marcaTv;

import android.text.TextUtils;

import com.telnoto.marca.utils.DateUtils;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONLastVideoParser extends MarcaTvParser {

    @Override
    public ArrayList<MultimediaVideo> parseList(String data) {
        // Null or empty input returns null. An exception later on also returns null and drops any
        // videos already parsed.
        if (TextUtils.isEmpty(data)) return null;

        ArrayList<MultimediaVideo> res = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(data);

            JSONArray jsonArray = json.optJSONArray("elementosCanalVista");
            if (jsonArray == null)
                jsonArray = json.optJSONArray("elementosConsolaVista");

            if (jsonArray != null) {
                for (int i=0; i<jsonArray.length(); i++) {
                    // A non-object entry or a missing nested key leaves item null, and that entry
                    // is skipped.
                    JSONObject entry = jsonArray.optJSONObject(i);
                    JSONObject vista = entry != null ? entry.optJSONObject("elementoMultimediaVista") : null;
                    JSONObject item = vista != null ? vista.optJSONObject("elementoMultimedia") : null;

                    if (item != null) {
                        MultimediaVideo videoMedia = parseItemObject(item);
                        if (videoMedia != null) res.add(videoMedia);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return res;
    }

    @Override
    public MultimediaVideo parseItem(String data) {
        if (TextUtils.isEmpty(data)) return null;

        try {
            JSONObject json = new JSONObject(data);
            // The input must be the video object itself, not a list entry wrapped in
            // elementoMultimediaVista.
            return parseItemObject(json);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private MultimediaVideo parseItemObject(JSONObject item) {
        if (item == null) return null;

        MultimediaVideo res = new MultimediaVideo();

        // Every text field defaults to "" when missing.
        String idKaltura = Utils.optString(item, "idKaltura", "");
        String titular = Utils.optString(item, "titular", "");
        String autor = Utils.optString(item, "autor", "");
        String videoProvider = Utils.optString(item, "videoProvider", "");
        String urlIframe = Utils.optString(item, "urlIframe", "");
        // Advertising stays on unless the JSON explicitly sets tagPublicidad to false.
        boolean publicidad = item.optBoolean("tagPublicidad", true);
        String fecha = Utils.optString(item, "fechaCompleta", "");
        long dateTimestamp = parseDate(fecha);

        res.setId(idKaltura);
        res.setTitle(titular);
        res.setAuthor(autor);
        res.setVideoProvider(videoProvider);
        // urlIframe feeds both the media URL and the external image.
        res.setUrlMediaPro(urlIframe);
        res.setExternalImg(urlIframe);
        res.setPublicidad(publicidad);
        res.setPublishedAtTimestamp(dateTimestamp);
        StringBuilder categoria = new StringBuilder();
        JSONArray catalogacionesArray = item.optJSONArray("catalogaciones");
        for (int i = 0; catalogacionesArray!= null &&i < catalogacionesArray.length(); i++) {
            // The comma is added before the entry is checked, so a non-object or empty-named
            // catalogacion still keeps its slot. Names "A", "" and "C" give "A,,C".
            if(i!=0) categoria.append(",");
            JSONObject catalogacion = catalogacionesArray.optJSONObject(i);
            if(catalogacion!=null) {
                String categoryStr = Utils.optString(catalogacion, "nombre", "");
                if(!TextUtils.isEmpty(categoryStr)) {
                    categoria.append(categoryStr);
                }
            }
        }
        res.setCategoria(categoria.toString());

        StringBuilder tags = new StringBuilder();
        JSONArray videoTagsArray = item.optJSONArray("videoTags");
        for (int i = 0; videoTagsArray!= null &&i < videoTagsArray.length(); i++) {
            if(i!=0) tags.append(",");
            // Each tag is added in its string form, and no separator follows the last one, so
            // ["x","y"] gives "x,y".
            tags.append(videoTagsArray.optString(i));
        }
        res.setVideoTags(tags.toString());

        String provider = Utils.optString(item, "proveedor", "");
        res.setProvider(provider);


        return res;
    }

    private long parseDate(String dateStr) {
        Date date = DateUtils.parseStrToDate(dateStr, "MMM dd, yyyy hh:mm:ss aa");
        // When DateUtils returns no date for the given pattern, the timestamp is 0 instead of a
        // publish time.
        if (date != null) return date.getTime();
        else return 0;
    }
}
