/*
 * Turns the XML listing of live sports into Deporte objects holding their competitions and events.
 * One pull parser is shared throughout. parseDeporteList walks each deporte and competicion
 * element. At each evento start tag it passes the parser to parseEvento, which returns it just
 * past that event's closing tag. findCompetition lets competicion elements that repeat an id under
 * one deporte merge into a single CompeticionEventos.
 */
package com.telnoto.marca.parser.directos.listado;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.telnoto.marca.parser.ParseUtils;

public class XMLDirectosListParser extends DirectosListParser
{

	@Override
	public ArrayList<Deporte> parseDeporteList(String strXmlDeportes)
	{
		// Empty or null input gives null, whereas a document with no deporte elements gives an
		// empty list.
		if(TextUtils.isEmpty(strXmlDeportes)) return null;

		StringReader reader = new StringReader(strXmlDeportes);
		ArrayList<Deporte> deportesRecover = new ArrayList<>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(reader);

			// Bucle para el parceado completo del Xml.
			while(parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				// Comprobamos si el tag en el que nos encontramos es 'deporte'
				String tag = parser.getName();
				// The outer loop reads the current event before advancing; text and document
				// events have a null name and fall through to next().
				if(TextUtils.equals(tag, "deporte")) {
					parser.require(XmlPullParser.START_TAG, null, "deporte");

					// Recuperamos del tag los atributos identificativos del
					// deporte.
					String idDeporte = parser.getAttributeValue(null, "id");
					String type = parser.getAttributeValue(null, "type");
					Deporte deporte = new Deporte(idDeporte);
					deporte.setTipo(type);

					// Stepping past the opening tag matters: the loop below stops at any event
					// named deporte, so without this it would end on the start tag itself.
					parser.next();
					// Bucle para llegar hasta la finalización del Xml con
					// informacion del 'deporte'.
					while(!TextUtils.equals(parser.getName(), "deporte")) {
						// Cargamos en el objeto los datos del deporte actual.
						tag = parser.getName();
						// Text between elements (null name) and closing tags of children are
						// stepped over; every other branch must itself move off the current event,
						// or this loop would not progress.
						if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
							parser.next();
						} else {
							switch(tag) {
								case "nombre":
									deporte.setNombre(ParseUtils.readCDataText(parser));
									break;
								case "competicion":
									parser.require(XmlPullParser.START_TAG, null, "competicion");

									String compId = parser.getAttributeValue(null, "id");
									CompeticionEventos competicion;
									// Example: two competicion elements with id 7 under one
									// deporte; the first creates a CompeticionEventos, the second
									// finds it at its index and appends its events there.
									int position = findCompetition(deporte.getCompeticiones(), compId);

									if(position == -1) {
										competicion = new CompeticionEventos(compId);
									} else {
										competicion = deporte.getCompeticiones().get(position);
									}

									parser.next();
									while(!TextUtils.equals(parser.getName(), "competicion")) {
										tag = parser.getName();
										if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
											parser.next();
										} else {
											switch(tag) {
												case "evento":
													EventoDeportivo evt = parseEvento(parser);
													if(evt != null) {
														competicion.addEvento(evt);
													}
													break;
												case "nombre":
													competicion.setNombre(ParseUtils.readCDataText(parser));
													break;
												default:
													parser.next();
											}
										}
									}
									parser.next();

									if(position == -1) {
										deporte.addCompeticion(competicion);
									}
									break;
								default:
									parser.next();
							}
						}
					}
					parser.next();

					deportesRecover.add(deporte);
				} else {
					// En caso de no encontrar el tag que queremos simplemente
					// avanzamos al siguente evento del bucle.
					parser.next();
				}
			}

		} catch(XmlPullParserException | IOException e) {
			// On a parse or read error the sports completed before it are still returned.
			e.printStackTrace();
		} finally {
			// Cerramos el buffer de datos.
			try {
				reader.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return deportesRecover;
	}

	/**
	 * Expects the parser on an evento start tag and consumes through its closing tag, collecting
	 * known children into a map keyed by tag name. Returns null when the id attribute is absent
	 * (the element is still consumed) or on a parse error.
	 */
	private EventoDeportivo parseEvento(XmlPullParser parser)
	{
		try {
			parser.require(XmlPullParser.START_TAG, null, "evento");

			HashMap<String, Object> evento = new HashMap<>();

			final String id = parser.getAttributeValue(null, "id");
			parser.next();
			String tag;
			while(!TextUtils.equals(parser.getName(), "evento")) {
				tag = parser.getName();
				if((tag == null) || (parser.getEventType() == XmlPullParser.END_TAG)) {
					parser.next();
				} else {
					switch(tag) {
						case "nombre":
						case "resultado":
						case "enlace":
							evento.put(tag, ParseUtils.readCDataText(parser));
							break;
						case "codigoDeporteUnificado":
							String strIdSport = ParseUtils.readCDataText(parser);
							// Example: a codigoDeporteUnificado of 12 is stored as the int 12,
							// while empty or non-digit text such as 12a is stored as -1.
							int idSport = -1;
							if(!TextUtils.isEmpty(strIdSport) && TextUtils.isDigitsOnly(strIdSport))
								idSport = Integer.parseInt(strIdSport);
							evento.put(tag, idSport);
							break;
						default:
							parser.next();
					}
				}
			}
			parser.next();

			if(id == null) {
				return null;
			} else {
				EventoDeportivo obj = new EventoDeportivo(id);
				obj.completaEvento(evento);
				return obj;
			}

		} catch(XmlPullParserException | IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Linear search with a null-safe compare: for ids [A, B], B gives 1 and C gives -1; a null
	 * compId matches a competition whose id is null.
	 */
	public int findCompetition(ArrayList<CompeticionEventos> competiciones, String compId)
	{
		for(int i = 0; i < competiciones.size(); i++) {
			if(TextUtils.equals(compId, competiciones.get(i).getId()))
				return i;
		}
		return -1;
	}

	@Override
	public Deporte parseDeporte(String deporteRaw)
	{
		// TODO Implement parseDeporte
		return null;
	}
}
