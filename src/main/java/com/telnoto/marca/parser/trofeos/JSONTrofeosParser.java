/*
 * Parses trophy ranking JSON into football players with goal and rating statistics. The root
 * object's keys each map to an array of league entries; parseTrofeosList walks every key, keeps
 * the entries whose id matches the requested league, and hands each object in their "datos" array
 * to parsePlayer together with the key, which becomes the player's first constructor argument.
 * Numeric statistics arrive as text and go through getInt or getFloat, which turn missing or
 * unparseable values into -1.
 */
package com.telnoto.marca.parser.trofeos;

import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorFutbol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONTrofeosParser extends TrofeosParser{

	/**
	 * DATOS and ID are read from league entries; NOMBRE through IMAGEN are read from each player
	 * object.
	 */
	private static final String DATOS = "datos";
	private static final String NOMBRE = "nombre";
	private static final String EQUIPO = "equipo";
	private static final String GOLES = "goles";
	private static final String PIE = "pie";
	private static final String FALTA = "falta";
	private static final String CABEZA = "cabeza";
	private static final String PENALTI = "penalti";
	private static final String VALORACION = "valoracion";
	private static final String COEFICIENTE = "coeficiente";
	private static final String PARTIDOS = "partidos";
	private static final String IMAGEN = "imagen";
	private static final String ID = "id";
	private static final String LIGA = "liga";

	@Override
	public List<JugadorFutbol> parseTrofeosList(String jsonStr) {
		// Passing a null league keeps players from every league.
		return parseTrofeosList(jsonStr, null);
	}
	
	@Override
	public List<JugadorFutbol> parseTrofeosList(String jsonStr, String league) {
		if (TextUtils.isEmpty(jsonStr)) return null;
		List<JugadorFutbol> jugadores = new ArrayList<JugadorFutbol>();
		try {
			JSONObject rootJson = new JSONObject(jsonStr);
			// Each top-level key groups per-league player lists; a null league keeps all of them
			Iterator<String> keys = rootJson.keys();
			while (keys.hasNext()) {
				String posicion = keys.next();
				JSONArray jsonMvps = rootJson.optJSONArray(posicion);
				for (int i = 0; i < jsonMvps.length(); i++) {
					JSONObject jsonMvp = jsonMvps.optJSONObject(i);
					String idLeague = jsonMvp.optString(ID);
					if (league == null || TextUtils.equals(idLeague, league)) {
						JSONArray jsonJugadores = jsonMvp.optJSONArray(DATOS);
						for (int j = 0; j < jsonJugadores.length(); j++) 
							jugadores.add(parsePlayer(jsonJugadores.optJSONObject(j), posicion));
					}
				}
			}
		} catch (Exception e) {
			// Any exception is logged and the players gathered before it are returned, so for
			// non-empty input the list may be partial but is never null.
			e.printStackTrace();
		}
		
		return jugadores;
	}
	
	private JugadorFutbol parsePlayer(JSONObject playerJsonObj, String posicion) {
		JugadorFutbol jugadorFutbol = new JugadorFutbol(posicion, playerJsonObj.optString(NOMBRE));
		jugadorFutbol.setEquipo(playerJsonObj.optString(EQUIPO));
		EstadisticasJugadorFutbol estadisticas = new EstadisticasJugadorFutbol();
		estadisticas.setGoles(getInt(playerJsonObj, GOLES));
		estadisticas.setGolesPie(getInt(playerJsonObj, PIE));
		estadisticas.setGolesFalta(getInt(playerJsonObj, FALTA));
		estadisticas.setGolesCabeza(getInt(playerJsonObj, CABEZA));
		estadisticas.setGolesPenalti(getInt(playerJsonObj,PENALTI));
		estadisticas.setValoracion(getInt(playerJsonObj,VALORACION));
		estadisticas.setCoeficiente(getFloat(playerJsonObj,COEFICIENTE));
		estadisticas.setPartidos(getInt(playerJsonObj, PARTIDOS));
		jugadorFutbol.setEstadisticas(estadisticas);
		jugadorFutbol.setImageUrl(playerJsonObj.optString(IMAGEN));
		return jugadorFutbol;
	}

	private int getInt(JSONObject playerJsonObj, String key) {
		String value = playerJsonObj.optString(key);
		// Missing or empty values become -1; " 12 " trims to 12, while "12a" fails parsing and
		// also gives -1, so -1 marks an unknown statistic.
		if (value == null || value.isEmpty()) return -1;
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException nfe){
			return -1;
		}
	}
	
	private float getFloat(JSONObject playerJsonObj, String key) {
		String value = playerJsonObj.optString(key);
		if (value == null || value.isEmpty()) return -1;
		try {
			// Commas are turned into dots before parsing, so a decimal comma such as "1,25" reads
			// as 1.25.
			return Float.valueOf(value.trim().replace(",", "."));
		} catch (NumberFormatException nfe){
			return -1;
		}
	}
}
