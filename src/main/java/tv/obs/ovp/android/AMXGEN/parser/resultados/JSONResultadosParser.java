/*
 * Turns JSON responses into competition model objects: a catalogue of sports and their
 * competitions, the settings of a single competition by events, groups or phases, and a Grand Prix
 * list. Each method builds a new org.json tree from the raw string, reads keys named by the
 * constants inherited from ResultadosParser, and fills setters on a new model object. Optional
 * text fields fall back to an empty string through an isNull check, and optional numbers fall back
 * to 0 or false. The methods share no state, and exceptions are printed and swallowed, so callers
 * get null or a partly filled result instead of an error.
 */
package tv.obs.ovp.android.AMXGEN.parser.resultados;

import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.PosicionColor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionFases;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionGrupos;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Fase;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Deporte;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventoDeportivo;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;

/**
 * Parser de resultados deportivos para datos en formato JSON
 *
 */
public class JSONResultadosParser extends ResultadosParser {




   	/**
   	 * Returns null for an empty response or when the top level has no deportes array. Otherwise it
   	 * returns one Deporte per entry that has both id and nombre, each carrying its competitions
   	 * that have an id.
   	 */
   	@Override
	public ArrayList <Deporte> parseCompeticionList(String response) {
	    if (TextUtils.isEmpty(response)) {
	        return null;
		}
	    // Si falla a mitad del recorrido se devuelven los deportes ya leidos
	    ArrayList<Deporte> deportesList = null;
	    try {
	        JSONObject jsonObject = new JSONObject(response);

		    JSONArray arrayDeportes = jsonObject.optJSONArray(DEPORTES);
	        if (arrayDeportes == null) return null;

	        deportesList = new ArrayList<Deporte>();
	        for (int indexDeportes = 0;  indexDeportes < arrayDeportes.length(); indexDeportes++) {
		        JSONObject jsonDeporte = arrayDeportes.optJSONObject(indexDeportes);
		        // isNull is true both for an absent key and for an explicit JSON null, so either
		        // case drops the sport.
		        if (jsonDeporte == null ||
		            jsonDeporte.isNull(ID) ||
		            jsonDeporte.isNull(NOMBRE)) continue;
		        Deporte deporte = new Deporte(jsonDeporte.optString(ID),
		                jsonDeporte.optString(NOMBRE));
		        // The isNull check comes first because optString turns an explicit JSON null into
		        // the text "null", while this path stores "" instead.
		        String porApuestas = jsonDeporte.isNull(TIPO_CONTENIDO)?
		                "" : jsonDeporte.optString(TIPO_CONTENIDO);
		        deporte.setTipo(porApuestas);
		        JSONArray arrayCompeticion = jsonDeporte.optJSONArray(COMPETICIONES);
		        // A sport without a competitions array is still added, just without a competition
		        // list.
		        if (arrayCompeticion != null) {
			        ArrayList<CompeticionEventos> competiciones = new ArrayList<CompeticionEventos>();
			        for (int indexCompeticion = 0;  indexCompeticion < arrayCompeticion.length();
				         indexCompeticion++) {
				        JSONObject jsonCompeticion = arrayCompeticion.optJSONObject(indexCompeticion);
				        // Competitions without an id are skipped, and every other field defaults
				        // to "".
				        if (jsonCompeticion != null && !jsonCompeticion.isNull(ID)) {
					        CompeticionEventos competicion = new CompeticionEventos(jsonCompeticion.optString(ID));
					        String nombreCompeticion = jsonCompeticion.isNull(NOMBRE)? "" : jsonCompeticion.optString(NOMBRE);
					        competicion.setNombre(nombreCompeticion);
					        String dirJonada = jsonCompeticion.isNull(JSON)? "" : jsonCompeticion.optString(JSON);
					        competicion.setUrlDescripcion(dirJonada);
					        String idAnalitica = jsonCompeticion.isNull(ID_ANALITICA)?
					                "" : jsonCompeticion.optString(ID_ANALITICA);
					        competicion.setIdAnalitica(idAnalitica);
					        String idParent = jsonCompeticion.isNull(ID_PARENT)?
							        "" : jsonCompeticion.optString(ID_PARENT);
                            competicion.setIdParent(idParent);
                            String modeloDfp = jsonCompeticion.isNull(MODELO_DFP)? "" : jsonCompeticion.optString(MODELO_DFP);
                            competicion.setModeloDfp(modeloDfp);
					        competiciones.add(competicion);
				        }
                        // Runs once per array entry with the same list, so the sport holds the
                        // full list once the loop ends. If the array is empty this call never runs
                        // and no list is set.
                        deporte.setCompeticiones(competiciones);
			        }
		        }

		        deportesList.add(deporte);
	        }
	        return deportesList;
	    } catch (Exception ex) {
		    ex.printStackTrace();
		    return deportesList;
	    }
    }

