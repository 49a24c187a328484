/*
 * Reads live-sports XML strings into event objects with an Android pull parser. The public entry
 * points open a parser over the string, look for "evento" or "marcador" start tags and hand each
 * one to a private reader. An "evento" reader collects child values into a string-keyed map, and
 * clasificaEvento turns that map into a football, basketball, tennis or generic event; a
 * "marcador" reader builds a GranPremio or an Etapa. The readers share no fields: the parser
 * position is the only state passed between them, so where each reader stops decides where its
 * caller resumes.
 */
package com.telnoto.marca.parser.directos.detalle;

import android.text.TextUtils;
import android.util.Xml;

import com.telnoto.marca.datatypes.directos.Comentario;
import com.telnoto.marca.parser.ParseUtils;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.uecmsparser.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EstadoEvento;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventType;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoCiclismo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Turns live-event XML into sport-specific event objects. Every reader here walks the document
 * with the same pull pattern: it starts on an element's START_TAG and loops until the current name
 * equals that element's name again, which is its END_TAG. Nested readers then step one event past
 * it, so the caller's loop resumes after the element; parseEvento and parseGranPremio stay on it,
 * as the top-level loops that call them step past it with their own next().
 */
public class XMLDirectosDetalleParser extends DirectosDetalleParser {

