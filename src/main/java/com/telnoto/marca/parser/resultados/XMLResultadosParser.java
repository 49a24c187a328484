/*
 * Parses XML score-feed responses into competition objects. Football and tennis fixtures become
 * CompeticionEventos, and standings tables become CompeticionGrupos. Each public parse method
 * wraps the response in a StringReader, opens a pull parser with namespaces off, and hands every
 * marcador start tag to a private helper. The helper walks the element layout and returns the
 * result, either the one passed in or a new one. Helpers nest: evento elements go to the per-match
 * parsers, clasificacion goes to parseClasificacion, and each team goes to parseEquipo, which
 * picks its competitor type through clasificaEquipo. All of them move the one shared parser
 * forward, so each helper must leave it just past its own end tag for the caller's loop to resume
 * correctly.
 */
package com.telnoto.marca.parser.resultados;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionFases;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Grupo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Jornada;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EstadoEvento;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.telnoto.marca.parser.ParseUtils;

/**
 * {@link ResultadosParser} para las respuestas en formato XML
 */
public class XMLResultadosParser extends ResultadosParser {
    @Override
    public CompeticionEventos parseGranPremioList(String jsonString) {
        return null;
    }

    @Override
    public CompeticionFases parseCompeticionFaseList(String jsonString) {
        return null;
    }

    @Override
    public ArrayList<Deporte> parseCompeticionList(String jsonString) {
        return null;
    }

    @Override
    public CompeticionEventos parseCompeticionEventos(String jsonString) {
        return null;
    }

    @Override
    public CompeticionGrupos parseCompeticionGrupos(String jsonString) {
        return null;
    }

    /**
     * Reads football fixtures from every marcador block in the response. Each block's result
     * replaces eventos, so a caller can pass an existing CompeticionEventos in to be filled rather
     * than getting a new one.
     */
    @Override
    public CompeticionEventos parseEncuentros(String respuesta, CompeticionEventos eventos) {
        // A null or empty response returns null, not the eventos passed in, so a caller that keeps
        // an accumulated result would lose its reference by assigning this return value blindly.
        if (TextUtils.isEmpty(respuesta)) return null;
        StringReader stringReader = new StringReader(respuesta);
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName() returns the tag text as written, which is
            // what the plain string comparisons throughout this class match against.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(stringReader);
            // The loop calls next() before testing the event, so START_DOCUMENT is never examined.
            // It ends only at END_DOCUMENT or when an exception leaves the try block.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (TextUtils.equals(parser.getName(), "marcador")) {
                    // parsePartidosFutbol returns with the parser one event past the marcador end
                    // tag. The loop's next() then continues from there, and the returned object
                    // becomes the target for any later marcador.
                    eventos = parsePartidosFutbol(parser, eventos);
                } else {
                    // Any other start tag is passed over; the loop keeps scanning
                    // until a marcador start tag or the end of the document.
                    continue;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A malformed document or read error ends the scan at that point. Whatever eventos
            // holds from the marcador blocks completed before the failure is still returned.
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally runs whether the scan finished normally or stopped on an
                // exception. Its own failure is only printed, so it cannot replace the return
                // value.
                stringReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return eventos;
    }

