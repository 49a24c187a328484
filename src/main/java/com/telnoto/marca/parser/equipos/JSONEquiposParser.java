/*
 * Turns a JSON document holding a "competiciones" array into CompeticionEquipos objects, each with
 * an id, a name and a list of Competidor teams. parseEquiposList walks the array and passes each
 * object entry to parseCompeticionEquiposItem. That method reads id and nombre, then calls
 * parseEquipos, which builds every team with parseEquipo. Any exception during parsing makes the
 * list call return null.
 */
package com.telnoto.marca.parser.equipos;

import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONEquiposParser extends EquiposParser {

    @Override
    public List<CompeticionEquipos> parseEquiposList(String json) {
        // Null or empty input returns null before any parsing starts.
        if (TextUtils.isEmpty(json)) return null;

        // Stays null when "competiciones" is missing, null or not an array. Callers then get null,
        // but they get an empty list when the array exists and holds no usable entries.
        List<CompeticionEquipos> result = null;

        try {

            JSONObject jsonObject = new JSONObject(json);

            if (!jsonObject.isNull("competiciones")) {
                JSONArray jsonCompeticiones =
                        jsonObject.optJSONArray("competiciones");

                if (jsonCompeticiones != null) {
                    result = new ArrayList<>();
                    for (int i=0; i<jsonCompeticiones.length(); i++) {

                        JSONObject item = jsonCompeticiones.optJSONObject(i);
                        // Non-object entries, such as a number in the array, are skipped instead
                        // of failing the parse.
                        if (item != null) {
                            CompeticionEquipos compEquipos = parseCompeticionEquiposItem(item);
                            if (compEquipos != null) result.add(compEquipos);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    @Override
    public CompeticionEquipos parseItem(String data) {
        // Single-item parsing is not supported here, so this always returns null.
        return null;
    }

    private CompeticionEquipos parseCompeticionEquiposItem(JSONObject item) {
        CompeticionEquipos compEquipos = null;

        if (item != null) {
            String id = item.optString("id");
            String nombre = item.optString("nombre");

            // optString gives "" for a missing key, so a competition without an id or name is
            // still built.
            compEquipos = new CompeticionEquipos(id);
            compEquipos.setNombre(nombre);

            List<Competidor> equipos = parseEquipos(item);
            compEquipos.setEquipos(equipos);
        }

        return compEquipos;
    }

    private List<Competidor> parseEquipos(JSONObject item) {
        // Returns null, not an empty list, when "equipos" is absent or not an array. For
        // {"equipos":[{...},7]} one team is returned and the 7 is skipped.
        List<Competidor> equipos = null;

        if (item != null && !item.isNull("equipos")) {
            JSONArray jsonEquipos = item.optJSONArray("equipos");
            if (jsonEquipos!=null) {

                equipos = new ArrayList<>();
                for (int i=0; i<jsonEquipos.length(); i++) {

                    JSONObject jsonItem = jsonEquipos.optJSONObject(i);
                    if (jsonItem != null) {
                        Competidor equipo = parseEquipo(jsonItem);
                        equipos.add(equipo);
                    }
                }
            }
        }
        return equipos;
    }

    private Competidor parseEquipo(JSONObject item) {

        Competidor result = null;

        if (item != null) {
            // The name goes to the constructor and is set again below. Every field missing from
            // the JSON becomes "".
            result = new Competidor(item.optString("id"), item.optString("nombre"));
            result.setNombre(item.optString("nombre"));
            result.setIdPubli(item.optString("id_publi"));
            result.setShortName(item.optString("nombre_corto"));
            result.setNoticiasUrl(item.optString("url"));
            result.setUrlWeb(item.optString("url_web"));
            result.setJsonAPI(item.optString("jsonAPI"));
        }

        return result;
    }
}
