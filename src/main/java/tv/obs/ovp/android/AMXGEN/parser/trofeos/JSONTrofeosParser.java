/*
 * Turns a JSON feed of player goal statistics into JugadorFutbol objects. The response is an
 * object whose keys each hold an array of entries. Each entry's datos array lists players, and the
 * top-level key they sit under becomes each player's first constructor argument. parsePlayer reads
 * one player record using getInt and getFloat, which accept numbers or numeric text and return -1
 * for anything missing or unreadable.
 */
package tv.obs.ovp.android.AMXGEN.parser.trofeos;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.JugadorFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorFutbol;

public class JSONTrofeosParser extends TrofeosParser{

    public static final String DATOS = "datos";
    public static final String LIGA = "liga";
    public static final String ID = "id";
    public static final String NOMBRE = "nombre";
    public static final String EQUIPO = "equipo";
    public static final String PENALTI = "penalti";
    public static final String GOLES = "goles";
    public static final String PIE = "pie";
    public static final String FALTA = "falta";
    public static final String CABEZA = "cabeza";
    public static final String COEFICIENTE = "coeficiente";
    public static final String PARTIDOS = "partidos";
    public static final String IMAGEN = "imagen";

    /**
     * Returns null only for an empty response; otherwise it returns a list, possibly empty. With
     * idFiltro null every entry is taken; otherwise only entries whose id equals it, so "3" keeps
     * {"id":"3"} and drops {"id":"5"}.
     */
    @Override
    public List<JugadorFutbol> parseTrofeosList(String response, String idFiltro) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        List<JugadorFutbol>trofeosList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator <String>  iterator = jsonObject.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                // Every top-level value must be an array and every kept entry must have a datos
                // array. Otherwise an exception ends the parse, and the players already added are
                // returned.
                JSONArray array = jsonObject.optJSONArray(key);
                for (int n = 0; n < array.length(); n++) {
                    JSONObject object = array.optJSONObject(n);
                    String idCompeticion = object.optString(LIGA);
                    String id = object.optString(ID);
                    if (idFiltro == null || TextUtils.equals(id, idFiltro)) {
                        JSONArray datosArray = object.optJSONArray(DATOS);
                        for (int i = 0; i < datosArray.length(); i++) {
                            JSONObject datosObject = datosArray.optJSONObject(i);
                            JugadorFutbol player = parsePlayer(datosObject, key);
                            trofeosList.add(player);
                        }
                    }
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return trofeosList;
    }

    /**
     * Passes no filter, so entries with any id are included.
     */
    @Override
    public List<JugadorFutbol> parseTrofeosList(String response) {
        return parseTrofeosList(response, null);
    }

    /**
     * Missing text fields come back as "" from optString, and missing numbers come back as -1 from
     * the helpers.
     */
    @NonNull
    private JugadorFutbol parsePlayer(JSONObject object, String key) {
        String name = object.optString(NOMBRE);
        JugadorFutbol player = new JugadorFutbol(key, name);
        String team = object.optString(EQUIPO);
        player.setEquipo(team);
        EstadisticasJugadorFutbol estadisticasPlayer = new EstadisticasJugadorFutbol();
        int goles = getInt(object, GOLES);
        estadisticasPlayer.setGoles(goles);
        int golesPie = getInt(object, PIE);
        estadisticasPlayer.setGolesPie(golesPie);
        int falta = getInt(object, FALTA);
        estadisticasPlayer.setGolesFalta(falta);
        int cabeza = getInt(object, CABEZA);
        estadisticasPlayer.setGolesCabeza(cabeza);
        int penalty = getInt(object, PENALTI);
        estadisticasPlayer.setGolesPenalti(penalty);
        float coeficiente = getFloat(object, COEFICIENTE);
        estadisticasPlayer.setCoeficiente(coeficiente);
        int partidos = getInt(object, PARTIDOS);
        estadisticasPlayer.setPartidos(partidos);
        player.setEstadisticas(estadisticasPlayer);
        String image = object.optString(IMAGEN);
        player.setImageUrl(image);
        return player;
    }

    /**
     * optString turns a JSON number into text, so 7 and "7" both give 7. Spaces are trimmed, so "
     * 12 " gives 12, while "", "abc" and "1.5" all give -1.
     */
    private int getInt(JSONObject object, String key) {
        String intStr = object.optString(key);
        if (intStr == null || intStr.isEmpty()) {
            return -1;
        }
        int intValue = -1;
        try {
            intValue = Integer.valueOf(intStr.trim());
        } catch (NumberFormatException nfe) {
            return -1;
        }
        return intValue;
    }

    /**
     * A comma is read as the decimal point, so "0,75" becomes "0.75" and gives 0.75. However,
     * "1,234.5" becomes "1.234.5", which fails and gives -1.
     */
    private float getFloat(JSONObject object, String key) {
        String floatStr = object.optString(key);
        if (floatStr == null || floatStr.isEmpty()) {
            return -1;
        }
        float floatValue = -1;
        try {
            floatStr = floatStr.trim().replace(",", ".");
            floatValue = Float.valueOf(floatStr);
        } catch (NumberFormatException nfe) {
            return -1;
        }
        return floatValue;
    }
}
