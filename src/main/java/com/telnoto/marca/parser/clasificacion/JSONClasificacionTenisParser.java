/*
 * Reads a JSON ranking payload: each object in the "datos" array of the first "Ranking" entry is
 * mapped through parseCompetidor into a JugadorTenis, and non-object entries are skipped.
 */
package com.telnoto.marca.parser.clasificacion;

import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONClasificacionTenisParser extends ClasificacionTenisListParser {

	@Override
	public ArrayList<JugadorTenis> parseCompetidorList(String param) {
		// Null or empty input returns null.
		if(TextUtils.isEmpty(param))
			return null;
		
		ArrayList<JugadorTenis> lista = null;
		
		// Any exception, such as malformed JSON or an empty "Ranking" array at getJSONObject(0),
		// is printed. The result is then null or the players added so far, and it is also null
		// when "Ranking" is absent.
		try {
			JSONObject jobject = new JSONObject(param);
			if(!jobject.isNull("Ranking")){
				JSONArray jarray = jobject.getJSONArray("Ranking");
				JSONArray jdatos = jarray.getJSONObject(0).getJSONArray("datos");
				if(jdatos != null){
					lista = new ArrayList<JugadorTenis>();
					for(int i = 0; i < jdatos.length(); i++) {
						 JSONObject jcompetidor = jdatos.optJSONObject(i);
						 if(jcompetidor != null){
							 JugadorTenis competitor = parseCompetidor(jcompetidor);
				             if(competitor != null)
				            	 lista.add(competitor);
						 }
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return lista;
	}

	@Override
	public JugadorTenis parseCompetidor(JSONObject param) {
		JugadorTenis jugador = null;
		if(param != null){
			// Every player gets an empty id, and a missing or null nombre, puntos or pais becomes
			// an empty string.
			String id = "";
			String nombre = param.isNull("nombre") ? "" : param.optString("nombre");
			jugador = new JugadorTenis(id,nombre);
			jugador.getEstadisticasTenis().setPuntos(param.isNull("puntos") ? "" : param.optString("puntos"));
			jugador.setNacionalidad(param.isNull("pais") ? "" : param.optString("pais"));
			
		}
		return jugador;
	}
	

}