    /**
     * Reads the id, the current-event URL and the event URL pattern, then builds one GranPremio
     * for each fases entry that has an id. Returns null for an empty response or a missing
     * top-level id.
     */
    @Override
    public CompeticionEventos parseGranPremioList(String response) {
	    CompeticionEventos granPremio = null;
	    if (TextUtils.isEmpty(response)) {
		    return granPremio;
	    }
	    try {
		    JSONObject jsonObject = new JSONObject(response);
		    if (jsonObject.isNull(ID)) {
			    return granPremio;
		    }
		    granPremio = new CompeticionEventos(jsonObject.optString(ID));
		    String urlActual = jsonObject.isNull(URL_EVENTO_ACTUAL)? "" :
		            jsonObject.optString(URL_EVENTO_ACTUAL);
		    granPremio.setUrlActual(urlActual);
		    String urlJornada = jsonObject.isNull(PATRON_URL_EVENTOS)? "" :
		            jsonObject.optString(PATRON_URL_EVENTOS);
		    granPremio.setUrlJornada(urlJornada);
		    // Name, circuit, flag and date default to "" when absent. The flag value is stored
		    // through setPais.
		    JSONArray arrayFases = jsonObject.optJSONArray(FASES);
		    if (arrayFases != null) {
			    ArrayList<EventoDeportivo> eventosGrandPremios = new ArrayList<EventoDeportivo>();
			    for (int indexFases = 0; indexFases < arrayFases.length(); indexFases++) {
				    JSONObject jsonGP = arrayFases.optJSONObject(indexFases);
				    if (jsonGP != null && !jsonGP.isNull(ID)) {
					    GranPremio gp = new GranPremio(jsonGP.optString(ID));
					    String nombre    = jsonGP.isNull(NOMBRE)?
							    "" : jsonGP.optString(NOMBRE);
					    gp.setNombre(nombre);
					    String circuito  = jsonGP.isNull(CIRCUITO)?
							    "" : jsonGP.optString(CIRCUITO);
					    gp.setCircuito(circuito);
					    String pais      = jsonGP.isNull(FLAG)?
							    "" : jsonGP.optString(FLAG);
					    gp.setPais(pais);
					    String fecha     = jsonGP.isNull(FECHA)?
							    "" : jsonGP.optString(FECHA);
					    gp.setFecha(fecha);
					    eventosGrandPremios.add(gp);
				    }
			    }
			    granPremio.setEventos(eventosGrandPremios);
		    }
	    } catch (Exception ex) {
		    ex.printStackTrace();
	    }
	    return granPremio;
    }


