/*
 * Fills the statistics of match objects from XML split into equipoLocal and equipoVisitante
 * blocks. Football gathers estadistica entries (nombre, valor) per block and stores them on that
 * team's football statistics. Basketball builds one JugadorBaloncesto per jugador entry and sets
 * them as the team's players. Tennis runs the football parse into a throwaway match and copies
 * each side's list to its player. Helpers take the shared parser at an element's start tag and
 * leave it just past that element's closing tag. Each public method returns true only when the
 * document was read to its end without a parse or read error.
 */
package com.ue.projects.framework.ueeventosdeportivos.parser.estadisticas;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;
import com.telnoto.marca.parser.ParseUtils;

public class XMLEstadisticasParser extends EstadisticasParser
{

	/**
	 * partido's local and visitante must be EquipoFutbol, since each block's list is stored
	 * through that cast.
	 */
	@Override
	public boolean parseEstadisticaFutbol(Context context, String fullStats, PartidoFutbol partido)
	{
		boolean statLoaded = false;
		// Empty or null input returns false and touches no team.
		if(TextUtils.isEmpty(fullStats)) return false;
		StringReader reader = new StringReader(fullStats);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(reader);

			String tag = "";
			int token;

			// next() runs before each test, so after a team block, which stops on that block's
			// closing tag, this call steps past it.
			while((token = parser.next()) != XmlPullParser.END_DOCUMENT) {
				switch(token) {
					case XmlPullParser.START_TAG:
						tag = parser.getName();
						if(TextUtils.equals(tag, "equipoLocal")) {
							parser.require(XmlPullParser.START_TAG, null, "equipoLocal");
							// Stepping past the opening tag keeps the stop test below, which
							// matches any event named equipoLocal, from firing on the start tag.
							parser.next();
							tag = parser.getName();

							ArrayList<Estadistica> stats = new ArrayList<>();
							// The loop ends on the next event named equipoLocal, normally its
							// END_TAG, or at the end of a document that never closes it.
							while(!TextUtils.equals(parser.getName(), "equipoLocal") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
								tag = parser.getName();
								// Whitespace text (null name) and closing tags are stepped over;
								// parseEstadistica consumes each entry through its closing tag.
								if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
									parser.next();
								} else if(TextUtils.equals(tag, "estadistica")) {
									Estadistica st = parseEstadistica(parser);
									if(st != null) {
										stats.add(st);
									}
								} else {
									parser.next();
								}
							}
							// An empty list leaves the team's existing statistics in place instead
							// of clearing them.
							if(!stats.isEmpty()) {
								(( EquipoFutbol ) partido.getLocal()).getEstadisticasFutbol().setEstadisticas(stats);
							}
						} else if(TextUtils.equals(tag, "equipoVisitante")) {
							// The visiting block is read the same way, into a separate list.
							parser.require(XmlPullParser.START_TAG, null, "equipoVisitante");
							parser.next();
							tag = parser.getName();

							ArrayList<Estadistica> stats = new ArrayList<>();
							while(!TextUtils.equals(parser.getName(), "equipoVisitante") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
								tag = parser.getName();
								if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
									parser.next();
								} else if(TextUtils.equals(tag, "estadistica")) {
									Estadistica st = parseEstadistica(parser);
									if(st != null) {
										stats.add(st);
									}
								} else {
									parser.next();
								}
							}
							if(!stats.isEmpty()) {
								(( EquipoFutbol ) partido.getVisitante()).getEstadisticasFutbol().setEstadisticas(stats);
							}
						} else {
							// A start tag that is neither team is left for the outer loop's own
							// next to step past.
						}
						break;
					default:
						break;
				}
			}

			// Reaching the end counts as success even when neither team block appeared.
			statLoaded = true;
			try {
				reader.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		} catch(XmlPullParserException | IOException e) {
			// After an error the method returns false, but a team block finished before it keeps
			// the statistics already set.
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		return statLoaded;
	}

	/**
	 * Same walk as the football method, but partido's teams must be EquipoBaloncesto and each
	 * jugador entry becomes a player.
	 */
	@Override
	public boolean parseEstadisticaBaloncesto(String fullStats, PartidoBaloncesto partido)
	{
		boolean statLoaded = false;
		if(TextUtils.isEmpty(fullStats)) return false;
		StringReader reader = new StringReader(fullStats);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(reader);

			String tag = "";
			int token;

			while((token = parser.next()) != XmlPullParser.END_DOCUMENT) {
				switch(token) {
					case XmlPullParser.START_TAG:
						tag = parser.getName();
						if(TextUtils.equals(tag, "equipoLocal")) {
							parser.require(XmlPullParser.START_TAG, null, "equipoLocal");
							parser.next();
							tag = parser.getName();

							ArrayList<JugadorBaloncesto> jugadores = new ArrayList<>();
							while(!TextUtils.equals(parser.getName(), "equipoLocal") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
								tag = parser.getName();
								if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
									parser.next();
								} else if("jugador".equals(tag)) {
									JugadorBaloncesto jugador = parseEstadisticaBaloncesto(parser);
									if(jugador != null) {
										jugadores.add(jugador);
									}
								} else {
									parser.next();
								}
							}
							// The team's players are replaced only when at least one player with a
							// nombre was read.
							if(!jugadores.isEmpty()) {
								(( EquipoBaloncesto ) partido.getLocal()).setJugadores(jugadores);
							}
						} else if(TextUtils.equals(tag, "equipoVisitante")) {
							parser.require(XmlPullParser.START_TAG, null, "equipoVisitante");
							parser.next();
							tag = parser.getName();

							ArrayList<JugadorBaloncesto> jugadores = new ArrayList<>();
							while(!TextUtils.equals(parser.getName(), "equipoVisitante") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
								tag = parser.getName();
								if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
									parser.next();
								} else if(TextUtils.equals(tag, "jugador")) {
									JugadorBaloncesto jugador = parseEstadisticaBaloncesto(parser);
									if(jugador != null) {
										jugadores.add(jugador);
									}
								} else {
									parser.next();
								}
							}
							if(!jugadores.isEmpty()) {
								(( EquipoBaloncesto ) partido.getVisitante()).setJugadores(jugadores);
							}
						} else {
							// Other start tags are left for the outer loop's own next to step past.
						}
						break;
					default:
						break;
				}
			}

			statLoaded = true;
			try {
				reader.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		} catch(XmlPullParserException | IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		return statLoaded;
	}

	/**
	 * The tennis document has the football layout (estadistica entries under equipoLocal and
	 * equipoVisitante); each list goes to the statistics of its player.
	 */
	@Override
	public boolean parseEstadisticaTenis(String fullStats, PartidoTenis partido)
	{
		// The throwaway match carries the tennis match id and two EquipoFutbol teams built with
		// empty strings, so the football parse has somewhere to store each side's list.
		PartidoFutbol equipos = new PartidoFutbol(partido.getId(), new EquipoFutbol("", ""), new EquipoFutbol("", ""));
		boolean statLoaded = parseEstadisticaFutbol(null, fullStats, equipos);
		if(statLoaded) {
			ArrayList<Estadistica> local = ((EquipoFutbol) equipos.getLocal()).getEstadisticasFutbol().getEstadisticas();
			ArrayList<Estadistica> visitante = ((EquipoFutbol) equipos.getVisitante()).getEstadisticasFutbol().getEstadisticas();
			// A null list is not copied, so that player's statistics stay as they were.
			if(local != null) {
				((JugadorTenis) partido.getLocal()).getEstadisticasTenis().setEstadisticas(local);
			}
			if(visitante != null) {
				((JugadorTenis) partido.getVisitante()).getEstadisticasTenis().setEstadisticas(visitante);
			}
		}
		return statLoaded;
	}

	/**
	 * Método para obtener las caracteristicas de las estadisticas
	 *
	 * @param parser Parseador donde se encuentra el subxml de la estadistica
	 * @return Objeto de clase estadistica relleno
	 */
	private Estadistica parseEstadistica(XmlPullParser parser)
	{
		// Expects an estadistica start tag and returns null unless both nombre and valor end up
		// non-empty. valor starts as 0, so an entry with nombre Corners and no valor gives
		// Estadistica(Corners, 0).
		Estadistica stats = null;
		try {
			parser.require(XmlPullParser.START_TAG, null, "estadistica");

			String nombre = "";
			String valor = "0";

			parser.next();
			String tag = parser.getName();

			while(!TextUtils.equals(parser.getName(), "estadistica") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				tag = parser.getName();
				if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
					parser.next();
				} else if(TextUtils.equals(tag, "nombre")) {
					nombre = ParseUtils.readCDataText(parser);
				} else if(TextUtils.equals(tag, "valor")) {
					valor = ParseUtils.readCDataText(parser);
				} else {
					parser.next();
				}
			}
			// Steps past the closing estadistica tag so the caller's loop resumes at the next
			// sibling.
			parser.next();
			// Creamos objeto Stats para añadir al ArrayList final.
			if(!TextUtils.isEmpty(nombre) && !TextUtils.isEmpty(valor)) {
				stats = new Estadistica(nombre, valor);
			}
		} catch(XmlPullParserException | IOException e) {
			// On error null is returned and the caller skips the entry.
			e.printStackTrace();
		}

		return stats;
	}

	/**
	 * Expects a jugador start tag, maps known children by tag name and consumes through the
	 * closing tag; returns null when no nombre child was read.
	 */
	private JugadorBaloncesto parseEstadisticaBaloncesto(XmlPullParser parser)
	{
		JugadorBaloncesto jugador = null;

		try {
			parser.require(XmlPullParser.START_TAG, null, "jugador");

			HashMap<String, Object> jugadorData = new HashMap<>();

			parser.next();
			String tag;

			// The END_DOCUMENT test ends the walk on a document cut off inside a player.
			while(!TextUtils.equals(parser.getName(), "jugador") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				tag = parser.getName();
				if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
					parser.next();
				} else {
					switch(tag) {
						case "nombre":
						case "demarcacion":
						case "tiempoJugado":
						case "mediaTiro1":
						case "mediaTiro2":
						case "mediaTiro3":
							jugadorData.put(tag, ParseUtils.readCDataText(parser));
							break;
						case "jugando":
						case "cincoInicial":
							String test = ParseUtils.readCDataText(parser);
							// Only the exact text 1 gives true; 0, yes or empty text give false.
							jugadorData.put(tag, TextUtils.equals("1", test));
						break;

						case "dorsal":
						case "puntos":
						case "tiro1OK":
						case "tiro1KO":
						case "tiro2OK":
						case "tiro2KO":
						case "tiro3OK":
						case "tiro3KO":
						case "rebotes":
						case "asistencias":
						case "robos":
						case "tapones":
						case "perdidasBalon":
						case "faltasCometidas":

							String puntosStr = ParseUtils.readCDataText(parser);
							// Counts are stored as ints only when the text is all digits: puntos
							// 23 gives 23, while -2 or 2.5 leaves the key absent.
							if(!TextUtils.isEmpty(puntosStr) && TextUtils.isDigitsOnly(puntosStr))
								jugadorData.put(tag, Integer.parseInt(puntosStr));
							break;
						default:
							parser.next();
					}
				}
			}
			parser.next();

			if(!jugadorData.containsKey("nombre")) {
				return null;
			}

			String name = ( String ) jugadorData.get("nombre");
			// The first constructor argument is an empty string; the name comes from the nombre
			// child.
			jugador = new JugadorBaloncesto("", name);
			jugador.completaCompetidor(jugadorData);
		} catch(XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		return jugador;
	}
}