    /**
     * Parses a single event document, returning whichever event object the last matching top-level
     * element produced.
     */
    @Override
    public Object parseEventoItem(final String data, final HashMap<String, List<Regla>> hashMapReglas) {
        // Holds the output of the last matching element, so a document with several "evento" or
        // "marcador" elements yields only the final one. A document with neither yields null.
        Object result = null;

        // Null or empty input returns null without creating a parser.
        if(TextUtils.isEmpty(data)){
            return result;
        }

        if(!TextUtils.isEmpty(data)){
            StringReader sr = new StringReader(data);

            try {
                // Namespace processing is off, so getName() returns the tag exactly as written,
                // prefix included, and the exact-string comparisons below match against that.
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(sr);


                // Each next() moves one event and non-start events are skipped. Because
                // parseEvento and parseGranPremio return on their own closing tag, this next() is
                // what steps past it.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if(parser.getEventType() != XmlPullParser.START_TAG){
                        continue;
                    }
                    if(TextUtils.equals(parser.getName(), "evento")){
                        result = parseEvento(parser, hashMapReglas);
                    }else if(TextUtils.equals(parser.getName(), "marcador")){
                        // A top-level "marcador" is always read as a GranPremio here;
                        // parseEtapaItem is the entry point that reads the same tag as an Etapa.
                        result = parseGranPremio(parser, hashMapReglas);
                    }

                }
                try {
                    sr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // The finally block also closes the reader on the exception path;
                // StringReader.close may be called more than once.
                try {
                    sr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Reads every top-level "evento" and "marcador" element into one list of event objects, in
     * document order.
     */
    @Override
    public ArrayList<Object> parseEventosList(final String data, final HashMap<String, List<Regla>> hashMapReglas) {
        // Null or empty input returns null, while a valid document with no matching elements
        // returns an empty list, so callers can tell the two cases apart.
        if(TextUtils.isEmpty(data)){
            return null;
        }

        StringReader sr = new StringReader(data);
        ArrayList<Object> eventos = null;

        try {
            eventos = new ArrayList<>();

            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(sr);

            // Items are added in document order. An "evento" that clasificaEvento rejects comes
            // back null and is left out.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if(parser.getEventType() != XmlPullParser.START_TAG){
                    continue;
                }
                if(TextUtils.equals(parser.getName(), "evento")){
                    Object item = parseEvento(parser, hashMapReglas);
                    if(item != null) {
                        eventos.add(item);
                    }
                }else if(TextUtils.equals(parser.getName(), "marcador")){
                    // The list is typed Object, so GranPremio entries and the classified match
                    // types sit side by side, and callers must check each item's class.
                    GranPremio item = parseGranPremio(parser, hashMapReglas);
                    if(item != null) {
                        eventos.add(item);
                    }
                }
            }
            try {
                sr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (XmlPullParserException | IOException e) {
            // Any parse error drops the whole list, including items read before the error, and
            // returns null.
            e.printStackTrace();
            return null;
        } finally {
            try {
                sr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return eventos;
    }

    @Override
    public String[] parseCircuito(String data) {
        return null;
    }

    @Override
    public String[] parseNumVueltas(String data) {
        return null;
    }

    @Override
    public Competicion parseCompetition(String data) {
        return null;
    }

    /**
     * Reads a document whose "marcador" elements hold stage data, returning them as an Etapa.
     */
    @Override
    public Etapa parseEtapaItem(String data) {
        // Null or empty input returns null.
        if(TextUtils.isEmpty(data)){
            return null;
        }

        Etapa etapa = null;
        StringReader sr = new StringReader(data);

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(sr);


            // Only "marcador" elements are read, each one as an Etapa; if several appear, the last
            // one wins.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if(parser.getEventType() != XmlPullParser.START_TAG){
                    continue;
                }

                if(TextUtils.equals(parser.getName(), "marcador")){
                    // Unlike parseEvento, parseEtapa returns one event past the closing "marcador"
                    // tag, so this loop's next() moves on from that later event.
                    etapa = parseEtapa(parser);
                }
            }
            try {
                sr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (XmlPullParserException | IOException e) {
            // Unlike the other entry points, a parse error here does not reset the result: an
            // Etapa completed before the error is still returned.
            e.printStackTrace();
        } finally {
            try {
                sr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return etapa;
    }

    /**
     * Reads one "evento" element into a map keyed by child tag name, then lets clasificaEvento
     * choose the event type. Text children are stored as strings and code children as ints, while
     * comentarios, goles and cuotas are read by nested loops. The rule map is only passed on to
     * parseComentario. Returns null when the parser is not on an "evento" start tag, when a parse
     * error occurs, or when clasificaEvento rejects the map.
     */
    @SuppressWarnings({ "unchecked", "null" })
    private Object parseEvento(XmlPullParser parser, final HashMap<String, List<Regla>> hashMapReglas) {
        Object evento = null;

        try {
            // require throws when the parser is not on an "evento" START_TAG, and the catch below
            // turns that into a null result.
            parser.require(XmlPullParser.START_TAG, null, "evento");
            // Holds values of mixed types (strings, ints, EstadoEvento, Competidor, lists and a
            // string map), which clasificaEvento and completaEvento read back by key.
            HashMap<String, Object> hashMapElements = new HashMap<>();

            // Attributes can only be read on the START_TAG, so the id is taken before the first
            // next().
            String id = parser.getAttributeValue(null, "id");

            parser.next();
            // The loop ends on the first event named "evento", normally the closing tag because
            // nested readers consume their own elements. The END_DOCUMENT check stops it on
            // truncated input.
            while (!TextUtils.equals(parser.getName(), "evento") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                // Text and whitespace events have no name, and closing tags need no work, so both
                // are stepped over.
                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                // A repeated child tag overwrites the earlier entry under the same key, so only
                // the last occurrence of each name is kept.
                switch (elementName) {
                    case "fecha":
                    case "pathDirecto":
                    case "nombre":
                    case "nombreRedactor":
                    case "fotoRedactor":
                    case "comentariosLectores":
                    case "infoNoticiaOrigenPrevia":
                    case "infoNoticiaOrigenCronica":
                    case "resultadolocal":
                    case "resultadovisitante":
                    case "arbitro":
                    case "alineaciones":
                    case "estadisticas":
                    case "escudoLocal":
                    case "escudoVisitante":
                    case "tv":
                    case "estadisticasbaloncesto":
                    case "estadisticastenis":
                    case "parcial":
                    case "totales":
                    case "temporada":
                        // This branch calls no next() itself, so the parser moves on only through
                        // readCDataText.
                        hashMapElements.put(elementName, ParseUtils.readCDataText(parser));
                        break;
                    case "codigoDeporteUnificado":
                    case "tipodeporte":
                    case "previacronica":
                        String code = ParseUtils.readCDataText(parser);
                        // Non-numeric codes become -1: "12" gives 12, while "", "1a" or "-3" give
                        // -1, because isDigitsOnly rejects every non-digit character, the minus
                        // sign included.
                        int numberCode = -1;
                        if(!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)){
                            numberCode = Integer.parseInt(code);
                        }
                        hashMapElements.put(elementName, numberCode);
                        break;
                    // Collects "comentario" children through parseComentario. Other children are
                    // stepped into one event at a time, so a "comentario" nested deeper inside
                    // still gets read.
                    case "comentarios":
                        parser.require(XmlPullParser.START_TAG, null, "comentarios");
                        parser.next();
                        ArrayList<Comentario> listComentarios = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "comentarios") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(elementSubName, "comentario")) {
                                Comentario comentario = parseComentario(parser, hashMapReglas);
                                if(comentario != null) {
                                    listComentarios.add(comentario);
                                }
                            } else {
                                parser.next();
                            }
                        }
                        // On exit the parser sits on the "comentarios" END_TAG, so getName()
                        // supplies the key "comentarios". An empty list is not stored at all.
                        if(!listComentarios.isEmpty()){
                            hashMapElements.put(parser.getName(), listComentarios);
                        }
                        break;
                    case "estado":
                        // The id attribute must be read while the parser is still on the
                        // START_TAG. Without an id the element is only stepped into, and its text
                        // is then skipped by the main loop as an unnamed event.
                        String estadoId = parser.getAttributeValue(null, "id");
                        if(estadoId != null) {
                            hashMapElements.put(elementName, new EstadoEvento(estadoId, ParseUtils.readCDataText(parser)));
                        } else {
                            parser.next();
                        }

                        break;
                    case "equipolocal":
                    case "equipovisitante":
                        // Each side becomes a Competidor holding the id and the text name, which
                        // clasificaEvento later converts into the sport's own team or player type.
                        String competidorId = parser.getAttributeValue(null, "id");
                        if(competidorId != null) {
                            hashMapElements.put(elementName, new Competidor(competidorId, ParseUtils.readCDataText(parser)));
                        } else {
                            parser.next();
                        }
                        break;
                    // Each "gol" child becomes a map from parseGol. The "goles" key alone is
                    // enough to make clasificaEvento treat the event as football.
                    case "goles":
                        parser.require(XmlPullParser.START_TAG, null, "goles");
                        parser.next();
                        ArrayList<HashMap<String, Object>> listGoles = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "goles") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(elementSubName, "gol")) {
                                HashMap<String, Object> gol = parseGol(parser);
                                if(gol != null) {
                                    listGoles.add(gol);
                                }
                            } else {
                                parser.next();
                            }
                        }
                        // As with comentarios, the key comes from the closing tag's name, and
                        // nothing is stored when no goal was read.
                        if(!listGoles.isEmpty()){
                            hashMapElements.put(parser.getName(), listGoles);
                        }

                        break;
                    // Builds a string map with up to four keys: local, empate, visitante and
                    // enlace.
                    case "cuotas":
                        parser.require(XmlPullParser.START_TAG, null, "cuotas");
                        parser.next();
                        HashMap<String, String> mapCuotas = new HashMap<>();
                        while (!TextUtils.equals(parser.getName(), "cuotas") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            switch (elementSubName) {
                                case "local":
                                case "empate":
                                case "visitante": mapCuotas.put(elementSubName, ParseUtils.readCDataText(parser)); break;
                                case "enlace":
                                    // The url is read before next() because attributes are only
                                    // available on the START_TAG. An empty or missing url adds no
                                    // "enlace" key.
                                    String url = parser.getAttributeValue(null, "url");
                                    parser.next();
                                    if(!TextUtils.isEmpty(url)) {
                                        mapCuotas.put(elementSubName, url);
                                    }
                                    break;
                                default: parser.next(); break;
                            }
                        }
                        // Unlike comentarios and goles, the cuotas map is stored even when it is
                        // empty.
                        hashMapElements.put(parser.getName(), mapCuotas);
                        break;
                    // Unknown elements are only stepped into, so their children still reach this
                    // switch. A known tag such as "nombre" nested inside an unlisted wrapper is
                    // captured as if it were a direct child.
                    default:
                        parser.next();
                        break;
                }
            }

            // Stays on the "evento" END_TAG: the caller's loop steps past it with its own next().

            evento = clasificaEvento(hashMapElements, id);
        } catch (XmlPullParserException | IOException e) {
            // A parse error discards the whole event and returns null.
            e.printStackTrace();
        }

