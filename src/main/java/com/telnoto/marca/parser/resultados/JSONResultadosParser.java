/*
 * Turns JSON strings describing sports, competitions, Grand Prix calendars, group standings
 * settings and phase lists into the framework's competition data types. Each parse method returns
 * null for empty input, builds a JSONObject, and creates its result object only when the required
 * id is present. Optional string fields become an empty string when missing or JSON null, and
 * optional numbers fall back to 0 or false. Every method catches any exception, prints its stack
 * trace and returns whatever it had built up to that point, so callers must handle null as well as
 * partly filled results.
 */
package com.telnoto.marca.parser.resultados;

import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionFases;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.PosicionColor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONResultadosParser extends ResultadosParser {

	@Override
	public ArrayList<Deporte> parseCompeticionList(String jsonStr){
		// Returns null without parsing when the string is null or empty; the same null comes back
		// when the root has no "deportes" array.
		if (TextUtils.isEmpty(jsonStr)) return null;
		ArrayList<Deporte> deportes = null;
		try {
			JSONObject obj = new JSONObject(jsonStr);
			JSONArray jsonDeportes = obj.optJSONArray("deportes");
			if (jsonDeportes != null) {
				deportes = new ArrayList<Deporte>();
				for (int i = 0; i < jsonDeportes.length(); i++) {
					JSONObject jsonDeporte = jsonDeportes.optJSONObject(i);
					// A sport needs both id and nombre, since isNull treats a missing key like a
					// JSON null. Entries lacking either, and array slots that are not objects, are
					// skipped instead of failing the whole list.
					if (jsonDeporte != null && !jsonDeporte.isNull("id") && !jsonDeporte.isNull("nombre")) {
						Deporte deporte = new Deporte(jsonDeporte.optString("id"), jsonDeporte.optString("nombre")); 
						deporte.setTipo(jsonDeporte.isNull("tipo_contenido") ? "" : jsonDeporte.optString("tipo_contenido"));
						JSONArray jsonCompeticiones = jsonDeporte.optJSONArray("competiciones");
						if (jsonCompeticiones != null) {
							ArrayList<CompeticionEventos> competiciones = new ArrayList<CompeticionEventos>();
							for (int j = 0; j < jsonCompeticiones.length(); j++) {
								JSONObject jsonCompeticion = jsonCompeticiones.optJSONObject(j);
								// Competitions without an id are skipped; every other competition
								// field is optional and defaults to an empty string.
								if (jsonCompeticion != null && !jsonCompeticion.isNull("id")){
									CompeticionEventos competicion = new CompeticionEventos(jsonCompeticion.optString("id"));
									competicion.setNombre(jsonCompeticion.isNull("nombre") ? "" : jsonCompeticion.optString("nombre"));
									// The competition's "json" field is stored as its description
									// URL.
									competicion.setUrlDescripcion(jsonCompeticion.isNull("json") ? "" : jsonCompeticion.optString("json"));
									competicion.setIdAnalitica(jsonCompeticion.isNull("id_analitica") ? "" : jsonCompeticion.optString("id_analitica"));
									competicion.setIdParent(jsonCompeticion.isNull("idParent") ? "" : jsonCompeticion.optString("idParent"));
									competicion.setModeloDfp(jsonCompeticion.isNull("modelo_dfp") ? "" : jsonCompeticion.optString("modelo_dfp"));
									competiciones.add(competicion);
								}
								// The same list instance is set after every element, so the sport
								// ends up holding all collected competitions; when the
								// competitions array is empty this line never runs and no
								// competitions list is set on the sport.
								deporte.setCompeticiones(competiciones);
							}
						}
						deportes.add(deporte);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// If parsing fails midway, the sports added before the failure are returned; a failure
		// before the array was read yields null.
		return deportes;
	}
	
	/**
	 * Reads a Grand Prix calendar: each object in "fases" becomes a GranPremio event, and the
	 * root's current-event URL and event URL pattern are kept on the returned competition.
	 */
	@Override
	public CompeticionEventos parseGranPremioList(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) return null;
		CompeticionEventos torneo = null;
		try {
			JSONObject jsonTorneo = new JSONObject(jsonStr);
			if (!jsonTorneo.isNull("id")) {
				torneo = new CompeticionEventos(jsonTorneo.optString("id"));
				torneo.setUrlActual(jsonTorneo.isNull("url_evento_actual") ? "" : jsonTorneo.optString("url_evento_actual"));
				torneo.setUrlJornada(jsonTorneo.isNull("patron_url_eventos") ? "" : jsonTorneo.optString("patron_url_eventos"));
				JSONArray jsonFases = jsonTorneo.optJSONArray("fases");
				if (jsonFases != null) {
					ArrayList<EventoDeportivo> encuentros = new ArrayList<EventoDeportivo>();
					for (int j = 0; j < jsonFases.length(); j++) {
						JSONObject jsonFase = jsonFases.optJSONObject(j);
						if (jsonFase != null && !jsonFase.isNull("id")){
							GranPremio encuentro = new GranPremio(jsonFase.optString("id"));
							encuentro.setNombre(jsonFase.isNull("nombre") ? "" : jsonFase.optString("nombre"));
							encuentro.setCircuito(jsonFase.isNull("circuito") ? "" : jsonFase.optString("circuito"));
							// The country is taken from the "flagV2" field.
							encuentro.setPais(jsonFase.isNull("flagV2") ? "" : jsonFase.optString("flagV2"));
							encuentro.setFecha(jsonFase.isNull("fecha") ? "" : jsonFase.optString("fecha"));
							encuentros.add(encuentro);
						}
					}
					// Events are only set when "fases" is an array; an empty array gives an empty
					// event list, and entries without an id are left out.
					torneo.setEventos(encuentros);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return torneo;
	}

	/**
	 * Reads only the competition header: its round URL pattern, current-round URL, standings URL
	 * and total event count, which is 0 when absent. Unlike the Grand Prix reader, the current URL
	 * comes from "url_jornada_actual".
	 */
	@Override
	public CompeticionEventos parseCompeticionEventos(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) return null;
		CompeticionEventos torneo = null;
		try {
			JSONObject jsonTorneo = new JSONObject(jsonStr);
			if (!jsonTorneo.isNull("id")) {
				torneo = new CompeticionEventos(jsonTorneo.optString("id"));
				torneo.setUrlJornada(jsonTorneo.isNull("patron_url_eventos") ? "" : jsonTorneo.optString("patron_url_eventos"));
				torneo.setUrlActual(jsonTorneo.isNull("url_jornada_actual") ? "" : jsonTorneo.optString("url_jornada_actual"));
				torneo.setUrlClasificacion(jsonTorneo.isNull("url_clasificacion") ? "" : jsonTorneo.optString("url_clasificacion"));
				torneo.setNumTotalEventos(jsonTorneo.optInt("numTotalEventos",0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return torneo;
	}

	@Override
	public CompeticionGrupos parseCompeticionGrupos(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) return null;
		CompeticionGrupos torneo = null;
		try {
			JSONObject jsonTorneo = new JSONObject(jsonStr);
			if (!jsonTorneo.isNull("id")) {
				torneo = new CompeticionGrupos(jsonTorneo.optString("id"));
				torneo.setUrlClasificacion(jsonTorneo.isNull("url_clasificacion") ? "" : jsonTorneo.optString("url_clasificacion"));
				// Leader, extra and relegation position counts default to 0 when absent or not
				// numeric.
				torneo.setPosicionesLider(jsonTorneo.optInt("posiciones_lider",0));
				torneo.setPosicionesExtra(jsonTorneo.optInt("posiciones_extras",0));
				torneo.setPosicionesDescenso(jsonTorneo.optInt("posiciones_descenso",0));
				torneo.setNumTotalEventos(jsonTorneo.optInt("numTotalEventos",0));
				JSONObject jsonPosicion = jsonTorneo.optJSONObject("posiciones");
				if (jsonPosicion != null) {
					// Each key of "posiciones" becomes a PosicionColor pairing that key with its
					// string value, e.g. {"1":"green"} yields one entry with key "1" and color
					// "green".
					Iterator<String> keys = jsonPosicion.keys();
					List<PosicionColor> posiciones = new ArrayList<PosicionColor>();
					while(keys.hasNext()) {
						String key = keys.next();
						String color = jsonPosicion.getString(key);
						posiciones.add(new PosicionColor(key, color));
					}
					torneo.setPosicionColor(posiciones);
				}
			}
		} catch (Exception e) {
			// An exception inside the positions loop still returns the competition with the counts
			// and URL already set, but without position colors, because the list is only attached
			// after the loop finishes.
			e.printStackTrace();
		}
		return torneo;
	}

	@Override
	public CompeticionFases parseCompeticionFaseList(String jsonStr) {
		if (TextUtils.isEmpty(jsonStr)) return null;
		CompeticionFases torneo = null;
		try {
			JSONObject jsonTorneo = new JSONObject(jsonStr);
			if (!jsonTorneo.isNull("id")) {
				torneo = new CompeticionFases(jsonTorneo.optString("id"));
				torneo.setUrlActual(jsonTorneo.isNull("url_evento_actual") ? "" : jsonTorneo.optString("url_evento_actual"));
				torneo.setUrlJornada(jsonTorneo.isNull("patron_url_eventos") ? "" :jsonTorneo.optString("patron_url_eventos"));
				// hasGenero defaults to false and numTotalEventos to 0 when absent.
				torneo.setHasGenero(jsonTorneo.optBoolean("hasGenero", false));
				torneo.setNumTotalEventos(jsonTorneo.optInt("numTotalEventos",0));
				
				JSONArray jsonFases = jsonTorneo.optJSONArray("fases");
				if (jsonFases != null) {
					ArrayList<Fase> fases = new ArrayList<Fase>();
					for (int j = 0; j < jsonFases.length(); j++) {
						JSONObject jsonFase = jsonFases.optJSONObject(j);
						// Phases need both id and nombre; others are skipped.
						if (jsonFase != null && !jsonFase.isNull("id")  && !jsonFase.isNull("nombre")){
							Fase fase = new Fase(jsonFase.optString("id"), jsonFase.optString("nombre"));
							fases.add(fase);
						}
					}
					torneo.setFases(fases);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return torneo;
	}

	/**
	 * This parser does not read classifications, percentage tables or matches: this method and the
	 * next three return null whatever the arguments.
	 */
	@Override
	public CompeticionGrupos parseClasificaciones(String jsonStr, CompeticionGrupos clasificacionesPrevias) {return null;}

	@Override
	public CompeticionGrupos parseTablaPorcentajes(String jsonStr, CompeticionGrupos clasificacionesPrevias) {return null;}

	@Override
	public CompeticionEventos parseEncuentros(String jsonStr, CompeticionEventos listaEncuentrosAnterior) {return null;}
	
	@Override
	public CompeticionEventos parseEncuentrosTenis(String jsonStr, CompeticionEventos listaEncuentrosAnterior) {return null;}

}