    /**
     * Same scan as parseEncuentros, except each marcador is read as tennis matches by
     * parsePartidosTenis. Empty input again yields null instead of the eventos argument.
     */
    @Override
    public CompeticionEventos parseEncuentrosTenis(String respuesta, CompeticionEventos eventos) {
        if (TextUtils.isEmpty(respuesta)) return null;
        StringReader stringReader = new StringReader(respuesta);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(stringReader);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (TextUtils.equals(parser.getName(), "marcador")) {
                    eventos = parsePartidosTenis(parser, eventos);
                } else {
                    continue;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stringReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return eventos;
    }

    /**
     * Reads standings split into grupo elements. Each marcador is passed to the private
     * parseClasificaciones overload, which sets the group list on the shared result.
     */
    @Override
    public CompeticionGrupos parseClasificaciones(String respuesta, CompeticionGrupos clasificaciones) {
        if (TextUtils.isEmpty(respuesta)) return null;
        StringReader stringReader = new StringReader(respuesta);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(stringReader);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (TextUtils.equals(parser.getName(), "marcador")) {
                    // Java chooses the private overload here because the first argument is an
                    // XmlPullParser, so this is not a recursive call to the public method.
                    clasificaciones = parseClasificaciones(parser, clasificaciones);
                } else {
                    continue;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stringReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clasificaciones;
    }

    /**
     * Reads a standings table that sits directly under marcador with no grupo wrapper.
     * parseTablasContenidos turns it into a single synthetic group.
     */
    @Override
    public CompeticionGrupos parseTablaPorcentajes(String respuesta, CompeticionGrupos clasificaciones) {
        if (TextUtils.isEmpty(respuesta)) return null;
        StringReader stringReader = new StringReader(respuesta);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(stringReader);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (TextUtils.equals(parser.getName(), "marcador")) {
                    clasificaciones = parseTablasContenidos(parser, clasificaciones);
                } else {
                    continue;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stringReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clasificaciones;
    }

    // ----------------------- parsers específicos XML

    /**
     * <p>Parsea el {@code marcador} de partidos de fútbol en XML</p>
     */
    private CompeticionEventos parsePartidosFutbol(XmlPullParser parser, CompeticionEventos eventosResult) {
        // Values read here go into datosCompeticion keyed by tag name and are applied in one
        // completaCompeticion call at the end. A failure midway therefore leaves eventosResult
        // exactly as it came in.
        try {
            // require throws XmlPullParserException unless the caller left the parser on the
            // marcador start tag. The catch below then returns eventosResult unchanged.
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> datosCompeticion = new HashMap<>();
            ArrayList<EventoDeportivo> eventos = new ArrayList<>();
            String competitionId = null;
            parser.next();
            // estructura de archivo estática
            while (!TextUtils.equals(parser.getName(), "marcador") && parser.getEventType() != XmlPullParser.END_DOCUMENT) { // marcador
                String tagName = parser.getName();
                // Text events have no name, and end tags belong to elements already handled, so
                // both are stepped over. Only start tags reach the switch.
                if (tagName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                switch (tagName) {
                    /*<nombre><![CDATA[1ª División Núcleo Zamora]]></nombre>
                            <temporada><![CDATA[2016/2017]]></temporada>*/
                    case "nombre":
                    case "fecha":
                    case "temporada":
                        datosCompeticion.put(tagName, ParseUtils.readCDataText(parser));
                        // continue skips the parser.next() at the bottom of the loop. The event
                        // that readCDataText leaves current is therefore tested directly rather
                        // than being stepped over.
                        continue;
                    case "competicion":
                        // This id also becomes the id of a newly created result at the end.
                        // Without the attribute no Competicion is stored, and a new result would
                        // get a null id.
                        competitionId = parser.getAttributeValue(null, "id");
                        if (competitionId != null) {
                            datosCompeticion.put(tagName, new Competicion(competitionId));
                        }
                        // A single next() followed by continue moves off the start tag without the
                        // bottom-of-loop step. The name and END_TAG check at the loop top then
                        // disposes of the closing tag.
                        parser.next();
                        continue;
                    case "jornada":
                        String jornadaId = parser.getAttributeValue(null, "id");
                        // A jornada is recorded only when it has an id. Without one, the parser
                        // steps one event and the jornada text, an unnamed event, is skipped by
                        // the loop-top check.
                        if (jornadaId != null) {
                            String jornadaName = ParseUtils.readCDataText(parser);
                            datosCompeticion.put(tagName, new Jornada(jornadaId, jornadaName));
                        } else {
                            parser.next();
                        }
                        continue;
                    case "fase":
                        String faseId = parser.getAttributeValue(null, "id");
                        if (faseId != null) {
                            String faseName = ParseUtils.readCDataText(parser);
                            datosCompeticion.put(tagName, new Fase(faseId, faseName));
                        } else {
                            parser.next();
                        }
                        continue;
                    case "grupo":
                        String grupoId = parser.getAttributeValue(null, "id");
                        if (grupoId != null) {
                            // Only the group id comes from the feed. The Grupo is stored with an
                            // empty name and its text content is not read.
                            datosCompeticion.put(tagName, new Grupo(grupoId, ""));
                        }
                        parser.next();
                        continue;
                    case "eventos": // eventos
                        // The nested loop gathers every evento into the local list and stops on
                        // the eventos end tag. The break then lets the bottom-of-loop next() step
                        // past that tag.
                        parser.require(XmlPullParser.START_TAG, null, "eventos");
                        parser.next();
                        while (!TextUtils.equals(parser.getName(), "eventos") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String eventoName = parser.getName();
                            if (eventoName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }
                            if (TextUtils.equals(eventoName, "evento")) {
                                // parsePartidoFutbol consumes the whole evento, so the loop does
                                // not advance here. A null return means the match lacked its id or
                                // a team with an id, and it is left out of the list.
                                PartidoFutbol evento = parsePartidoFutbol(parser);
                                if (evento != null) {
                                    eventos.add(evento);
                                }
                            } else {
                                // Any other child of eventos is stepped through one event at a
                                // time until an evento or the eventos end tag is reached.
                                parser.next();
                            }
                        }
                        break;
                    default:
                        break;
                }
                parser.next();
            }
            // The loop stopped on the marcador end tag. This steps past it so the caller's scan
            // resumes after the element.
            parser.next(); // position = marcador

            // resultado
            if (eventosResult == null) {
                // A result passed in is reused and only filled. A new one is created with the
                // competition id seen in this block, or null if no competicion had an id.
                eventosResult = new CompeticionEventos(competitionId);
            }
            eventosResult.completaCompeticion(datosCompeticion);
            // The events list is created fresh for each marcador and handed over whole, with
            // dropped matches already excluded.
            eventosResult.setEventos(eventos);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return eventosResult;
    }

    /**
     * <p>Parsea el {@code marcador} de partidos de tenis en XML</p>
     */
    private CompeticionEventos parsePartidosTenis(XmlPullParser parser, CompeticionEventos eventosResult) {
        // Follows parsePartidosFutbol step for step, but for tennis. There are no competicion or
        // grupo cases, so those tags fall to default, and a newly created result always gets a
        // null competition id.
        try {
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> datosCompeticion = new HashMap<>();
            ArrayList<EventoDeportivo> eventos = new ArrayList<>();
            parser.next();
            // estructura de archivo estática
            while (!TextUtils.equals(parser.getName(), "marcador") && parser.getEventType() != XmlPullParser.END_DOCUMENT) { // marcador
                String tagName = parser.getName();
                if (tagName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                switch (tagName) {
                    /*<nombre><![CDATA[1ª División Núcleo Zamora]]></nombre>
                            <temporada><![CDATA[2016/2017]]></temporada>*/
                    case "nombre":
                    case "temporada":
                        datosCompeticion.put(tagName, ParseUtils.readCDataText(parser));
                        // As with football, continue skips the trailing next(), so the event after
                        // the CDATA read is examined directly.
                        continue;
                    case "jornada":
                        String jornadaId = parser.getAttributeValue(null, "id");
                        if (jornadaId != null) {
                            String jornadaName = ParseUtils.readCDataText(parser);
                            datosCompeticion.put(tagName, new Jornada(jornadaId, jornadaName));
                        } else {
                            parser.next();
                        }
                        continue;
                    case "fase":
                        String faseId = parser.getAttributeValue(null, "id");
                        if (faseId != null) {
                            String faseName = ParseUtils.readCDataText(parser);
                            datosCompeticion.put(tagName, new Fase(faseId, faseName));
                        } else {
                            parser.next();
                        }
                        continue;
                    case "eventos": // eventos
                        parser.require(XmlPullParser.START_TAG, null, "eventos");
                        parser.next();
                        while (!TextUtils.equals(parser.getName(), "eventos") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String eventoName = parser.getName();
                            if (eventoName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }
                            if (TextUtils.equals(eventoName, "evento")) {
                                // parsePartidoTenis returns null unless the evento has an id and
                                // both players carry an id attribute. Such matches are dropped.
                                PartidoTenis evento = parsePartidoTenis(parser);
                                if (evento != null) {
                                    eventos.add(evento);
                                }
                            } else {
                                parser.next();
                            }
                        }
                        break;
                    default:
                        break;
                }
                parser.next();
            }
            parser.next(); // position = marcador

            // resultado
            if (eventosResult == null) {
                // No competition id is read anywhere in the tennis path, hence null here.
                eventosResult = new CompeticionEventos(null);
            }
            eventosResult.completaCompeticion(datosCompeticion);
            eventosResult.setEventos(eventos);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return eventosResult;
    }

    /**
     * <p>Parsea los detalles de un partido de fútbol en XML</p>
     */
    private PartidoFutbol parsePartidoFutbol(XmlPullParser parser) {
        // Match fields collect in datosEvento and are applied by completaEvento only once both
        // teams are known. A match with missing data therefore comes back as null, never as a
        // half-filled object.
        PartidoFutbol evento = null;
        try {
            parser.require(XmlPullParser.START_TAG, null, "evento");
            HashMap<String, Object> datosEvento = new HashMap<>();
            // The id must be read while the parser is still on the evento start tag, because
            // attributes are only available on a START_TAG event.
            String eventoId = parser.getAttributeValue(null, "id");
            parser.next();
            // This switch has no trailing next(). Every case must move the parser itself, through
            // readCDataText or an explicit next(), or the loop would see the same start tag again
            // and never end.
            while (!TextUtils.equals(parser.getName(), "evento") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                if (tagName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                switch (tagName) {
                    /*<equipolocal id="90">
                          <![CDATA[Arcahuasi]]>
                        </equipolocal>
                        <equipovisitante id="460">
                          <![CDATA[Gimnástica Torrelavega]]>
                        </equipovisitante>*/
                    case "equipolocal":
                    case "equipovisitante":
                        // Example: <equipolocal id="90"> stores EquipoFutbol("90", "Arcahuasi")
                        // under equipolocal. A team element without an id stores nothing, which
                        // later leaves that side null and drops the whole match.
                        String teamId = parser.getAttributeValue(null, "id");
                        if (teamId != null) {
                            String teamName = ParseUtils.readCDataText(parser);
                            datosEvento.put(tagName, new EquipoFutbol(teamId, teamName));
                        } else {
                            parser.next();
                        }
                        break;
                    /*<estado id="finalizado">
                          <![CDATA[Finalizado]]>
                        </estado>*/
                    case "estado":
                        // The status id, such as finalizado, and its display text are kept
                        // together in one EstadoEvento under the key estado.
                        String statusId = parser.getAttributeValue(null, "id");
                        if (statusId != null) {
                            String statusName = ParseUtils.readCDataText(parser);
                            datosEvento.put(tagName, new EstadoEvento(statusId, statusName));
                        } else {
                            parser.next();
                        }
                        break;
                    case "resultadolocal":
                    case "resultadovisitante":
                    case "tv":
                    case "enlaceDirecto":
                    case "escudoLocal":
                    case "escudoVisitante":
                    case "fecha":
                        // These values are stored as the raw strings read. Scores, date and links
                        // are not converted or validated here; that is left to completaEvento.
                        datosEvento.put(tagName, ParseUtils.readCDataText(parser));
                        break;
                    /*<cuotas>
                          <local>
                            <![CDATA[13.00]]>
                          </local>
                          <empate>
                            <![CDATA[4.75]]>
                          </empate>
                          <visitante>
                            <![CDATA[1.04]]>
                          </visitante>
                          <enlace url="" caducidad="">
                          </enlace>
                        </cuotas>*/
                    case "cuotas":
                        // Odds are collected in their own map and stored as one nested entry.
                        // completaEvento therefore receives them as a HashMap value, not as
                        // top-level keys.
                        parser.require(XmlPullParser.START_TAG, null, "cuotas");
                        parser.next();
                        HashMap<String, Object> cuotasContent = new HashMap<>();
                        while (!TextUtils.equals(parser.getName(), "cuotas") && parser.getEventType() != XmlPullParser.END_DOCUMENT) { // position = cuotas/local/estado/equipos/evento
                            String cuotaName = parser.getName();
                            if (cuotaName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }
                            switch (cuotaName) {
                                case "local":
                                case "empate":
                                case "visitante":
                                    cuotasContent.put(cuotaName, ParseUtils.readCDataText(parser));
                                    break;
                                case "enlace":
                                    // Only the url attribute of enlace is kept, and only when it
                                    // is non-empty, so an empty url as in the sample leaves no
                                    // enlace key. The explicit next() is needed because no CDATA
                                    // read advances past this tag.
                                    String enlace = parser.getAttributeValue(null, "url");
                                    parser.next();
                                    if (!TextUtils.isEmpty(enlace)) {
                                        cuotasContent.put(cuotaName, enlace);
                                    }
                                    break;
                                default:
                                    // Unknown children of cuotas are stepped one event at a time,
                                    // and their text is passed over by the loop-top check.
                                    parser.next();
                                    break;
                            }
                        }
                        // The inner loop exits on the cuotas end tag, so the key here is normally
                        // "cuotas". That end tag is then skipped by the outer loop's END_TAG
                        // check.
                        datosEvento.put(parser.getName(), cuotasContent);
                        break;
                    default:
                        parser.next();
                        break;
                }
            }
            // Steps past the evento end tag. The eventos loop in parsePartidosFutbol then
            // continues from the following event.
            parser.next(); // position = eventos

            // resultado
            EquipoFutbol casa = null, visitante;
            if (datosEvento.containsKey("equipolocal")) {
                // The cast holds because only the equipolocal and equipovisitante cases above put
                // values under these keys, and they put only EquipoFutbol.
                casa = (EquipoFutbol) datosEvento.get("equipolocal");
            }
            if (datosEvento.containsKey("equipovisitante")) {
                visitante = (EquipoFutbol) datosEvento.get("equipovisitante");
            } else {
                visitante = null;
            }
            // Example: an evento with an id, equipolocal id 90 and equipovisitante id 460 yields a
            // PartidoFutbol filled from datosEvento. If any of the three is missing, null is
            // returned.
            if (eventoId != null && casa != null && visitante != null) {
                evento = new PartidoFutbol(eventoId, casa, visitante);
                evento.completaEvento(datosEvento);
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return evento;
    }

    /**
     * <p>Parsea los detalles de un partido de tenis en XML</p>
     */
    private PartidoTenis parsePartidoTenis(XmlPullParser parser) {
        // Same gathering pattern as parsePartidoFutbol, with players instead of teams and no odds
        // block. Country tags are stored as strings and then attached to the matching player.
        PartidoTenis evento = null;
        try {
            parser.require(XmlPullParser.START_TAG, null, "evento");
            HashMap<String, Object> datosEvento = new HashMap<>();
            String eventoId = parser.getAttributeValue(null, "id");
            parser.next();
            while (!TextUtils.equals(parser.getName(), "evento") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                if (tagName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                switch (tagName) {
                    /*<jugadorlocal id="..."><![CDATA[...]]></jugadorlocal>
                        <paislocal><![CDATA[...]]></paislocal>
                        <jugadorvisitante id="..."><![CDATA[...]]></jugadorvisitante>
                        <paisvisitante><![CDATA[...]]></paisvisitante>*/
                    case "jugadorlocal":
                    case "jugadorvisitante":
                        // A player is recorded only with an id attribute. Otherwise that side
                        // stays absent and the match is discarded below.
                        String jugadorId = parser.getAttributeValue(null, "id");
                        if (jugadorId != null) {
                            String jugadorName = ParseUtils.readCDataText(parser);
                            datosEvento.put(tagName, new JugadorTenis(jugadorId, jugadorName));
                        } else {
                            // No CDATA is read for a player without an id, so one next() moves off
                            // the start tag and the text is skipped by the loop-top check.
                            parser.next();
                        }
                        break;
                    case "resultadolocal":
                    case "resultadovisitante":
                    case "parcial":
                    case "paislocal":
                    case "paisvisitante":
                    case "fecha":
                        // Scores, set partials, countries and date are kept as raw strings.
                        // Everything gathered here, countries included, is later handed to
                        // completaEvento.
                        datosEvento.put(tagName, ParseUtils.readCDataText(parser));
                        break;
                    default:
                        parser.next();
                        break;
                }
            }
            // Steps past the evento end tag so the eventos loop in parsePartidosTenis resumes
            // after this match.
            parser.next(); // position = eventos

            // resultado
            JugadorTenis casa = null, visitante = null;
            if (datosEvento.containsKey("jugadorlocal")) {
                casa = (JugadorTenis) datosEvento.get("jugadorlocal");
                // A nationality is set only on a player that was actually read. A paislocal with
                // no jugadorlocal stays in the map but is attached to nobody.
                if (datosEvento.containsKey("paislocal")) {
                    casa.setNacionalidad((String)datosEvento.get("paislocal"));
                }
            }
            if (datosEvento.containsKey("jugadorvisitante")) {
                visitante = (JugadorTenis) datosEvento.get("jugadorvisitante");
                if (datosEvento.containsKey("paisvisitante")) {
                    visitante.setNacionalidad((String)datosEvento.get("paisvisitante"));
                }
            }
            // The evento id and both players are all required. Any missing one makes this return
            // null so the caller drops the match.
            if (eventoId != null && casa != null && visitante != null) {
                evento = new PartidoTenis(eventoId, casa, visitante);
                evento.completaEvento(datosEvento);
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return evento;
    }

    /**
     * <p>Parsea {@code grupos/grupo} en XML</p>
     */
    private CompeticionGrupos parseClasificaciones(XmlPullParser parser, CompeticionGrupos clasificacionResult) {
        // Reads each grupo with its own name and table. datosCompeticion collects the
        // competition-level tags, but only the group list is set on the result.
        try {
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> datosCompeticion = new HashMap<>();
            ArrayList<Grupo> grupos = new ArrayList<>();
            String competitionId = null;
            parser.next();
            // estructura de archivo estática
            while (!TextUtils.equals(parser.getName(), "marcador") && parser.getEventType() != XmlPullParser.END_DOCUMENT) { // marcador
                String tagName = parser.getName();
                if (tagName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                switch (tagName) {
                    /*<nombre><![CDATA[1ª División Núcleo Zamora]]></nombre>
                            <temporada><![CDATA[2016/2017]]></temporada>*/
                    case "nombre":
                    case "temporada":
                        datosCompeticion.put(tagName, ParseUtils.readCDataText(parser));
                        break;
                    case "fase":
                        String faseId = parser.getAttributeValue(null, "id");
                        if (faseId != null) {
                            String faseName = ParseUtils.readCDataText(parser);
                            datosCompeticion.put(tagName, new Fase(faseId, faseName));
                        } else {
                            parser.next();
                        }
                        break;
                    case "competicion":
                        // Only the id attribute is used. It names a newly created result at the
                        // end, and the element is then stepped off with a single next().
                        competitionId = parser.getAttributeValue(null, "id");
                        parser.next();
                        break;
                    case "grupo": // grupos
                        // grupo children are read in their own loop so that a nombre inside the
                        // group sets the group name rather than hitting the competition-level
                        // nombre case above.
                        parser.require(XmlPullParser.START_TAG, null, "grupo");
                        String grupoId = parser.getAttributeValue(null, "id");
                        String grupoName = null;
                        ArrayList<Competidor> clasificacion = null;
                        parser.next();
                        // The inner loop stops on the grupo end tag. The following break leaves
                        // the parser there, and the outer loop's END_TAG check steps past it.
                        while (!TextUtils.equals(parser.getName(), "grupo") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String grupoContentName = parser.getName();
                            if (grupoContentName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }
                            switch (grupoContentName) {
                                case "nombre": // position = name
                                    grupoName = ParseUtils.readCDataText(parser);
                                    break;
                                case "clasificacion": // position = classification
                                    // parseClasificacion always returns a list, so a non-null
                                    // value here only means a clasificacion element was present.
                                    clasificacion = parseClasificacion(parser);
                                    break;
                                default:
                                    parser.next();
                                    break;
                            }
                        }
                        // A group is kept only with an id, a nombre and a clasificacion element.
                        // Example: grupo id="A" with a name and a three-team table yields one
                        // Grupo holding those three competitors, while the same group without
                        // nombre is dropped even though its table parsed.
                        if (clasificacion != null && grupoId != null && grupoName != null) {
                            Grupo grupo = new Grupo(grupoId, grupoName);
                            grupo.setClasificacion(clasificacion);
                            grupos.add(grupo);
                        }
                        break;
                    default:
                        parser.next();
                        break;
                }
            }
            parser.next(); // position = marcador

            // resultado
            if (clasificacionResult == null) {
                // A result passed in is reused. Otherwise a new one is made with the last
                // competicion id seen, or null.
                clasificacionResult = new CompeticionGrupos(competitionId);
            }
            clasificacionResult.setGrupos(grupos);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return clasificacionResult;
    }

    /**
     * <p>Parsea {@code marcador/clasificacion} en XML</p>
     */
    private CompeticionGrupos parseTablasContenidos(XmlPullParser parser, CompeticionGrupos clasificacionResult) {
        // Handles a marcador whose table is not wrapped in grupo. Each clasificacion becomes its
        // own group, all with id "1" and an empty name, so two tables in one marcador produce two
        // groups sharing that id.
        try {
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> datosCompeticion = new HashMap<>();
            ArrayList<Grupo> grupos = new ArrayList<>();
            String competitionId = null;
            parser.next();
            // estructura de archivo estática
            while (!TextUtils.equals(parser.getName(), "marcador") && parser.getEventType() != XmlPullParser.END_DOCUMENT) { // marcador
                String tagName = parser.getName();
                if (tagName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                switch (tagName) {
                    /*<nombre><![CDATA[1ª División Núcleo Zamora]]></nombre>
                            <temporada><![CDATA[2016/2017]]></temporada>*/
                    case "nombre":
                    case "temporada":
                        datosCompeticion.put(tagName, ParseUtils.readCDataText(parser));
                        break;
                    case "fase":
                        String faseId = parser.getAttributeValue(null, "id");
                        if (faseId != null) {
                            String faseName = ParseUtils.readCDataText(parser);
                            datosCompeticion.put(tagName, new Fase(faseId, faseName));
                        } else {
                            parser.next();
                        }
                        break;
                    case "competicion":
                        competitionId = parser.getAttributeValue(null, "id");
                        parser.next();
                        break;
                    case "clasificacion": // clasificacion
                        // parseClasificacion consumes the whole clasificacion element and never
                        // returns null, so an empty table still yields a group holding an empty
                        // list.
                        ArrayList<Competidor> clasificacion = parseClasificacion(parser);
                        if (clasificacion != null) {
                            Grupo grupo = new Grupo("1", ""); // como no tienen grupos, y contents solamente, se crea un grupo con una clasificacion
                            grupo.setClasificacion(clasificacion);
                            grupos.add(grupo);
                        }
                        break;
                    default:
                        parser.next();
                        break;
                }
            }
            parser.next(); // position = marcador

            // resultado
            if (clasificacionResult == null) {
                clasificacionResult = new CompeticionGrupos(competitionId);
            }
            // Only the groups built here are set. The competition-level values gathered in
            // datosCompeticion are not passed to the result.
            clasificacionResult.setGrupos(grupos);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return clasificacionResult;
    }

    /**
     * <p>Parsea el contenido de una {@code clasificacion} con varios {@code team}s en XML</p>
     * <p>{@link #parseEquipo(XmlPullParser)}</p>
     */
    private ArrayList<Competidor> parseClasificacion(XmlPullParser parser) {
        // The list exists before parsing starts, so this never returns null. An empty table gives
        // an empty list, and a parse error gives the teams read up to that point.
        ArrayList<Competidor> clasificacionResult = new ArrayList<>();
        try {
            parser.require(XmlPullParser.START_TAG, null, "clasificacion");
            parser.next();
            while (!TextUtils.equals(parser.getName(), "clasificacion") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String teamName = parser.getName();
                if (teamName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                // Only team children are parsed. Each call returns with the parser past the team
                // end tag, and a team that clasificaEquipo cannot build, because it has no name,
                // is left out.
                if (TextUtils.equals(teamName, "team")) {
                    Competidor equipo = parseEquipo(parser);
                    if (equipo != null) {
                        clasificacionResult.add(equipo);
                    }
                } else {
                    parser.next();
                }
            }
            // Steps past the clasificacion end tag so the caller's loop resumes with the next
            // sibling element.
            parser.next();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return clasificacionResult;
    }

    /**
     * <p>Parsea {@code team} en XML</p>
     * <p>{@link #clasificaEquipo(HashMap)}</p>
     */
    private Competidor parseEquipo(XmlPullParser parser) {
        // Gathers the known standing columns as raw strings keyed by tag name. clasificaEquipo
        // then decides the competitor type from which keys are present.
        Competidor equipo = null;
        try {
            parser.require(XmlPullParser.START_TAG, null, "team");
            HashMap<String, Object> datosEquipo = new HashMap<>();
            parser.next();
            while (!TextUtils.equals(parser.getName(), "team") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                if (tagName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }
                switch (tagName) {
                    case "name":
                    case "rank":
                    case "average":
                    case "points":
                    case "played":
                    case "won":
                    case "drawn":
                    case "lost":
                    case "goals_conceded":
                    case "goals_scored":
                    case "last_ten":
                        datosEquipo.put(tagName, ParseUtils.readCDataText(parser));
                        break;
                    default:
                        // Unknown columns are stepped one event at a time, and their text events,
                        // having no name, are skipped by the loop-top check.
                        parser.next();
                        break;
                }
            }
            // Leaves the parser past the team end tag, so parseClasificacion can go on to the next
            // team.
            parser.next(); // position = clasificacion
            // Runs only after the whole team element is read. It returns null when no name column
            // was present.
            equipo = clasificaEquipo(datosEquipo);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return equipo;
    }

    /**
     * Enviando un {@code HashMap} con los datos del equipo crea un {@link EquipoBaloncesto} o uno de
     * {@link EquipoFutbol}
     */
    public Competidor clasificaEquipo(HashMap<String, Object> datosEquipo) {
        // Football is chosen when both points and drawn are present, or when average is present;
        // anything else with a name becomes basketball. Examples: {name, points, drawn} gives
        // EquipoFutbol, {name, points, won, lost} gives EquipoBaloncesto, {points, drawn} with no
        // name gives null.
        Competidor equipo = null;
        if ((datosEquipo.containsKey("points")
                && datosEquipo.containsKey("drawn"))
                || datosEquipo.containsKey("average")) { // si es clasificación de fútbol
            if (datosEquipo.containsKey("name")) {
                // parseEquipo reads no team id, so both competitor kinds are built with an empty
                // id and the name as their only identity.
                String teamId = "", teamName = (String) datosEquipo.get("name");
                equipo = new EquipoFutbol(teamId, teamName);
                // completaCompetidor receives the whole map, name and every column string
                // included, to fill the remaining fields.
                equipo.completaCompetidor(datosEquipo);
            }
        } else if (datosEquipo.containsKey("name")) { // suponemos que es clasificación de baloncesto
            String teamId = "", teamName = (String) datosEquipo.get("name");
            // Same construction as the football branch, with an empty id, differing only in the
            // competitor type.
            equipo = new EquipoBaloncesto(teamId, teamName);
            equipo.completaCompetidor(datosEquipo);
        }
        return equipo;
    }
}