        return evento;
    }

    @Override
    public Narracion parseNarracion(String xml, String jsonReglas, boolean hibridoEnabled, boolean esPartidoEditorial) {
        return null;
    }

    /**
     * Reads one "marcador" element into a GranPremio. Plain values go into a map, results become
     * Piloto entries, and each "clasificacion" block yields drivers or teams depending on the most
     * recent "nombreClasificacion" title. The object is built from the map once the closing tag is
     * reached. A parser not on "marcador", or a parse error, returns null.
     */
    @SuppressWarnings("null")
    private GranPremio parseGranPremio(XmlPullParser parser, final HashMap<String, List<Regla>> hashMapReglas) {
        GranPremio granPremio = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> hashMapElements = new HashMap<>();

            // Stays null unless an "etapa" or "carrera" child carries an id attribute; in that
            // case GranPremio is built with a null id.
            String id = null;
            // Both standings lists live for the whole element, so several "clasificacion" blocks
            // of the same kind add to one list.
            ArrayList<Piloto> listPilotos = new ArrayList<>();
            ArrayList<EquipoMotor> listEquipos = new ArrayList<>();

            parser.next();
            // Defaults to drivers, so a "clasificacion" with no title before it is read as
            // drivers. A title matching neither exact string keeps the previous mode.
            boolean isPilotos = true;
            while (!TextUtils.equals(parser.getName(), "marcador") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    case "nombre":
                    case "nombreCircuitoCarrera":
                    case "fecha":
                    case "tiemposDirecto":
                        hashMapElements.put(elementName, ParseUtils.readCDataText(parser));
                        break;
                    case "competicion":
                        // A Competicion is stored only when the id attribute exists. Either way
                        // next() steps inside, and any children are handled by this same loop.
                        String competicionId = parser.getAttributeValue(null, "id");
                        if(competicionId != null) {
                            hashMapElements.put(elementName, new Competicion(competicionId));
                        }
                        parser.next();
                        break;
                    case "etapa":
                    case "carrera":
                        // Whichever of "etapa" or "carrera" comes last sets the id, and each also
                        // stores its text under its own tag name.
                        id = parser.getAttributeValue(null, "id");
                        hashMapElements.put(elementName, ParseUtils.readCDataText(parser));
                        break;
                    case "codigoDeporteUnificado":
                    case "tipodeporte":
                        String code = ParseUtils.readCDataText(parser);
                        int numberCode = -1;
                        if(!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)){
                            numberCode = Integer.parseInt(code);
                        }
                        hashMapElements.put(elementName, numberCode);
                        break;
                    case "nombreClasificacion":
                        // The classification title tells whether the following "piloto" entries are drivers or teams
                        String title = ParseUtils.readCDataText(parser);
                        if(TextUtils.equals(title, "Clasificación de Pilotos")){
                            isPilotos = true;
                        } else if(TextUtils.equals(title, "Clasificación de equipos")){
                            isPilotos = false;
                        }
                        break;
                    // Stepping into "grupo" rather than skipping it lets its children be handled
                    // at this level.
                    case "grupo":
                        parser.require(XmlPullParser.START_TAG, null, "grupo");
                        parser.next();
                        break;
                    case "comentarios":
                        parser.require(XmlPullParser.START_TAG, null, "comentarios");
                        parser.next();
                        ArrayList<Comentario> listComentarios = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "comentarios") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(elementSubName, "comentario")) {
                                Comentario comentario = parseComentario(parser, hashMapReglas);
                                if(comentario != null) {
                                    listComentarios.add(comentario);
                                }
                            } else {
                                parser.next();
                            }
                        }
                        if(!listComentarios.isEmpty()){
                            hashMapElements.put(parser.getName(), listComentarios);
                        }
                        break;
                    // Each "resultado" with an id becomes a Piloto with a position and a time;
                    // entries without an id are consumed and dropped.
                    case "resultados":
                        parser.require(XmlPullParser.START_TAG, null, "resultados");
                        parser.next();
                        ArrayList<Piloto> listResults = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "resultados") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(elementSubName, "resultado")) {
                                Piloto result = parseResultadoPiloto(parser);
                                if(result != null) {
                                    listResults.add(result);
                                }
                            } else {
                                parser.next();
                            }
                        }
                        if(!listResults.isEmpty()){
                            // Keyed by the closing tag's name, "resultados", and stored only when
                            // at least one result was read.
                            hashMapElements.put(parser.getName(), listResults);
                        }
                        break;
                    case "clasificacion":
                        parser.require(XmlPullParser.START_TAG, null, "clasificacion");
                        parser.next();
                        while (!TextUtils.equals(parser.getName(), "clasificacion") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            // The same "piloto" tag carries either a driver or a team, and
                            // isPilotos picks the reader. Both readers consume the entry through
                            // its closing tag.
                            if (TextUtils.equals(elementSubName, "piloto")) {
                                if(isPilotos) {
                                    Piloto result = parsePiloto(parser);
                                    if(result != null) {
                                        listPilotos.add(result);
                                    }
                                } else {
                                    EquipoMotor result = parseEquipoMotor(parser);
                                    if(result != null) {
                                        listEquipos.add(result);
                                    }
                                }
                            } else {
                                parser.next();
                            }
                        }
                        // Only the list for the current mode is stored. For example, a drivers
                        // block followed by a teams block leaves both "clasificacionPilotos" and
                        // "clasificacionEquipos" set, each pointing to its accumulated list.
                        if(isPilotos){
                            if(!listPilotos.isEmpty()){
                                hashMapElements.put("clasificacionPilotos", listPilotos);
                            }
                        }else if(!listEquipos.isEmpty()){
                            hashMapElements.put("clasificacionEquipos", listEquipos);
                        }
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            // Stays on the "marcador" END_TAG, like parseEvento, for the same callers' loops.
            // Built only after the whole element has been read, because the id may come from an
            // "etapa" or "carrera" element anywhere inside it.
            granPremio = new GranPremio(id);
            // completaEvento receives every collected key, including the raw result lists and the
            // title-dependent standings.
            granPremio.completaEvento(hashMapElements);
            // The "nombre" text also becomes the phase, converted with String.valueOf.
            if(hashMapElements.containsKey("nombre")) {
                granPremio.setPhase(String.valueOf(hashMapElements.get("nombre")));
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return granPremio;
    }

    /**
     * Reads one "marcador" element as an Etapa: name, competition, stage id and text, plus
     * "resultados" and "clasificacion" lists of Ciclista entries. Unlike parseGranPremio, it steps
     * past the closing tag before building. Returns null when the parser is not on "marcador", or
     * on a parse error before the Etapa is built.
     */
    @SuppressWarnings("null")
    private Etapa parseEtapa(XmlPullParser parser) {
        Etapa etapa = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> hashMapElements = new HashMap<>();

            String id = null;
            // Shared across every "clasificacion" block, so several blocks merge into one list
            // stored under "clasificacion".
            ArrayList<Ciclista> listClasificados = new ArrayList<>();

            parser.next();
            while (!TextUtils.equals(parser.getName(), "marcador") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    case "nombre":
                        hashMapElements.put(elementName, ParseUtils.readCDataText(parser));
                        break;
                    case "competicion":
                        String competicionId = parser.getAttributeValue(null, "id");
                        if(competicionId != null) {
                            hashMapElements.put(elementName, new Competicion(competicionId));
                        }
                        parser.next();
                        break;
                    // The id comes only from "etapa" here; a "carrera" child falls to the default
                    // branch and is stepped into like any unknown tag.
                    case "etapa":
                        id = parser.getAttributeValue(null, "id");
                        hashMapElements.put(elementName, ParseUtils.readCDataText(parser));
                        break;
                    case "resultados":
                        parser.require(XmlPullParser.START_TAG, null, "resultados");
                        parser.next();
                        // Stage results and standings use the same "resultado" reader and differ
                        // only in the map key they end up under.
                        ArrayList<Ciclista> listResults = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "resultados") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(elementSubName, "resultado")) {
                                Ciclista result = parseResultadoCiclista(parser);
                                if(result != null) {
                                    listResults.add(result);
                                }
                            } else {
                                parser.next();
                            }
                        }
                        if(!listResults.isEmpty()){
                            hashMapElements.put(parser.getName(), listResults);
                        }
                        break;
                    case "clasificacion":
                        parser.require(XmlPullParser.START_TAG, null, "clasificacion");
                        parser.next();
                        while (!TextUtils.equals(parser.getName(), "clasificacion") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            String elementSubName = parser.getName();

                            if (elementSubName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(elementSubName, "resultado")) {
                                Ciclista result = parseResultadoCiclista(parser);
                                if(result != null) {
                                    listClasificados.add(result);
                                }
                            } else {
                                parser.next();
                            }
                        }
                        if(!listClasificados.isEmpty()){
                            hashMapElements.put("clasificacion", listClasificados);
                        }
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            // Moves past the "marcador" END_TAG, leaving the caller on the next event.
            parser.next();
            // Etapa gets a null id when no "etapa" element carried one.
            etapa = new Etapa(id);
            etapa.completaEvento(hashMapElements);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return etapa;
    }

    /**
     * Reads one "comentario" into a Comentario with a time, an icon, and text converted into
     * paragraphs. Returns null when the element has no id attribute or when a parse error occurs.
     */
    @SuppressWarnings("unchecked")
    private Comentario parseComentario(XmlPullParser parser, HashMap<String, List<Regla>> hashMapReglas) {
        Comentario comentario = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "comentario");
            String id = null;
            String hora = null, icono = null, texto = null;

            // Read on the START_TAG, before next() moves off it and the attributes are no longer
            // available.
            id = parser.getAttributeValue(null, "id");

            parser.next();
            while (!TextUtils.equals(parser.getName(), "comentario") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    // The "minuto" child supplies the time that is set through setHora.
                    case "minuto":
                        hora = ParseUtils.readCDataText(parser);
                        break;
                    case "icono":
                        icono = ParseUtils.readCDataText(parser);
                        break;
                    case "texto":
                        texto = ParseUtils.readCDataText(parser);
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            // Steps past the END_TAG so the caller's loop resumes after this element.
            parser.next();

            // Without an id no Comentario is built, even though the element has already been fully
            // consumed.
            if(id != null) {
                comentario = new Comentario(id);

                comentario.setHora(hora);
                // A missing or empty icon becomes an empty string, never null.
                comentario.setIcono(TextUtils.isEmpty(icono)? "" : icono);

                List<Paragraph> textoComentario = new ArrayList<>();
                // The text is wrapped in an html paragraph so that Utils.getCells can split it
                // into Paragraph cells using the supplied rules.
                String html = String.format("<html><p>%s</p></html>", texto);

                try {
                    textoComentario = Utils.getCells(html, hashMapReglas,ReglasParser.validacionesHtml, null, true);

                } catch (Exception e) {
                    // If the conversion throws, the list created above is still empty because the
                    // assignment never ran, and one Paragraph holding the whole wrapped html as a
                    // single text element is added instead.
                    e.printStackTrace();
                    Paragraph paragraph = new Paragraph("", 0, false);
                    ArrayList<ParagraphElement> elements = new ArrayList<>();
                    elements.add(new ElementTexto(html));
                    paragraph.setElements(elements);
                    textoComentario.add(paragraph);
                }

                comentario.setTexto(textoComentario);
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return comentario;
    }

    /**
     * Reads one "gol" into a map: "id" from the attribute, "jugador" and "resultadoparcial" as
     * strings, "parte" and "minuto" as ints, and "equipo" from that child's id attribute. Keys
     * appear only for data present. The map is null only when the parser is not on a "gol" start
     * tag; a later parse error returns what was gathered so far.
     */
    @SuppressWarnings("null")
    private HashMap<String, Object> parseGol(XmlPullParser parser) {
        HashMap<String, Object> gol = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "gol");
            gol = new HashMap<>();

            String score = parser.getAttributeValue(null, "id");
            if(score != null) {
                gol.put("id", score);
            }

            parser.next();
            while (!TextUtils.equals(parser.getName(), "gol") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    case "jugador":
                    case "resultadoparcial":
                    case "parte":
                    case "minuto":
                        String parsedData = ParseUtils.readCDataText(parser);
                        if(elementName.equals("parte") || elementName.equals("minuto")){
                            // For example, "45" gives 45, while "45+2" gives -1 because '+' is not
                            // a digit. A digit string too large for an int throws
                            // NumberFormatException, which is caught and leaves -1.
                            int data = -1;
                            try {
                                if(!TextUtils.isEmpty(parsedData) && TextUtils.isDigitsOnly(parsedData)){
                                    data = Integer.parseInt(parsedData);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            gol.put(elementName, data);
                        }else{
                            gol.put(elementName, parsedData);
                        }
                        break;
                    case "equipo":
                        // The score variable is reused to hold the team id. It is read before
                        // next() leaves the START_TAG, and a missing id adds no "equipo" key.
                        score = parser.getAttributeValue(null, "id");
                        parser.next();
                        if(score != null) {
                            gol.put("equipo", score);
                        }
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            // Steps past the "gol" END_TAG so the "goles" loop resumes after this goal.
            parser.next();

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return gol;
    }

    /**
     * Reads a "piloto" standings entry as a driver with position, points, nationality, unified
     * country code and team name. The Piloto id is always the empty string, since no id is read
     * here. Returns null only when the parser is not on a "piloto" start tag or a parse error
     * occurs.
     */
    @SuppressWarnings("null")
    private Piloto parsePiloto(XmlPullParser parser) {
        Piloto piloto = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "piloto");

            String id = "";
            String name = null, rank = null, nac = null, paisUnificado = null, puntos = null, equipo = null;

            parser.next();
            while (!TextUtils.equals(parser.getName(), "piloto") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    case "rank":
                        rank = ParseUtils.readCDataText(parser);
                        break;
                    case "name":
                        name = ParseUtils.readCDataText(parser);
                        break;
                    case "pais":
                        nac = ParseUtils.readCDataText(parser);
                        break;
                    case "codigoPaisUnificado":
                        paisUnificado = ParseUtils.readCDataText(parser);
                        break;
                    case "puntos":
                        puntos = ParseUtils.readCDataText(parser);
                        break;
                    case "equipo":
                        equipo = ParseUtils.readCDataText(parser);
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            // Steps past the closing "piloto" tag so the "clasificacion" loop resumes after this
            // entry.
            parser.next();

            piloto = new Piloto(id, name);
            piloto.setNacionalidad(nac);
            piloto.setPaisUnificado(paisUnificado);
            piloto.getEstadisticas().setPuesto(rank);
            // Missing or empty points become "0", so every driver built here has a points value.
            piloto.getEstadisticas().setPuntos(TextUtils.isEmpty(puntos)? "0" : puntos);
            // The team is only a name: an EquipoMotor with an empty id wraps the "equipo" text.
            piloto.setEquipo(new EquipoMotor("", equipo));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return piloto;
    }

    /**
     * Reads a "piloto" standings entry as a team, used when the latest classification title names
     * teams. Only rank, name and points are taken. Unlike parsePiloto, empty points are passed on
     * as they are, and the id is always empty.
     */
    @SuppressWarnings("null")
    private EquipoMotor parseEquipoMotor(XmlPullParser parser) {
        EquipoMotor equipo = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "piloto");

            String id = "";
            String name = null, rank = null, puntos = null;

            parser.next();
            while (!TextUtils.equals(parser.getName(), "piloto") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    case "rank":
                        rank = ParseUtils.readCDataText(parser);
                        break;
                    case "name":
                        name = ParseUtils.readCDataText(parser);
                        break;
                    case "puntos":
                        puntos = ParseUtils.readCDataText(parser);
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            parser.next();

            equipo = new EquipoMotor(id, name);
            equipo.setPuesto(rank);
            equipo.setPuntos(puntos);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return equipo;
    }

    /**
     * Reads one race "resultado" into a Piloto with id, position, time, nationality, country code
     * and team name. Here the "piloto" child is a text element holding the driver's name, not a
     * nested entry.
     */
    @SuppressWarnings("null")
    private Piloto parseResultadoPiloto(XmlPullParser parser) {
        Piloto piloto = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "resultado");
            String id = parser.getAttributeValue(null, "id");

            String name = null, rank = null, nac = null, paisUnificado = null, time = null, equipo = null;

            parser.next();
            while (!TextUtils.equals(parser.getName(), "resultado") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    case "rank":
                        rank = ParseUtils.readCDataText(parser);
                        break;
                    case "piloto":
                        name = ParseUtils.readCDataText(parser);
                        break;
                    case "pais":
                        nac = ParseUtils.readCDataText(parser);
                        break;
                    case "codigoPaisUnificado":
                        paisUnificado = ParseUtils.readCDataText(parser);
                        break;
                    case "tiempo":
                        time = ParseUtils.readCDataText(parser);
                        break;
                    case "equipo":
                        equipo = ParseUtils.readCDataText(parser);
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            // The END_TAG is passed before the id check, so a rejected entry still leaves the
            // parser where the caller expects.
            parser.next();

            if(id == null) {
                return null;
            }

            piloto = new Piloto(id, name);
            piloto.setNacionalidad(nac);
            piloto.setPaisUnificado(paisUnificado);
            piloto.getEstadisticas().setPuesto(rank);
            piloto.getEstadisticas().setTiempo(time);
            piloto.setEquipo(new EquipoMotor("", equipo));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return piloto;
    }

    /**
     * Reads one "resultado" into a Ciclista with id, place, time, nationality and team name; the
     * name comes from the "ciclista" child. Entries without an id attribute are consumed and
     * return null. parseEtapa uses it for both stage results and standings.
     */
    @SuppressWarnings("null")
    private Ciclista parseResultadoCiclista(XmlPullParser parser) {
        Ciclista ciclista = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "resultado");
            String id = parser.getAttributeValue(null, "id");

            String name = null, rank = null, nac = null, time = null, equipo = null;

            parser.next();
            while (!TextUtils.equals(parser.getName(), "resultado") && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String elementName = parser.getName();

                if (elementName == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (elementName) {
                    case "rank":
                        rank = ParseUtils.readCDataText(parser);
                        break;
                    case "ciclista":
                        name = ParseUtils.readCDataText(parser);
                        break;
                    case "pais":
                        nac = ParseUtils.readCDataText(parser);
                        break;
                    case "tiempo":
                        time = ParseUtils.readCDataText(parser);
                        break;
                    case "equipo":
                        equipo = ParseUtils.readCDataText(parser);
                        break;
                    default:
                        parser.next();
                        break;
                }
            }

            parser.next();

            if(id == null) {
                return null;
            }

            ciclista = new Ciclista(id, name);
            ciclista.setNacionalidad(nac);
            // Only place and time are recorded in the statistics; this reader takes no points.
            ciclista.getStatistics().setPlace(rank);
            ciclista.getStatistics().setTime(time);
            // The team is an EquipoCiclismo with an empty id wrapping the "equipo" text.
            ciclista.setTeam(new EquipoCiclismo("", equipo));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return ciclista;
    }

    /**
     * Chooses the event type from the unified sport code and, failing that, from which keys the
     * map holds. Checks run in the order football-like, basketball, tennis, generic, and the first
     * match wins: a basketball code together with an "estadisticas" key still yields
     * PartidoFutbol. The team-sport branches need an id and both sides, and return null rather
     * than falling back to the generic event.
     */
    private Object clasificaEvento(HashMap<String, Object> hashMapElements, String id){
        Object evento;
        // Stays -1 when the code element is absent; parseEvento also stores -1 for non-numeric
        // codes.
        int codigoDeporte = -1;

        if(hashMapElements.containsKey("codigoDeporteUnificado")){
            // The cast holds because parseEvento stores only Integer values under this key.
            codigoDeporte = (Integer) hashMapElements.get("codigoDeporteUnificado");
        }

        // Football, handball and rugby codes all build a PartidoFutbol. Goals, statistics or
        // lineups mark a football-style match even when the code matches none of these.
        if(EventType.FUTBOL.contains(codigoDeporte)
                || EventType.BALONMANO.contains(codigoDeporte)
                || EventType.RUGBY.contains(codigoDeporte)
                || hashMapElements.containsKey("goles")
                || hashMapElements.containsKey("estadisticas")
                || hashMapElements.containsKey("alineaciones")){

            EquipoFutbol local = null;
            if(hashMapElements.containsKey("equipolocal")){
                Competidor localElem = (Competidor) hashMapElements.get("equipolocal");
                local = new EquipoFutbol(localElem.getId(), localElem.getNombre());
            }

            EquipoFutbol visitante = null;
            if(hashMapElements.containsKey("equipovisitante")){
                Competidor visitElem = (Competidor) hashMapElements.get("equipovisitante");
                visitante = new EquipoFutbol(visitElem.getId(), visitElem.getNombre());
            }

            // A missing event id or either missing side returns null, so parseEventosList leaves
            // the event out.
            if(id != null && local != null && visitante != null) {
                PartidoFutbol partidoFutbol = new PartidoFutbol(id, local, visitante);
                partidoFutbol.completaEvento(hashMapElements);
                evento = partidoFutbol;
            } else {
                return null;
            }

        }else if(EventType.BALONCESTO.contains(codigoDeporte) || hashMapElements.containsKey("estadisticasbaloncesto")){

            // Same construction as the football branch with basketball team types, reached only
            // when no football check matched.
            EquipoBaloncesto local = null;
            if(hashMapElements.containsKey("equipolocal")){
                Competidor localElem = (Competidor) hashMapElements.get("equipolocal");
                local = new EquipoBaloncesto(localElem.getId(), localElem.getNombre());
            }

            EquipoBaloncesto visitante = null;
            if(hashMapElements.containsKey("equipovisitante")){
                Competidor visitElem = (Competidor) hashMapElements.get("equipovisitante");
                visitante = new EquipoBaloncesto(visitElem.getId(), visitElem.getNombre());
            }

            if(id != null && local != null && visitante != null) {
                PartidoBaloncesto partidoBaloncesto = new PartidoBaloncesto(id, local, visitante);
                partidoBaloncesto.completaEvento(hashMapElements);
                evento = partidoBaloncesto;
            } else {
                return null;
            }

        }else if(EventType.TENIS.contains(codigoDeporte) || hashMapElements.containsKey("estadisticastenis")){

            // Tennis sides are single players built from the same Competidor entries.
            JugadorTenis local = null;
            if(hashMapElements.containsKey("equipolocal")){
                Competidor localElem = (Competidor) hashMapElements.get("equipolocal");
                local = new JugadorTenis(localElem.getId(), localElem.getNombre());
            }

            JugadorTenis visitante = null;
            if(hashMapElements.containsKey("equipovisitante")){
                Competidor visitElem = (Competidor) hashMapElements.get("equipovisitante");
                visitante = new JugadorTenis(visitElem.getId(), visitElem.getNombre());
            }

            if(id != null && local != null && visitante != null) {
                PartidoTenis partidoTenis = new PartidoTenis(id, local, visitante);
                partidoTenis.completaEvento(hashMapElements);
                evento = partidoTenis;
            } else {
                return null;
            }

        } else if(id != null){
            EventoDeportivo eventoDeportivo = new EventoDeportivo(id);
            eventoDeportivo.completaEvento(hashMapElements);
            evento = eventoDeportivo;
        } else {
            evento = null;
        }

        return evento;
    }
}
