/*
 * Flattens a channel listing into one list of MarcaTVCanal. parseList reads each group in
 * "listadocanales" and parses every entry of its "canales" array with parseItem. It then stamps
 * each channel with the group's tipo_contenido, nombre and id. Any exception makes parseList
 * return null.
 */
package com.telnoto.marca.parser.marcaTv;

import android.text.TextUtils;

import com.telnoto.marca.datatypes.marcatv.MarcaTVCanal;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONMarcaTVSubMenuParser extends MarcaTVSubmenuParser {

    @Override
    public ArrayList<MarcaTVCanal> parseList(String data) {
        if (TextUtils.isEmpty(data)) return null;

        try {
            JSONObject json = new JSONObject(data);

            // Channels are added in document order, so two groups with 2 and 3 channels give 5
            // entries. The grouping survives only in the parent fields.
            ArrayList<MarcaTVCanal> res = new ArrayList<>();

            JSONArray listadoCanales = json.optJSONArray("listadocanales");

            for (int i=0; listadoCanales!=null && i<listadoCanales.length(); i++) {
                JSONObject item = listadoCanales.optJSONObject(i);

                if (item != null) {
                    // A missing key yields "" here, so the channels of such a group get empty
                    // parent values.
                    String tipoContenido = item.optString("tipo_contenido", "");
                    String nombre =  item.optString("nombre");
                    String id =  item.optString("id");

                    JSONArray canales = item.optJSONArray("canales");
                    for (int j=0; canales!=null && j<canales.length(); j++) {
                        JSONObject jsonCanal = canales.optJSONObject(j);

                        // optJSONObject returns null for a non-object entry, and parseItem turns
                        // that into null, so the entry is dropped.
                        MarcaTVCanal marcaTVCanal = parseItem(jsonCanal);

                        if (marcaTVCanal != null) {
                            marcaTVCanal.setTipoContenido(tipoContenido);
                            marcaTVCanal.setParentName(nombre);
                            marcaTVCanal.setIdParent(id);
                            res.add(marcaTVCanal);
                        }
                    }
                }
            }

            return res;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public MarcaTVCanal parseItem(JSONObject data) {

        // Null input gives null, and no fields are read.
        if (data == null) return null;

        MarcaTVCanal marcaTVCanal = new MarcaTVCanal();
        String id = Utils.optString(data, "id");
        String nombreCanal = Utils.optString(data, "nombre");
        String idAnalitica = Utils.optString(data, "id_analitica");
        String idSectionAdunit = Utils.optString(data, "id_section_adunit");
        String URLJson = Utils.optString(data, "json");
        marcaTVCanal.setId(id);
        marcaTVCanal.setNombreCanal(nombreCanal);
        marcaTVCanal.setIdAnalitica(idAnalitica);
        marcaTVCanal.setIdSectionAdunit(idSectionAdunit);
        marcaTVCanal.setURLJson(URLJson);

        return marcaTVCanal;
    }
}
