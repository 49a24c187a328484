/*
 * Turns the XML text of live sports events into event objects with an Android XmlPullParser. The
 * three public entry points look for top-level evento or marcador start tags and hand the cursor
 * to a private reader for that element. Each reader requires its start tag, then walks forward
 * until the parser's current name equals its own tag again, dispatching child tags by name into a
 * HashMap that is keyed mostly by tag name. Lists such as comentarios, goles, resultados and
 * clasificacion are read by per-item readers, and the finished map goes to the target object's
 * completaEvento, with clasificaEvento first choosing the sport class for evento. XML and I/O
 * errors are printed and turned into null or partial results rather than thrown.
 */
package tv.obs.ovp.android.AMXGEN.parser.directos.detalle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Parrafo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParrafoElement;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Competicion;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Comentario;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EstadoEvento;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventType;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventoDeportivo;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.Etapa;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.Competidor;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoCiclismo;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoMotor;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Ciclista;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.JugadorTenis;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoBaloncesto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoTenis;
import tv.obs.ovp.android.AMXGEN.parser.ParseUtils;

/**
 * Pull-parser implementation of DirectosDetalleParser. It holds no fields, so each call builds its
 * own reader and parser and nothing carries over between calls.
 */
public class XMLDirectosDetalleParser extends DirectosDetalleParser {
    /**
     * Returns the object built from the last top-level evento (through parseEvento) or marcador
     * (through parseGranPremio), so a feed with two events yields only the second one. Returns
     * null for null or empty text and when neither tag is present. It also returns null when the
     * outer loop hits an XML or I/O error, even if an event was already built.
     */
    @Override
    public Object parseEventoItem(Context ctx, String dataString, HashMap<String, ArrayList<Regla>> mapIdsReglas) {
        if (TextUtils.isEmpty(dataString))
            return null;

        if (!TextUtils.isEmpty(dataString)) {
            // The reader is created before the try so that the finally block can close it.
            StringReader reader = new StringReader(dataString);

            try {

                Object newEvent = null;

                XmlPullParser parser = Xml.newPullParser();
                // Namespace processing is off, so getName returns tag names exactly as written,
                // and every require call passes a null namespace.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(reader);

                // Only start tags are dispatched. parseEvento and parseGranPremio consume their
                // whole element, so tags nested inside them never reach this loop, and the next()
                // in this condition steps off the closing tag they leave the cursor on.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if (TextUtils.equals(parser.getName(), "evento")) {
                        newEvent = parseEvento(parser, mapIdsReglas);
                    } else if (TextUtils.equals(parser.getName(), "marcador")) {
                        // A top-level marcador is read as a motor race, not as a cycling stage.
                        newEvent = parseGranPremio(parser, mapIdsReglas);
                    }

                }

                return newEvent;

            } catch (XmlPullParserException | IOException e) {
                // After an error the method falls through to the final return null, which drops
                // any event already read.
                e.printStackTrace();
            } finally {
                try {
                    // The reader is closed whether parsing succeeded or failed; a failure to close
                    // is only printed.
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Collects every top-level evento and marcador, in document order, into one list that mixes
     * clasificaEvento results with GranPremio objects. Elements whose reader returns null are left
     * out. Input with neither tag gives an empty list, empty text gives null, and an XML or I/O
     * error throws away the partial list and returns null.
     */
    @Override
    public ArrayList<Object> parseEventosList(Context ctx, String dataString, HashMap<String, ArrayList<Regla>> mapIdsReglas) {
        if (TextUtils.isEmpty(dataString))
            return null;

        StringReader reader = new StringReader(dataString);
        ArrayList<Object> eventosList;

        try {
            eventosList = new ArrayList<>();
            Object newEvent;

            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(reader);

            // Same dispatch as parseEventoItem, but every non-null result is kept instead of only
            // the last one.
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (TextUtils.equals(parser.getName(), "evento")) {
                    newEvent = parseEvento(parser, mapIdsReglas);
                    if (newEvent != null)
                        eventosList.add(newEvent);
                } else if (TextUtils.equals(parser.getName(), "marcador")) {
                    GranPremio newGp;
                    newGp = parseGranPremio(parser, mapIdsReglas);
                    if (newGp != null)
                        eventosList.add(newGp);
                }

            }

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            // Setting null here makes the caller see a failure rather than a shortened list.
            eventosList = null;
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return eventosList;
    }

    /**
     * Reads top-level marcador elements as cycling stages with parseEtapa. Each one replaces the
     * previous result, including with null when parseEtapa fails, so the last marcador decides the
     * outcome. An error in this outer loop is printed, and the Etapa held at that moment is
     * returned.
     */
    @Override
    public Etapa parseEtapaItem(String dataString) {
        if (TextUtils.isEmpty(dataString))
            return null;

        Etapa newEtapa = null;
        StringReader reader = new StringReader(dataString);

        try {

            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(reader);

            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                // evento elements get no special handling here; their child tags pass through this
                // loop like any other tag.
                if (TextUtils.equals(parser.getName(), "marcador")) {
                    newEtapa = parseEtapa(parser);
                }

            }

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return newEtapa;
    }

    /**
     * Reads one evento element into a name-to-value map and hands it, with the element's id
     * attribute, to clasificaEvento. Plain text children are stored as strings and numeric codes
     * as ints (-1 when the text is not a plain digit string). Teams become Competidor, estado
     * becomes EstadoEvento, and the comentarios, goles and cuotas blocks become lists or a map.
     * Any XML or I/O error, including the cursor not being on an evento start tag, is printed and
     * gives null.
     */
    private Object parseEvento(XmlPullParser parser, HashMap<String, ArrayList<Regla>> mapIdsReglas) {
        try {
            parser.require(XmlPullParser.START_TAG, null, "evento");
            HashMap<String, Object> mapValores = new HashMap<>();
            // If the id attribute is missing this is null, and clasificaEvento then returns null
            // in every branch.
            String idEvento = parser.getAttributeValue(null, "id");

            // Steps off the start tag so that the loop below does not stop at once on the name
            // evento.
            parser.next();

            // The loop ends on the first event named evento, which is normally the closing tag; a
            // nested evento start tag would also end it. Every case must move the cursor forward,
            // or the loop would keep seeing the same event.
            while (!TextUtils.equals(parser.getName(), "evento")) {

                String nombre = parser.getName();
                // Text, whitespace and other events without a name, and the closing tags of
                // children, are passed over one step at a time.
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "fecha":
                    case "pathDirecto":
                    case "nombre":
                    case "nombreRedactor":
                    case "fotoRedactor":
                    case "comentariosLectores":
                    case "previaurl":
                    case "cronicaurl":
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
                        // The value comes from ParseUtils.readCDataText, and this loop relies on
                        // that call to move the cursor past the element. A repeated tag overwrites
                        // the earlier value under the same key.
                        mapValores.put(nombre, ParseUtils.readCDataText(parser));
                        break;

                    case "equipolocal":
                    case "equipovisitante":
                        // A team is kept only when it has an id attribute, as a Competidor built
                        // from that id and the element's text. Without an id the cursor just steps
                        // in, and the text is passed over as a nameless event.
                        String idEquipo = parser.getAttributeValue(null, "id");
                        if (idEquipo != null)
                            mapValores.put(nombre, new Competidor(idEquipo, ParseUtils.readCDataText(parser))) ;
                        else
                            parser.next();
                        break;

                    case "tipodeporte":
                    case "codigoDeporteUnificado":
                    case "previacronica":
                        // Only a non-empty string of digits is parsed, so 12 becomes 12, while an
                        // empty value or -3 stays -1. clasificaEvento reads the int stored under
                        // codigoDeporteUnificado.
                        String stringCodigo = ParseUtils.readCDataText(parser);
                        int codigoDeporte = -1;
                        if (!TextUtils.isEmpty(stringCodigo) && TextUtils.isDigitsOnly(stringCodigo))
                            codigoDeporte = Integer.parseInt(stringCodigo);
                        mapValores.put(nombre, codigoDeporte);
                        break;

                    case "estado":
                        // Same rule as for the teams: an estado without an id attribute is
                        // dropped.
                        String idEstado = parser.getAttributeValue(null, "id");
                        if (idEstado != null)
                            mapValores.put(nombre, new EstadoEvento(idEstado, ParseUtils.readCDataText(parser)));
                        else
                            parser.next();
                        break;

                    case "comentarios":
                        parser.require(XmlPullParser.START_TAG, null, "comentarios");
                        // Moves into the block; the inner loop then stops on the closing
                        // comentarios tag.
                        parser.next();

                        ArrayList<Comentario> comentarios = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "comentarios")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            // Only comentario children are read. parseComentario leaves the cursor
                            // past its own closing tag, and a null result (no id, or a parse
                            // error) is dropped.
                            if (TextUtils.equals(name, "comentario")) {
                                Comentario nuevoComentario = parseComentario(parser, mapIdsReglas);
                                if (nuevoComentario != null)
                                    comentarios.add(nuevoComentario);
                            } else
                                parser.next();

                        }
                        // The cursor is now on the closing comentarios tag, so the key is
                        // comentarios. An empty list stores nothing and leaves the key absent, and
                        // the outer loop then passes over that closing tag.
                        if (!comentarios.isEmpty())
                            mapValores.put(parser.getName(), comentarios);

                        break;

                    case "goles":
                        parser.require(XmlPullParser.START_TAG, null, "goles");
                        parser.next();

                        ArrayList<HashMap<String, Object>> goles = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "goles")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            // Each gol becomes a small map from parseGol. The list is stored under
                            // goles only when it is non-empty, and the presence of that key alone
                            // makes clasificaEvento build a football match.
                            if (TextUtils.equals(name, "gol")) {
                                HashMap<String, Object> nuevoGol = parseGol(parser);
                                if (nuevoGol != null)
                                    goles.add(nuevoGol);
                            } else
                                parser.next();

                        }
                        if (!goles.isEmpty())
                            mapValores.put(parser.getName(), goles);

                        break;

                    case "cuotas":
                        parser.require(XmlPullParser.START_TAG, null, "cuotas");
                        parser.next();

                        // Unlike comentarios and goles, the odds map is stored even when it is
                        // empty, so an empty cuotas block still adds the key cuotas.
                        HashMap<String, String> mapaCuotas = new HashMap<>();

                        while (!TextUtils.equals(parser.getName(), "cuotas")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            switch (name) {
                                case "local":
                                case "empate":
                                case "visitante":
                                    // Odds are kept as raw strings under local, empate and
                                    // visitante.
                                    mapaCuotas.put(name, ParseUtils.readCDataText(parser));
                                    break;

                                case "enlace":
                                    // enlace carries its link in the url attribute, which is kept
                                    // only when non-empty. next() steps into the element, so any
                                    // content is passed over by the loop.
                                    String urlCuotas = parser.getAttributeValue(null, "url");
                                    parser.next();
                                    if (!TextUtils.isEmpty(urlCuotas))
                                        mapaCuotas.put(name, urlCuotas);
                                    break;

                                default:
                                    parser.next();
                                    break;
                            }

                        }

                        // The cursor is on the closing cuotas tag, so the key is cuotas.
                        mapValores.put(parser.getName(), mapaCuotas);
                        break;

                    default:
                        // Advances by one event only, so an unknown element is not skipped whole:
                        // its children are still matched by name at this level. A nombre nested
                        // inside it, for example, would be stored as the event's nombre.
                        parser.next();
                        break;
                }
            }

            // Stays on the closing </evento>: the caller's loop steps past it with its own next().

            return clasificaEvento(mapValores, idEvento);

        } catch (XmlPullParserException | IOException e) {
            // After an error the partly filled map is discarded and null is returned.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads one marcador element as a motor race into a map, then builds a GranPremio from the
     * last carrera or etapa id and fills it through completaEvento. Text fields are stored as
     * strings, sport codes as ints and competicion as a Competicion. Race results become Piloto
     * lists, and standings become Piloto or EquipoMotor lists depending on the most recent
     * nombreClasificacion. mapReglas is passed only to parseComentario.
     */
    private GranPremio parseGranPremio(XmlPullParser parser, HashMap<String, ArrayList<Regla>> mapReglas) {

        try {
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> mapValores = new HashMap<>();
            // Both lists live for the whole marcador, so entries from several clasificacion blocks
            // accumulate in the same list.
            ArrayList<Piloto> pilotos = new ArrayList<>();
            ArrayList<EquipoMotor> equiposMotor = new ArrayList<>();
            String idGP = null;
            // 1 means driver standings and 0 means team standings. It starts at 1, so standings
            // that have no nombreClasificacion before them are read as drivers.
            int tipoResultados = 1;

            parser.next();

            // The loop ends on the first event named marcador; as in parseEvento, every case must
            // advance the cursor.
            while (!TextUtils.equals(parser.getName(), "marcador")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "nombre":
                    case "nombreCircuitoCarrera":
                    case "fecha":
                    case "tiemposDirecto":
                        mapValores.put(nombre, ParseUtils.readCDataText(parser));
                        break;

                    case "competicion":
                        String idCompeticion = parser.getAttributeValue(null, "id");
                        // Only the competition id is kept. next() then steps inside, and the
                        // element's content is passed over by the loop.
                        if (idCompeticion != null)
                            mapValores.put(nombre, new Competicion(idCompeticion));
                        parser.next();
                        break;

                    case "nombreClasificacion":
                        String tipoRes = ParseUtils.readCDataText(parser);
                        // Only these two exact titles change the mode, and any other title keeps
                        // the current value. The order of nombreClasificacion and clasificacion in
                        // the feed therefore decides how the standings are read.
                        if (TextUtils.equals(tipoRes, "Clasificaci\u00f3n de Pilotos")) {
                            tipoResultados = 1;
                        } else if (TextUtils.equals(tipoRes, "Clasificaci\u00f3n de equipos"))
                            tipoResultados = 0;
                        break;

                    case "carrera":
                    case "etapa":
                        // Both tags set the race id, and the last one in the element wins; without
                        // either, the GranPremio gets a null id. The text is stored under carrera
                        // or etapa.
                        idGP = parser.getAttributeValue(null, "id");
                        mapValores.put(nombre, ParseUtils.readCDataText(parser));
                        break;

                    case "codigoDeporteUnificado":
                    case "tipodeporte":
                        // Same digit-only rule as in parseEvento: text that is not a plain digit
                        // string is stored as -1.
                        String stringCodigo = ParseUtils.readCDataText(parser);
                        int codigoDeporte = -1;
                        if (!TextUtils.isEmpty(stringCodigo) && TextUtils.isDigitsOnly(stringCodigo))
                            codigoDeporte = Integer.parseInt(stringCodigo);

                        mapValores.put(nombre, codigoDeporte);
                        break;

                    case "grupo":
                        parser.require(XmlPullParser.START_TAG, null, "grupo");
                        // Same effect as the default case: the cursor steps in, and the children
                        // of grupo are dispatched by this loop as if they sat directly under
                        // marcador.
                        parser.next();
                        break;

                    case "comentarios":
                        parser.require(XmlPullParser.START_TAG, null, "comentarios");
                        parser.next();

                        ArrayList<Comentario> comentarios = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "comentarios")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            // Comments are read exactly as in parseEvento, and entries without an
                            // id are dropped.
                            if (TextUtils.equals(name, "comentario")) {
                                Comentario nuevoComentario = parseComentario(parser, mapReglas);
                                if (nuevoComentario != null)
                                    comentarios.add(nuevoComentario);
                            } else
                                parser.next();

                        }
                        if (!comentarios.isEmpty())
                            mapValores.put(parser.getName(), comentarios);

                        break;

                    case "resultados":
                        parser.require(XmlPullParser.START_TAG, null, "resultados");
                        parser.next();

                        ArrayList<Piloto> clasificadosResultados = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "resultados")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            // Each resultado becomes a Piloto with its time. Rows without an id
                            // attribute come back null and are dropped, and the list is stored
                            // under resultados.
                            if (TextUtils.equals(name, "resultado")) {
                                Piloto nuevoPiloto = parseResultadoPiloto(parser);
                                if (nuevoPiloto != null)
                                    clasificadosResultados.add(nuevoPiloto);
                            } else
                                parser.next();

                        }
                        if (!clasificadosResultados.isEmpty())
                            mapValores.put(parser.getName(), clasificadosResultados);

                        break;

                    case "clasificacion":
                        parser.require(XmlPullParser.START_TAG, null, "clasificacion");
                        parser.next();

                        while (!TextUtils.equals(parser.getName(), "clasificacion")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(name, "piloto")) {
                                // Each piloto child is read either as a driver or, in team mode,
                                // as a team whose name field holds the team code.
                                if (tipoResultados != 0) {
                                    Piloto nuevoPiloto = parsePiloto(parser);
                                    if (nuevoPiloto != null)
                                        pilotos.add(nuevoPiloto);
                                } else {
                                    EquipoMotor nuevoEquipo = parseEquipoMotor(parser);
                                    if (nuevoEquipo != null)
                                        equiposMotor.add(nuevoEquipo);
                                }
                            } else
                                parser.next();

                        }
                        // The list for the current mode is stored under clasificacionPilotos or
                        // clasificacionEquipos, never under clasificacion. The same list object is
                        // stored again after each block, so the key ends up holding every entry
                        // read in that mode.
                        if (tipoResultados != 0) {
                            if (!pilotos.isEmpty())
                                mapValores.put("clasificacionPilotos", pilotos);
                        } else if (!equiposMotor.isEmpty())
                            mapValores.put("clasificacionEquipos", equiposMotor);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Stays on </marcador>: the caller's loop steps past it with its own next().

            GranPremio newGp = new GranPremio(idGP);
            // completaEvento receives the whole map, and even an empty marcador yields a
            // GranPremio rather than null.
            newGp.completaEvento(mapValores);
            return newGp;

        } catch (XmlPullParserException | IOException e) {
            // XML and I/O errors discard the partial map and return null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads one marcador element as a cycling stage. nombre, competicion and the etapa text go
     * into a map, together with stage results and overall standings, and both of those are read as
     * Ciclista entries from resultado children. Unlike parseGranPremio, it steps past the closing
     * marcador before returning.
     */
    private Etapa parseEtapa(XmlPullParser parser) {

        try {
            parser.require(XmlPullParser.START_TAG, null, "marcador");
            HashMap<String, Object> mapValores = new HashMap<>();
            // Overall standings accumulate here across every clasificacion block in the marcador.
            ArrayList<Ciclista> clasificados = new ArrayList<>();
            String idEtapa = null;

            parser.next();

            while (!TextUtils.equals(parser.getName(), "marcador")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "nombre":
                        mapValores.put(nombre, ParseUtils.readCDataText(parser));
                        break;

                    case "competicion":
                        String idCompeticion = parser.getAttributeValue(null, "id");
                        if (idCompeticion != null)
                            mapValores.put(nombre, new Competicion(idCompeticion));
                        parser.next();
                        break;

                    case "etapa":
                        // The stage id comes from the last etapa element; without one the Etapa
                        // gets a null id.
                        idEtapa = parser.getAttributeValue(null, "id");
                        mapValores.put(nombre, ParseUtils.readCDataText(parser));
                        break;

                    case "resultados":
                        parser.require(XmlPullParser.START_TAG, null, "resultados");
                        parser.next();

                        ArrayList<Ciclista> clasificadosResultados = new ArrayList<>();
                        while (!TextUtils.equals(parser.getName(), "resultados")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            if (TextUtils.equals(name, "resultado")) {
                                // Stage results go under resultados, and entries without an id
                                // attribute are dropped.
                                Ciclista nuevoCiclista = parseResultadoCiclista(parser);
                                if (nuevoCiclista != null)
                                    clasificadosResultados.add(nuevoCiclista);
                            } else
                                parser.next();

                        }
                        if (!clasificadosResultados.isEmpty())
                            mapValores.put(parser.getName(), clasificadosResultados);

                        break;

                    case "clasificacion":
                        parser.require(XmlPullParser.START_TAG, null, "clasificacion");
                        parser.next();

                        while (!TextUtils.equals(parser.getName(), "clasificacion")) {
                            String name = parser.getName();
                            if (name == null || parser.getEventType() == XmlPullParser.END_TAG) {
                                parser.next();
                                continue;
                            }

                            // Standings rows are also resultado elements read with
                            // parseResultadoCiclista; any other child is stepped over one event at
                            // a time.
                            if (TextUtils.equals(name, "resultado")) {
                                Ciclista nuevoCiclista = parseResultadoCiclista(parser);
                                if (nuevoCiclista != null)
                                    clasificados.add(nuevoCiclista);
                            } else
                                parser.next();

                        }
                        // Stored under clasificacion once at least one rider has been read, and
                        // stored again after each later block.
                        if (!clasificados.isEmpty())
                            mapValores.put("clasificacion", clasificados);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Moves past the closing marcador before the Etapa is built, whereas parseGranPremio
            // leaves the cursor on it.
            parser.next();

            Etapa newEtapa = new Etapa(idEtapa);
            // Even an empty marcador gives an Etapa rather than null.
            newEtapa.completaEvento(mapValores);
            return newEtapa;

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads one comentario: its id attribute, minuto as the time, icono and texto, and leaves the
     * cursor past the closing tag. The text is wrapped in a minimal HTML paragraph and split into
     * Parrafo objects by Utils.getCells using the given rules map. A comment without an id
     * attribute yields null.
     */
    private Comentario parseComentario(XmlPullParser parser, HashMap<String, ArrayList<Regla>> mapReglas) {
        Comentario comentario = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "comentario");
            String id = parser.getAttributeValue(null, "id");
            parser.next();
            String hora = null;
            String iconoString = null;
            String mensajeComentario = null;

            while (!TextUtils.equals(parser.getName(), "comentario")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "minuto":
                        hora = ParseUtils.readCDataText(parser);
                        break;

                    case "icono":
                        iconoString = ParseUtils.readCDataText(parser);
                        break;

                    case "texto":
                        mensajeComentario = ParseUtils.readCDataText(parser);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Moves past the closing comentario so that the caller's loop continues with the next
            // sibling.
            parser.next();

            if (id != null) {
                comentario = new Comentario(id);
                comentario.setHora(hora);
                // A missing or empty icon is stored as an empty string, never as null.
                comentario.setIcono(TextUtils.isEmpty(iconoString) ? "" : iconoString);
                // Starts as an empty list so that the fallback below can add to it when getCells
                // throws before any assignment.
                ArrayList<Parrafo> formatedParrafos = new ArrayList<>();

                // Wrapping gives getCells a single paragraph to work on. If texto was absent,
                // String.format writes the word null inside the paragraph.
                String curatedHtmlTextoComentario = String.format("<html><p>%s</p></html>", mensajeComentario);
                try {
                    formatedParrafos = Utils.getCells(curatedHtmlTextoComentario, mapReglas, ReglasParser.validacionesHtml, null, true);
                } catch (Exception e) {
                    // Any failure in getCells falls back to one Parrafo, built with an empty
                    // string, 0 and false, whose only ElementTexto holds the wrapped HTML string
                    // unchanged, so the comment still has text.
                    e.printStackTrace();
                    Parrafo p = new Parrafo("", 0, false);
                    ArrayList<ParrafoElement> elementosParrafo = new ArrayList<>();
                    elementosParrafo.add(new ElementTexto(curatedHtmlTextoComentario));
                    p.setElements(elementosParrafo);
                    formatedParrafos.add(p);
                }

                comentario.setTexto(formatedParrafos);
            }

        } catch (XmlPullParserException | IOException e) {
            // An XML or I/O error returns null, because the Comentario is only created after the
            // loop.
            e.printStackTrace();
        }

        return comentario;
    }

    /**
     * Reads one gol into a map: the element's id attribute under id, jugador and resultadoparcial
     * as strings, minuto and parte as ints, and the equipo element's id attribute under equipo. It
     * steps past the closing gol before returning. After an error the partly filled map is
     * returned, and the result is null only when the cursor was not on a gol start tag.
     */
    private HashMap<String, Object> parseGol(XmlPullParser parser) {
        HashMap<String, Object> golValores = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "gol");
            golValores = new HashMap<>();
            String idJugador = parser.getAttributeValue(null, "id");
            if (idJugador != null)
                golValores.put("id", idJugador);
            parser.next();

            while (!TextUtils.equals(parser.getName(), "gol")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "jugador":
                    case "resultadoparcial":
                        golValores.put(nombre, ParseUtils.readCDataText(parser));
                        break;

                    case "minuto":
                    case "parte":
                        // For example, 45 gives 45, while 45+2 or an empty value gives -1. A digit
                        // string too long for an int throws NumberFormatException, which is caught
                        // and also leaves -1.
                        String stringValue = ParseUtils.readCDataText(parser);
                        int elemValue = -1;
                        try {
                            if (!TextUtils.isEmpty(stringValue) && TextUtils.isDigitsOnly(stringValue))
                                elemValue = Integer.parseInt(stringValue);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        golValores.put(nombre, elemValue);
                        break;

                    case "equipo":
                        String teamId = parser.getAttributeValue(null, "id");
                        // Steps into equipo so that its text is passed over as a nameless event;
                        // only the id attribute is kept.
                        parser.next();
                        if (teamId != null)
                            golValores.put("equipo", teamId);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Steps past the closing gol so that the goles loop continues with the next sibling.
            parser.next();

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return golValores;
    }

    /**
     * Reads one standings row in driver mode: rank as the position string, name, pais,
     * codigoPaisUnificado, equipo as a team code, and puntos. The driver always gets an empty id,
     * and its team is an EquipoMotor with an empty id and the code as its name.
     */
    private Piloto parsePiloto(XmlPullParser parser) {
        Piloto newPiloto = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "piloto");

            parser.next();
            String nombrePiloto = null;
            String nacionalidad = null;
            String idPaisUnificado = null;
            String puesto = null;
            String puntos = null;
            String codigoEquipo = null;

            while (!TextUtils.equals(parser.getName(), "piloto")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "rank":
                        puesto = ParseUtils.readCDataText(parser);
                        break;

                    case "name":
                        nombrePiloto = ParseUtils.readCDataText(parser);
                        break;

                    case "pais":
                        nacionalidad = ParseUtils.readCDataText(parser);
                        break;

                    case "codigoPaisUnificado":
                        idPaisUnificado = ParseUtils.readCDataText(parser);
                        break;

                    case "equipo":
                        codigoEquipo = ParseUtils.readCDataText(parser);
                        break;

                    case "puntos":
                        puntos = ParseUtils.readCDataText(parser);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Moves past the closing piloto before the object is built.
            parser.next();

            newPiloto = new Piloto("", nombrePiloto);
            newPiloto.setNacionalidad(nacionalidad);
            newPiloto.setPaisUnificado(idPaisUnificado);
            // The position stays a string here, unlike in parseEquipoMotor, which converts it to
            // an int.
            newPiloto.getEstadisticas().setPuesto(puesto);
            int puntosInt = 0;
            // puntos becomes an int only when it is a plain digit string and is 0 otherwise, so 25
            // gives 25 and 12.5 gives 0.
            if (!TextUtils.isEmpty(puntos) && TextUtils.isDigitsOnly(puntos))
                puntosInt = Integer.parseInt(puntos);
            newPiloto.getEstadisticas().setPuntos(puntosInt);
            newPiloto.setEquipo(new EquipoMotor("", codigoEquipo));

            return newPiloto;

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            if (newPiloto != null)
                return newPiloto;
        }

        return null;
    }

    /**
     * Reads a piloto row in team mode: the element is still named piloto, but name holds the team
     * code. rank becomes an int position (-1 when it is not plain digits) and puntos an int (0
     * when it is not plain digits). For example, rank 3 and puntos 40 give position 3 and 40
     * points, while an empty rank gives -1.
     */
    private EquipoMotor parseEquipoMotor(XmlPullParser parser) {
        EquipoMotor newEquipo = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "piloto");

            parser.next();
            String puesto = null;
            String codigoEquipo = null;
            String puntos = null;

            while (!TextUtils.equals(parser.getName(), "piloto")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "rank":
                        puesto = ParseUtils.readCDataText(parser);
                        break;

                    case "name":
                        codigoEquipo = ParseUtils.readCDataText(parser);
                        break;

                    case "puntos":
                        puntos = ParseUtils.readCDataText(parser);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Moves past the closing piloto before the team is built.
            parser.next();

            newEquipo = new EquipoMotor("", codigoEquipo);
            int puestoInt = -1;
            if (!TextUtils.isEmpty(puesto) && TextUtils.isDigitsOnly(puesto))
                puestoInt = Integer.parseInt(puesto);
            newEquipo.setPuesto(puestoInt);
            int puntosInt = 0;
            if (!TextUtils.isEmpty(puntos) && TextUtils.isDigitsOnly(puntos))
                puntosInt = Integer.parseInt(puntos);
            newEquipo.setPuntos(puntosInt);

            return newEquipo;
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            if (newEquipo != null)
                return newEquipo;
        }

        return null;
    }

    /**
     * Reads one race resultado. Its id attribute becomes the driver id, and rank, piloto, pais,
     * codigoPaisUnificado, equipo and tiempo become the position, name, nationality, unified
     * country, team code and time, all as strings. A row without an id attribute is still read to
     * its end and then dropped by returning null.
     */
    private Piloto parseResultadoPiloto(XmlPullParser parser) {
        Piloto newPiloto = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "resultado");

            String codigoPiloto = parser.getAttributeValue(null, "id");
            parser.next();
            String nombrePiloto = null;
            String nacionalidad = null;
            String idPaisUnificado = null;
            String puesto = null;
            String tiempo = null;
            String codigoEquipo = null;

            while (!TextUtils.equals(parser.getName(), "resultado")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "rank":
                        puesto = ParseUtils.readCDataText(parser);
                        break;

                    case "piloto":
                        nombrePiloto = ParseUtils.readCDataText(parser);
                        break;

                    case "pais":
                        nacionalidad = ParseUtils.readCDataText(parser);
                        break;

                    case "codigoPaisUnificado":
                        idPaisUnificado = ParseUtils.readCDataText(parser);
                        break;

                    case "equipo":
                        codigoEquipo = ParseUtils.readCDataText(parser);
                        break;

                    case "tiempo":
                        tiempo = ParseUtils.readCDataText(parser);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Moves past the closing resultado so that the resultados loop sees the next row.
            parser.next();

            if (codigoPiloto != null) {
                newPiloto = new Piloto(codigoPiloto, nombrePiloto);
                newPiloto.setNacionalidad(nacionalidad);
                newPiloto.setPaisUnificado(idPaisUnificado);
                newPiloto.getEstadisticas().setPuesto(puesto);
                newPiloto.getEstadisticas().setTiempo(tiempo);
                // The team is an EquipoMotor with an empty id and the code as its name.
                newPiloto.setEquipo(new EquipoMotor("", codigoEquipo));
            }

            return newPiloto;

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            if (newPiloto != null)
                return newPiloto;
        }

        return null;
    }

    /**
     * Reads one cycling resultado, used for both stage results and standings: the id attribute,
     * rank, ciclista, pais, equipo and tiempo, all kept as strings. No unified country code is
     * read, and the team becomes an EquipoCiclismo with an empty id. Without an id attribute the
     * row is consumed and null is returned.
     */
    private Ciclista parseResultadoCiclista(XmlPullParser parser) {
        Ciclista newCiclista = null;

        try {
            parser.require(XmlPullParser.START_TAG, null, "resultado");

            String codigoCiclista = parser.getAttributeValue(null, "id");
            parser.next();
            String nombreCiclista = null;
            String nacionalidad = null;
            String puesto = null;
            String tiempo = null;
            String codigoEquipo = null;

            while (!TextUtils.equals(parser.getName(), "resultado")) {

                String nombre = parser.getName();
                if (nombre == null || parser.getEventType() == XmlPullParser.END_TAG) {
                    parser.next();
                    continue;
                }

                switch (nombre) {
                    case "rank":
                        puesto = ParseUtils.readCDataText(parser);
                        break;

                    case "ciclista":
                        nombreCiclista = ParseUtils.readCDataText(parser);
                        break;

                    case "pais":
                        nacionalidad = ParseUtils.readCDataText(parser);
                        break;

                    case "equipo":
                        codigoEquipo = ParseUtils.readCDataText(parser);
                        break;

                    case "tiempo":
                        tiempo = ParseUtils.readCDataText(parser);
                        break;

                    default:
                        parser.next();
                        break;
                }
            }

            // Moves past the closing resultado so that the enclosing loop continues with the next
            // row.
            parser.next();

            if (codigoCiclista != null) {
                newCiclista = new Ciclista(codigoCiclista, nombreCiclista);
                newCiclista.setNacionalidad(nacionalidad);
                newCiclista.getEstadisticas().setPuesto(puesto);
                newCiclista.getEstadisticas().setTiempo(tiempo);
                newCiclista.setEquipo(new EquipoCiclismo("", codigoEquipo));
            }

            return newCiclista;

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            if (newCiclista != null)
                return newCiclista;
        }

        return null;
    }

    /**
     * Chooses the event class from the map built by parseEvento: football-like sports first, then
     * basketball, then tennis, then a generic EventoDeportivo. A branch is taken on the code under
     * codigoDeporteUnificado or on sport-specific keys. Once taken, it returns null unless the id
     * and both teams are present, with no fallback to the generic event. For example, code -1 with
     * goles gives PartidoFutbol, and a basketball code with estadisticas also gives football,
     * because that test comes first.
     */
    public Object clasificaEvento(HashMap<String, Object> mapValores, String idEvento) {
        int codigoDeporte = -1;
        // Only codigoDeporteUnificado is used here; tipodeporte stays in the map for
        // completaEvento. The cast unboxes the Integer stored by parseEvento, and without the key
        // the code stays -1.
        if (mapValores.containsKey("codigoDeporteUnificado")) {
            codigoDeporte = (int) mapValores.get("codigoDeporteUnificado");
        }

        /* Evento de fútbol */
        if (EventType.FUTBOL.contains(codigoDeporte)
                || EventType.BALONMANO.contains(codigoDeporte)
                || EventType.RUGBY.contains(codigoDeporte)
                || mapValores.containsKey("goles")
                || mapValores.containsKey("estadisticas")
                || mapValores.containsKey("alineaciones")) {
            // Both teams are rebuilt as EquipoFutbol from the Competidor id and name kept by
            // parseEvento; the same team type is used for handball and rugby codes.
            EquipoFutbol equipoLocalFutbol = null;
            if (mapValores.containsKey("equipolocal")) {
                Competidor comp = (Competidor) mapValores.get("equipolocal");
                equipoLocalFutbol = new EquipoFutbol(comp.getId(), comp.getNombre());
            }
            EquipoFutbol equipoVisitanteFutbol = null;
            if (mapValores.containsKey("equipovisitante")) {
                Competidor comp = (Competidor) mapValores.get("equipovisitante");
                equipoVisitanteFutbol = new EquipoFutbol(comp.getId(), comp.getNombre());
            }
            // If the id or either team is missing, this branch produces nothing and the method
            // returns null at the end.
            if (idEvento != null
                    && equipoLocalFutbol != null
                    && equipoVisitanteFutbol != null) {
                PartidoFutbol newPartidoFutbol = new PartidoFutbol(idEvento, equipoLocalFutbol, equipoVisitanteFutbol);
                newPartidoFutbol.completaEvento(mapValores);
                return newPartidoFutbol;
            }

        } else if (EventType.BALONCESTO.contains(codigoDeporte)
                || mapValores.containsKey("estadisticasbaloncesto")) {
            // Reached only when the football test failed, so a map with goles, estadisticas or
            // alineaciones never gets here.
            EquipoBaloncesto equipoLocalBaloncesto = null;
            if (mapValores.containsKey("equipolocal")) {
                Competidor comp = (Competidor) mapValores.get("equipolocal");
                equipoLocalBaloncesto = new EquipoBaloncesto(comp.getId(), comp.getNombre());
            }
            EquipoBaloncesto equipoVisitanteBaloncesto = null;
            if (mapValores.containsKey("equipovisitante")) {
                Competidor comp = (Competidor) mapValores.get("equipovisitante");
                equipoVisitanteBaloncesto = new EquipoBaloncesto(comp.getId(), comp.getNombre());
            }
            if (idEvento != null
                    && equipoLocalBaloncesto != null
                    && equipoVisitanteBaloncesto != null) {
                PartidoBaloncesto newPartidoBaloncesto = new PartidoBaloncesto(idEvento, equipoLocalBaloncesto, equipoVisitanteBaloncesto);
                newPartidoBaloncesto.completaEvento(mapValores);
                return newPartidoBaloncesto;
            }

        } else if (EventType.TENIS.contains(codigoDeporte)
                || mapValores.containsKey("estadisticastenis")) {
            // Tennis uses the local and visiting team slots for its two players.
            JugadorTenis tennisPlayer1 = null;
            if (mapValores.containsKey("equipolocal")) {
                Competidor comp = (Competidor) mapValores.get("equipolocal");
                tennisPlayer1 = new JugadorTenis(comp.getId(), comp.getNombre());
            }
            JugadorTenis tennisPlayer2 = null;
            if (mapValores.containsKey("equipovisitante")) {
                Competidor comp = (Competidor) mapValores.get("equipovisitante");
                tennisPlayer2 = new JugadorTenis(comp.getId(), comp.getNombre());
            }
            if (idEvento != null
                    && tennisPlayer1 != null
                    && tennisPlayer2 != null) {
                PartidoTenis newPartidoTenis = new PartidoTenis(idEvento, tennisPlayer1, tennisPlayer2);
                newPartidoTenis.completaEvento(mapValores);
                return newPartidoTenis;
            }

        } else if (idEvento != null) {
            // Any other sport needs only an id. Teams, if present, are not turned into competitor
            // objects here and stay as Competidor values in the map passed to completaEvento.
            EventoDeportivo eventoDeportivo = new EventoDeportivo(idEvento);
            eventoDeportivo.completaEvento(mapValores);
            return eventoDeportivo;
        }

        // Reached when a sport branch lacked its id or a team, or when no branch matched and there
        // is no id.
        return null;
    }
}
