/*
 * Fills an existing sporting event with statistics, narration and, for races, circuit and lap
 * data, all parsed from one response string on a background thread. The constructor picks the XML
 * or JSON statistics parser, and doInBackground switches on the sport option. It casts the event
 * to the matching subtype and either hands the string to an XML parser or runs several JSON
 * readers over the same string. Some of those readers are in this class (basketball players,
 * tennis stats) and some are in DirectosDetalleParser. The event is changed in place, and that
 * same object is returned and passed to the listener on the UI thread.
 */
package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telnoto.marca.parser.directos.detalle.DirectosDetalleParser;
import com.telnoto.marca.parser.directos.tiempos.TiemposParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.parser.directos.DirectosEventParser;
import com.ue.projects.framework.ueeventosdeportivos.parser.estadisticas.EstadisticasParser;
import com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils.ParserUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseEstadisticasTask extends AsyncTask<String, Void, EventoDeportivo> {

    /**
     * Used only by the football statistics parsers.
     */
    private Context context;

    private EventoDeportivo eventoDeportivo;
    private OnParseEstadisticasTaskListener mListener;
    /**
     * Chooses the parser family for the whole task: true sends each sport to the XML parsers,
     * false to the JSON readers.
     */
    private boolean xml;
    private boolean directosHibridos;
    private EstadisticasParser estadisticasParser;
    private TiemposParser tiemposParser;
    /**
     * Passed unchanged, together with directosHibridos, to every JSON narration parse.
     */
    private String reglasNarracion;
    /**
     * Compared against the sport constants below in doInBackground; it must agree with the runtime
     * type of eventoDeportivo, or the cast there throws ClassCastException.
     */
    private int optionSelected;

    /**
     * GRAN_PREMIO and MOTOR share one branch, and any option outside these five values matches no
     * case, so the event comes back unchanged.
     */
    public static final int BALONCESTO = 1;
    public static final int FUTBOL = 2;
    public static final int GRAN_PREMIO = 3;
    public static final int TENIS = 4;
    public static final int MOTOR = 5;

    public interface OnParseEstadisticasTaskListener{
        void onFinish(EventoDeportivo eventoDeportivo);
    }

    public ParseEstadisticasTask(Context context, EventoDeportivo eventoDeportivo, boolean xml, boolean directosHibridos, String reglasNarracion, int option, OnParseEstadisticasTaskListener listener) {
        this.context = context;
        this.eventoDeportivo = eventoDeportivo;
        this.xml = xml;
        this.reglasNarracion = reglasNarracion;
        this.mListener = listener;
        this.directosHibridos = directosHibridos;
        // Both branches get the same TiemposParser instance, so only the statistics parser depends
        // on the xml flag.
        if(xml) {
            estadisticasParser = EstadisticasParser.getInstance(EstadisticasParser.TypeService.XML);
            tiemposParser = TiemposParser.getInstance();
        }else{
            estadisticasParser = EstadisticasParser.getInstance(EstadisticasParser.TypeService.JSON);
            tiemposParser = TiemposParser.getInstance();
        }
        this.optionSelected = option;
    }


    @Override
    protected EventoDeportivo doInBackground(String... params) {
        String stringResponse = params[0];
        Narracion narracion = null;
        // Only null is checked here; an empty string still reaches the parsers of the selected
        // branch.
        if(stringResponse == null)
            return eventoDeportivo;

        switch (optionSelected){
            case FUTBOL:
                PartidoFutbol partidoFutbol = (PartidoFutbol)eventoDeportivo;
                // XML mode needs one call, but JSON mode reads the same response three times: once
                // for statistics, once for the lineup and once for the narration.
                if(xml){
                    estadisticasParser.parseEstadisticaFutbol(context, stringResponse, partidoFutbol);
                }else {
                    DirectosEventParser.parseEstadisticasFutbol(context, stringResponse, partidoFutbol);

                    DirectosEventParser.parseAlineacion(stringResponse, partidoFutbol);

                    narracion =
                            DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseNarracion(stringResponse,reglasNarracion, directosHibridos, false);

                    // A null narration leaves any narration the event already held in place, and
                    // this rule is repeated in every branch.
                    if (narracion != null)
                        partidoFutbol.setNarracion(narracion);
                }
                eventoDeportivo = partidoFutbol;
                break;
            case BALONCESTO:
                PartidoBaloncesto partidoBaloncesto = (PartidoBaloncesto)eventoDeportivo;
                if(xml){
                    estadisticasParser.parseEstadisticaBaloncesto(stringResponse, partidoBaloncesto);
                }else{
                    // Uses the local JSON reader through a wrapper that throws away its boolean
                    // result, so a failed parse is not seen here.
                    parseEstadisticasBaloncesto(stringResponse, partidoBaloncesto);
                    narracion =
                            DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseNarracion(stringResponse, reglasNarracion, directosHibridos, false);

                    if(narracion != null)
                        partidoBaloncesto.setNarracion(narracion);
                }
                eventoDeportivo = partidoBaloncesto;
                break;
            case TENIS:
                PartidoTenis partidoTenis = (PartidoTenis)eventoDeportivo;
                if(xml) {
                    estadisticasParser.parseEstadisticaTenis(stringResponse, partidoTenis);
                }else{
                    // Uses this class's own tennis reader; its false return is ignored, so the
                    // narration is still parsed and set afterwards.
                    parseEstadisticaTenis(stringResponse, partidoTenis);
                    narracion =
                            DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseNarracion(stringResponse, reglasNarracion, directosHibridos, false);
                    if(narracion != null)
                        partidoTenis.setNarracion(narracion);
                }
                eventoDeportivo = partidoTenis;
                break;
            case GRAN_PREMIO:
            case MOTOR:
                GranPremio granPremio = (GranPremio)eventoDeportivo;
                if(xml){
                    // In XML mode only lap times are parsed for races, with no narration,
                    // competition or circuit data.
                    tiemposParser.parseTiemposCarrera(stringResponse, granPremio);
                }else {
                    narracion =
                            DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseNarracion(stringResponse, reglasNarracion, directosHibridos, false);
                    Competicion competicion =
                            DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseCompetition(stringResponse);
                    String[] circuito = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseCircuito(stringResponse);
                    String[] strings = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.JSON).parseNumVueltas(stringResponse);
                    String vueltaTotal = "", vueltaActual = "";
                    // parseNumVueltas is read as current lap then total lap; for example
                    // {"12","58"} gives vueltaActual 12 and vueltaTotal 58. An array with fewer
                    // than two entries leaves both empty.
                    if (strings.length >= 2) {
                        vueltaActual = strings[0];
                        vueltaTotal = strings[1];
                    }
                    String nombreCircuito = "", numeroCircuito = "";
                    // The circuit array is read the other way round, with index 0 as the circuit
                    // number and index 1 as its name.
                    if (circuito.length >= 2) {
                        nombreCircuito = circuito[1];
                        numeroCircuito = circuito[0];
                    }
                    if(narracion!= null)
                        granPremio.setNarracion(narracion);
                    // Circuit and lap values are written only when a competition was parsed, while
                    // the narration above is set regardless of that.
                    if (competicion != null) {
                        granPremio.setCompeticion(competicion);
                        granPremio.setVueltaTotal(vueltaTotal);
                        granPremio.setVueltaActual(vueltaActual);
                        granPremio.setCircuito(numeroCircuito);
                        granPremio.setNombre(nombreCircuito);
                    }
                }
                eventoDeportivo = granPremio;
                break;
        }
        return eventoDeportivo;
    }

    /**
     * Método que parsea el JSONObject del EventStats
     * @param stringResponse
     * @param partidoBaloncesto
     */
    public static void parseEstadisticasBaloncesto(String stringResponse, PartidoBaloncesto partidoBaloncesto){
        // Discards the boolean from parseEstadisticaBaloncesto for callers that only need the side
        // effect on the match.
        parseEstadisticaBaloncesto(stringResponse, partidoBaloncesto);
    }

    /**
     * Returns false when status is not exactly "success", when data, eventStats or stats is
     * missing, or when the JSON is malformed, and in those cases the rosters are left as they
     * were. It returns true as soon as stats exists, even if neither team yields a player.
     */
    public static boolean parseEstadisticaBaloncesto(String stringResponse, PartidoBaloncesto partidoBaloncesto){
        boolean result = true;
        String responseStatus;
        final JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(stringResponse);

            responseStatus = jsonResponse.optString("status");
            if(!TextUtils.isEmpty(responseStatus) && responseStatus.equals("success")) {
                JSONObject data = jsonResponse.optJSONObject("data");
                if(data == null)
                    return false;

                JSONObject eventStats = data.optJSONObject("eventStats");
                if(eventStats == null)
                    return false;

                JSONObject stats = eventStats.optJSONObject("stats");
                if(stats == null)
                    return false;

                JSONObject homeTeam = stats.optJSONObject("homeTeam");
                JSONObject awayTeam = stats.optJSONObject("awayTeam");

                // A missing homeTeam or awayTeam gives an empty list rather than null, so no team
                // check is needed before this.
                ArrayList<JugadorBaloncesto> jugadoresLocal = parseJsonStatsPlayers(homeTeam);
                ArrayList<JugadorBaloncesto> jugadoresVisitante = parseJsonStatsPlayers(awayTeam);
                // An empty list keeps the existing roster, so a response with no player stats does
                // not wipe the players; the casts expect both competitors to be EquipoBaloncesto.
                if(!jugadoresLocal.isEmpty())
                    ((EquipoBaloncesto) partidoBaloncesto.getLocal()).setJugadores(jugadoresLocal);
                if(!jugadoresVisitante.isEmpty())
                    ((EquipoBaloncesto) partidoBaloncesto.getVisitante()).setJugadores(jugadoresVisitante);
            }else{
                result = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Builds one player per entry of the team's statsPlayers array. A null team or a missing array
     * gives an empty list, never null. An entry without both "player" and "statsPlayer" objects
     * is skipped.
     */
    private static ArrayList<JugadorBaloncesto> parseJsonStatsPlayers(JSONObject teamObject){
        ArrayList<JugadorBaloncesto> jugadores = new ArrayList<>();
        if(teamObject == null)
            return jugadores;

        JSONArray statsPlayersArray = teamObject.optJSONArray("statsPlayers");
        if(statsPlayersArray == null)
            return jugadores;

        for(int i=0;i<statsPlayersArray.length();i++){
            JSONObject statsPlayerJSONObject = statsPlayersArray.optJSONObject(i);
            if(statsPlayerJSONObject == null || statsPlayerJSONObject.optJSONObject("player") == null || statsPlayerJSONObject.optJSONObject("statsPlayer") == null)
                continue;
            JSONObject playerJSONObject = statsPlayerJSONObject.optJSONObject("player");
            String nombre = playerJSONObject.optString("knownName");
            // The jersey number is taken from the stats entry, not from the nested player object.
            String dorsal = statsPlayerJSONObject.optString("jerseyNumber");
            JSONObject positionJSONObject = statsPlayerJSONObject.optJSONObject("playerPosition");

            JugadorBaloncesto jugador = new JugadorBaloncesto(dorsal, nombre);
            // The string dorsal always goes to the constructor; the numeric setter is called only
            // when it parses, for example "07" becomes 7, while an empty or non-numeric value is
            // logged and skipped.
            try{
                jugador.setDorsal(Integer.valueOf(dorsal));
            }catch (NumberFormatException ex){
                ex.printStackTrace();
            }

            jugador.setDemarcacion(ParserUtils.getAlternateName(positionJSONObject));
            JSONObject statsPlayerJson = statsPlayerJSONObject.optJSONObject("statsPlayer");
            EstadisticasJugadorBaloncesto estadisticas = new EstadisticasJugadorBaloncesto();

            // Only a value of exactly 1 counts as true; a missing key reads as 0 and gives false,
            // and the same holds for startingPlayer.
            if(statsPlayerJson.optInt("onCourt") == 1)
                estadisticas.setEstaJugando(true);
            else
                estadisticas.setEstaJugando(false);

            if(statsPlayerJson.optInt("startingPlayer") == 1)
                estadisticas.setEsTitular(true);
            else
                estadisticas.setEsTitular(false);

            // optInt gives 0 for any missing or non-numeric count, so absent fields show as zero
            // rather than failing the player.
            estadisticas.setTiempoJugado(statsPlayerJson.optString("timePlayed"));
            estadisticas.setPuntos(statsPlayerJson.optInt("points"));
            estadisticas.setAsistencias(statsPlayerJson.optInt("assists"));
            estadisticas.setPerdidas(statsPlayerJson.optInt("ballsLost"));
            estadisticas.setRobos(statsPlayerJson.optInt("ballsRecovery"));
            estadisticas.setFaltas(statsPlayerJson.optInt("fouls"));
            estadisticas.setTirosLibresAcertados(statsPlayerJson.optInt("freeThrowsScored"));
            estadisticas.setTirosLibresIntentados(statsPlayerJson.optInt("freeThrows"));
            estadisticas.setTirosDeDosAcertados(statsPlayerJson.optInt("twoPtsShotsScored"));
            estadisticas.setTirosDeDosIntentados(statsPlayerJson.optInt("twoPtsShots"));
            estadisticas.setTirosDeTresAcertados(statsPlayerJson.optInt("threePtsShotsScored"));
            estadisticas.setTirosDeTresIntentados(statsPlayerJson.optInt("threePtsShots"));
            estadisticas.setTapones(statsPlayerJson.optInt("shotBlocks"));
            //rebotes
            int rebotes = statsPlayerJson.optInt("offensiveRebounds", 0);
            rebotes += statsPlayerJson.optInt("defensiveRebounds", 0);
            estadisticas.setRebotes(rebotes);

            jugador.setEstadisticas(estadisticas);
            jugadores.add(jugador);
        }
        return jugadores;
    }

    /**
     * Método que parsea el JSONObject del EventStats de tenis y añade las estadisticas
     * @param stringResponse
     * @param partidoTenis
     */
    public boolean parseEstadisticaTenis(String stringResponse, PartidoTenis partidoTenis) {
        boolean result = true;
        String responseStatus;
        final JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(stringResponse);

            responseStatus = jsonResponse.optString("status");
            if(!TextUtils.isEmpty(responseStatus) && responseStatus.equals("success")) {
                JSONObject data = jsonResponse.optJSONObject("data");
                if(data == null)
                    return false;

                JSONObject eventStats = data.optJSONObject("eventStats");
                if(eventStats == null)
                    return false;

                JSONObject stats = eventStats.optJSONObject("stats");
                if(stats == null)
                    return false;

                JSONObject homeTeam = stats.optJSONObject("homeTeam");
                JSONObject awayTeam = stats.optJSONObject("awayTeam");
                if(homeTeam == null || awayTeam == null)
                    return false;

                JSONObject homeTeamStats = homeTeam.optJSONObject("statsTeam");
                JSONObject awayTeamStats = awayTeam.optJSONObject("statsTeam");
                if(homeTeamStats == null || awayTeamStats == null)
                    return false;

                ArrayList<Estadistica> estadisticasLocal = getJugadorTenisStats(homeTeamStats);
                ArrayList<Estadistica> estadisticasVisitante = getJugadorTenisStats(awayTeamStats);

                ((JugadorTenis)partidoTenis.getLocal()).getEstadisticasTenis().setEstadisticas(estadisticasLocal);
                ((JugadorTenis)partidoTenis.getVisitante()).getEstadisticasTenis().setEstadisticas(estadisticasVisitante);

                if(estadisticasVisitante == null || estadisticasLocal == null)
                    return false;
            }else{
                result = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }

    /**
     * Returns null only for a null team; otherwise it always returns thirteen labelled entries.
     * Each holds the raw string value, and a missing key gives an empty string through optString.
     */
    private ArrayList<Estadistica> getJugadorTenisStats(JSONObject jsonObjectTeam){
        if(jsonObjectTeam == null)
            return null;

        ArrayList<Estadistica> estadisticas = new ArrayList<>();
        String primerServicioPunt = jsonObjectTeam.optString("firstServicesOk");
        String primerServicioPercent = jsonObjectTeam.optString("firstServicesOkAv");
        String primerServicioGanadosPunt = jsonObjectTeam.optString("firstServicesWon");
        String primerServicioGanadosPercent = jsonObjectTeam.optString("firstServicesWonAv");
        String aces = jsonObjectTeam.optString("aces");
        String doubleFoult = jsonObjectTeam.optString("doubleFoult");
        String erroresNoForzados = jsonObjectTeam.optString("unforcedErrors");
        String segundoServicioGanadosPunt = jsonObjectTeam.optString("secondServicesWon");
        String segundoServicioGanadosPercent = jsonObjectTeam.optString("secondServicesWonAv");
        String puntosGanados = jsonObjectTeam.optString("pointsWon");
        String breaks = jsonObjectTeam.optString("breakPointsWon");
        String breakGanadosPercent = jsonObjectTeam.optString("breakPointsWonAv");
        String subidasPercent = jsonObjectTeam.optString("netApproachAv");


        Estadistica estadisticaPrimerServicio = new Estadistica("Primer servicio", primerServicioPunt);
        Estadistica estadisticaPrimerServicioPercent = new Estadistica("Porcentaje primer servicio", primerServicioPercent);
        Estadistica estadisticaAces = new Estadistica("Aces", aces);
        Estadistica estadisticaDobleFaltaPunt = new Estadistica("Doble falta", doubleFoult);
        Estadistica estadisticaErroresNoForzados = new Estadistica("Errores no forzados", erroresNoForzados);
        Estadistica estadisticaPrimerServicioGanadosPunt = new Estadistica("Ganados primer servicio", primerServicioGanadosPunt);
        Estadistica estadisticaPrimerServicioGanadosPercent = new Estadistica("Porcentaje ganados primer servicio", primerServicioGanadosPercent);
        Estadistica estadisticaSegundoServicioGanadosPunt = new Estadistica("Ganados segundo servicio", segundoServicioGanadosPunt);
        Estadistica estadisticaSegundoServicioGanadosPercent = new Estadistica("Porcentaje ganados segundo servicio", segundoServicioGanadosPercent);
        Estadistica estadisticaBreaks = new Estadistica("Breaks", breaks);
        Estadistica estadisticaBreaksPercent = new Estadistica("Porcentaje breaks", breakGanadosPercent);
        Estadistica estadisticaSubidasPercent = new Estadistica("Porcentaje subidas a red", subidasPercent);
        Estadistica estadisticaTotalPuntosGanados = new Estadistica("Total puntos ganados", puntosGanados);


        // The list order comes from these add calls, not from the order the values were read
        // above; for example the total points come last.
        estadisticas.add(estadisticaPrimerServicio);
        estadisticas.add(estadisticaPrimerServicioPercent);
        estadisticas.add(estadisticaAces);
        estadisticas.add(estadisticaDobleFaltaPunt);
        estadisticas.add(estadisticaErroresNoForzados);
        estadisticas.add(estadisticaPrimerServicioGanadosPunt);
        estadisticas.add(estadisticaPrimerServicioGanadosPercent);
        estadisticas.add(estadisticaSegundoServicioGanadosPunt);
        estadisticas.add(estadisticaSegundoServicioGanadosPercent);
        estadisticas.add(estadisticaBreaks);
        estadisticas.add(estadisticaBreaksPercent);
        estadisticas.add(estadisticaSubidasPercent);
        estadisticas.add(estadisticaTotalPuntosGanados);

        int size = estadisticas.size();
        return estadisticas;
    }

    @Override
    protected void onPostExecute(EventoDeportivo eventoDeportivo) {
        // Gets the same object that was passed to the constructor, now filled in, or left
        // untouched when the response was null.
        mListener.onFinish(eventoDeportivo);
    }
}