    /**
     * Reads only top-level fields. The current URL comes from url_jornada_actual here, whereas the
     * phase and Grand Prix parsers read url_evento_actual.
     */
    @Override
    public CompeticionEventos parseCompeticionEventos(String response) {
        CompeticionEventos competicion = null;
        try {
    	    if (TextUtils.isEmpty(response)) {
                return competicion;
            }
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.isNull(ID)) {
	            return competicion;
            }
            competicion = new CompeticionEventos(jsonObject.optString(ID));
            String urlJornada = jsonObject.isNull(PATRON_URL_EVENTOS)?
                    "" : jsonObject.optString(PATRON_URL_EVENTOS);
            competicion.setUrlJornada(urlJornada);
            String urlActual  = jsonObject.isNull(URL_JORNADA_ACTUAL)?
                    "" : jsonObject.optString(URL_JORNADA_ACTUAL);
            competicion.setUrlActual(urlActual);
            String urlCalendario = jsonObject.isNull(URL_CLASIFICACION)?
                    "" : jsonObject.optString(URL_CLASIFICACION);
            competicion.setUrlClasificacion(urlCalendario);
            // optInt yields 0 when the key is absent or its value cannot be read as a number;
            // numeric text such as "12" gives 12.
            int numEventos = jsonObject.optInt(NUM_TOTAL_EVENTOS, 0);
            competicion.setNumTotalEventos(numEventos);

        } catch (Exception ex) {
	        ex.printStackTrace();
        }
        return competicion;
    }

	/**
	 * Besides the standings URL and the event count, reads the counts of leader, extra and
	 * relegation positions, each defaulting to 0, plus an optional posiciones object.
	 */
	@Override
	public CompeticionGrupos parseCompeticionGrupos(String response) {
		CompeticionGrupos competicion = null;
		try {
			if (TextUtils.isEmpty(response)) {
				return competicion;
			}
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.isNull(ID)) {
				return competicion;
			}
			competicion = new CompeticionGrupos(jsonObject.optString(ID));
			String urlCalendario = jsonObject.isNull(URL_CLASIFICACION) ? ""
					: jsonObject.optString(URL_CLASIFICACION);
			competicion.setUrlClasificacion(urlCalendario);
			int posicionesLider = jsonObject.optInt(POSICIONES_LIDER, 0);
			competicion.setPosicionesLider(posicionesLider);
			int posicionesExtra = jsonObject.optInt(POSICIONES_EXTRAS, 0);
			competicion.setPosicionesExtra(posicionesExtra);
			int posicionesDescenso = jsonObject.optInt(POSICIONES_DESCENSO, 0);
			competicion.setPosicionesDescenso(posicionesDescenso);
			int numEventos = jsonObject.optInt(NUM_TOTAL_EVENTOS, 0);
			competicion.setNumTotalEventos(numEventos);
			JSONObject objectPosiciones = jsonObject
					.optJSONObject(POSICIONES);
			if (objectPosiciones != null) {
				// Each key and value pair becomes a PosicionColor in the order the keys are
				// iterated, so {"1":"a","2":"b"} gives two entries.
				Iterator<String> iterator = objectPosiciones.keys();
				List<PosicionColor> posicionColor = new ArrayList<PosicionColor>();
				while (iterator.hasNext()) {
					String key = iterator.next();

					// An exception here ends the loop before setPosicionColor, so no list is set,
					// but the fields read earlier remain on the returned object.
					String value = objectPosiciones.getString(key);
					PosicionColor position = new PosicionColor(key, value);
					posicionColor.add(position);
				}
				competicion.setPosicionColor(posicionColor);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return competicion;
	}

	/**
	 * Reads the current-event URL, the event URL pattern, the gender flag (default false), the
	 * event count and a list of phases. Returns null for an empty response or a missing id.
	 */
	@Override
	public CompeticionFases parseCompeticionFaseList(String response) {
		CompeticionFases competicion = null;
		try {
			if (TextUtils.isEmpty(response)) {
				return competicion;
			}
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.isNull(ID)) {
				return competicion;
			}
			competicion = new CompeticionFases(jsonObject.optString(ID));
			String urlCalendario = jsonObject.isNull(URL_EVENTO_ACTUAL) ? ""
					: jsonObject.optString(URL_EVENTO_ACTUAL);
			competicion.setUrlActual(urlCalendario);
			String urlJornada = jsonObject.isNull(PATRON_URL_EVENTOS)? ""
                    : jsonObject.optString(PATRON_URL_EVENTOS);
            competicion.setUrlJornada(urlJornada);
			boolean hasGenero = jsonObject.optBoolean(HAS_GENERO, false);
			competicion.setHasGenero(hasGenero);
			int numEventos = jsonObject.optInt(NUM_TOTAL_EVENTOS, 0);
			competicion.setNumTotalEventos(numEventos);
			JSONArray arrayFases = jsonObject.optJSONArray(FASES);
			if (arrayFases != null) {
				ArrayList<Fase> fases = new ArrayList<Fase>();
				for (int indexCompeticion = 0; indexCompeticion < arrayFases
						.length(); indexCompeticion++) {
					JSONObject jsonCompeticion = arrayFases
							.optJSONObject(indexCompeticion);
					// A phase needs both id and nombre to be kept, since both go straight into the
					// Fase constructor.
					if (jsonCompeticion == null
							|| jsonCompeticion.isNull(ID)
							|| jsonCompeticion.isNull(NOMBRE)) {
						continue;
					}
					Fase fase = new Fase(
							jsonCompeticion.optString(ID),
							jsonCompeticion.optString(NOMBRE));
					fases.add(fase);
				}

				// As in the other methods, an exception inside the loop leaves the phases unset
				// but keeps the earlier fields.
				competicion.setFases(fases);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return competicion;
	}

	@Override
    public CompeticionGrupos parseClasificaciones(String response, CompeticionGrupos competicionGrupos) {
	    return null;
	}

	@Override
    public CompeticionGrupos parseTablaPorcentajes(String response, CompeticionGrupos competicionGrupos) {
	    return null;
	}

	@Override
    public CompeticionEventos parseEncuentros(String response, CompeticionEventos competicionEventos) {
        return null;
    }

	@Override
	public CompeticionEventos parseEncuentrosTenis(String response,	CompeticionEventos competicionEventos) {
		return null;
	}
}
