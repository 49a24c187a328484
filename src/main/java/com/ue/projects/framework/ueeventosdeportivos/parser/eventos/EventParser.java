/*
 * Turns one sports-event JSON object into an EventoDeportivo subtype for the numeric sport code it
 * is given. parseEvento picks the event class from that code, building home and away competitors
 * through parseCompetidor when a match class is chosen. It then fills in the data every event
 * shares, the match-only data (competition phase, scores, odds, tennis sets), or the race and
 * stage result lists. It finishes with the period, the formatted start date and the TV channel.
 * parseSubstitutions and optimizeStrTime are helpers for the substitution lists and the result
 * times.
 */
package com.ue.projects.framework.ueeventosdeportivos.parser.eventos;

import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EstadoEvento;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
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
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.StatisticsCyclist;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.StatisticsMotoCyclist;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.sustituciones.Substitution;
import com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils.ParserUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventParser {
    public static EventoDeportivo parseEvento(JSONObject objSportEvent, int sport){
        // Both "sportEvent" and "tournament" are required; without either the whole event is
        // dropped and the caller gets null instead of a partial object.
        JSONObject objSportEventStruct = objSportEvent.optJSONObject("sportEvent");
        if(objSportEventStruct == null) return null;

        JSONObject objTournament = objSportEvent.optJSONObject("tournament");
        if(objTournament == null) return null;

        // A missing "isNational" counts as false. The flag is passed to parseCompetidor, where it
        // chooses between a flag image and a logo image.
        boolean isNationalTournament = objTournament.optBoolean("isNational", false);


        JSONObject objCompetitors = objSportEventStruct.optJSONObject("competitors");

        // The base class is the fallback. A match sport code whose "competitors" object is absent
        // keeps this base instance, so the later instanceof checks skip all match-specific parsing
        // for it.
        EventoDeportivo event = new EventoDeportivo(objSportEventStruct.optString("id"));
        if (sport == 4635){
            event = new GranPremio(objSportEventStruct.optString("id"));
            ((GranPremio)event).setCodigoDeporteUnificado(11);
        }else if(sport == 4636){
            event = new Etapa(objSportEventStruct.optString("id"));
            ((Etapa)event).setCodigoDeporteUnificado(26);
        }else if(sport == 4634 && objCompetitors != null){
            // parseCompetidor returns null for a missing side, and casting null is allowed. The
            // cast holds only while parseCompetidor's switch maps this sport code to JugadorTenis,
            // so the two switches must change together.
            Competidor cHome = parseCompetidor(objCompetitors.optJSONObject("homeTeam"), sport, isNationalTournament);
            Competidor cAway = parseCompetidor(objCompetitors.optJSONObject("awayTeam"), sport, isNationalTournament);
            event = new PartidoTenis(objSportEventStruct.optString("id"), (JugadorTenis) cHome , (JugadorTenis) cAway);
            ((PartidoTenis)event).setCodigoDeporteUnificado(5);
        }else if (sport == 4633 && objCompetitors != null){
            Competidor cHome = parseCompetidor(objCompetitors.optJSONObject("homeTeam"), sport, isNationalTournament);
            Competidor cAway = parseCompetidor(objCompetitors.optJSONObject("awayTeam"), sport, isNationalTournament);
            // Relies on parseCompetidor building EquipoBaloncesto for the same code; any other
            // mapping would make this cast throw ClassCastException.
            event = new PartidoBaloncesto(objSportEventStruct.optString("id"), (EquipoBaloncesto) cHome , (EquipoBaloncesto) cAway);
            ((PartidoBaloncesto)event).setCodigoDeporteUnificado(2);
        }else if (sport == 4637 && objCompetitors != null){
            Competidor cHome = parseCompetidor(objCompetitors.optJSONObject("homeTeam"), sport, isNationalTournament);
            Competidor cAway = parseCompetidor(objCompetitors.optJSONObject("awayTeam"), sport, isNationalTournament);
            // Several sport codes build the same PartidoFutbol class and differ only in the
            // unified sport code set on the next line. parseCompetidor groups these same codes so
            // that it builds EquipoFutbol.
            event = new PartidoFutbol(objSportEventStruct.optString("id"), (EquipoFutbol) cHome , (EquipoFutbol) cAway);
            ((PartidoFutbol)event).setCodigoDeporteUnificado(7);
        }else if (sport == 4638 && objCompetitors != null){
            Competidor cHome = parseCompetidor(objCompetitors.optJSONObject("homeTeam"), sport, isNationalTournament);
            Competidor cAway = parseCompetidor(objCompetitors.optJSONObject("awayTeam"), sport, isNationalTournament);
            event = new PartidoFutbol(objSportEventStruct.optString("id"), (EquipoFutbol) cHome , (EquipoFutbol) cAway);
            ((PartidoFutbol)event).setCodigoDeporteUnificado(8);
        }else if (sport == 4632 && objCompetitors != null){
            Competidor cHome = parseCompetidor(objCompetitors.optJSONObject("homeTeam"), sport, isNationalTournament);
            Competidor cAway = parseCompetidor(objCompetitors.optJSONObject("awayTeam"), sport, isNationalTournament);
            event = new PartidoFutbol(objSportEventStruct.optString("id"), (EquipoFutbol) cHome , (EquipoFutbol) cAway);
            ((PartidoFutbol)event).setCodigoDeporteUnificado(6);
        }else if (sport == 4631 && objCompetitors != null){
            Competidor cHome = parseCompetidor(objCompetitors.optJSONObject("homeTeam"), sport, isNationalTournament);
            Competidor cAway = parseCompetidor(objCompetitors.optJSONObject("awayTeam"), sport, isNationalTournament);
            event = new PartidoFutbol(objSportEventStruct.optString("id"), (EquipoFutbol) cHome , (EquipoFutbol) cAway);
            ((PartidoFutbol)event).setCodigoDeporteUnificado(1);
        }

        // The raw input code is stored for every event, including the base fallback that no branch
        // replaced.
        event.setTipoDeporte(sport);

        JSONObject objSeason = objSportEventStruct.optJSONObject("season");
        if(objSeason != null){
            event.setSeason(objSeason.optString("name"));
        }

        JSONObject objEditorialInfo = objSportEvent.optJSONObject("editorialInfo");
        JSONObject objLink;
        if(objEditorialInfo != null){
            // optString returns "" when "url" is absent, so the web URL is set to an empty string
            // rather than left untouched.
            event.setUrlWeb(objEditorialInfo.optString("url"));
            JSONArray arrayLinks = objEditorialInfo.optJSONArray("otherUrls");
            if (arrayLinks != null && arrayLinks.length() > 0){
                for(int i = 0; i < arrayLinks.length(); i++){
                    objLink = arrayLinks.optJSONObject(i);
                    if(objLink != null){
                        // Only the three tags below are used and any other tag is ignored. If a
                        // tag appears twice, the later entry's URL overwrites the earlier one.
                        switch (objLink.optString("tag")){
                            case "cronica":
                                event.setEditorialInfoUrlCronica(objLink.optString("url"));
                                break;
                            case "previa":
                                event.setEditorialInfoUrlPrevia(objLink.optString("url"));
                                break;
                            case "directo":
                                event.setEditorialInfoUrlDirecto(objLink.optString("url"));
                                break;
                        }
                    }
                }
            }

        }
        // Sustituciones de ambos equipos, si vienen informadas en las estadisticas
        JSONObject objStatisticsDetails = objSportEvent.optJSONObject("statsDetails");
        // Each side is parsed on its own, so one team can get a list while the other gets null
        // when its array is missing or empty.
        if (objStatisticsDetails != null) {
            JSONObject objSubstitutions = objStatisticsDetails.optJSONObject("substitutions");
            if (objSubstitutions != null) {
                ArrayList<Substitution> lstAwaySubstitutions = parseSubstitutions(objSubstitutions.optJSONArray("awayTeam"));
                ArrayList<Substitution> lstHomeSubstitutions = parseSubstitutions(objSubstitutions.optJSONArray("homeTeam"));

                event.setSubstitutionsAway(lstAwaySubstitutions);
                event.setSubstitutionsHome(lstHomeSubstitutions);
            }
        }

        JSONObject objStatus = objSportEventStruct.optJSONObject("status");
        if(objStatus != null){
            // optInt gives 0 for a missing status id, so such an event gets the state id "0"
            // together with whatever alternate name is found.
            event.setEstado(new EstadoEvento(String.valueOf(objStatus.optInt("id")), ParserUtils.getAlternateName(objStatus)));
        }

        // Read once here because the match, race and stage branches below all build their
        // competition from the same tournament id and name.
        String idTournament = objTournament.optString("id");
        String nameTournament = ParserUtils.getAlternateName(objTournament);

        JSONObject objScore = objSportEvent.optJSONObject("score");
        // Competition, phase, scores and odds are filled only for events that are Encuentro
        // instances.
        if(event instanceof Encuentro){
            CompeticionEquipos competition = new CompeticionEquipos(idTournament);
            competition.setNombre(nameTournament);

            JSONObject objPhase = objSportEventStruct.optJSONObject("phase");
            if(objPhase != null){
                String idPhase = objPhase.optString("id");
                String phaseName = ParserUtils.getAlternateName(objPhase);

                competition.setFase(new Fase(idPhase, phaseName));
            }

            ((Encuentro)event).setCompeticion(competition);

            // Declared outside the score block so the tennis section below can read the same home
            // and away score objects again.
            JSONObject objScoreHome = null;
            JSONObject objScoreAway = null;

            if(objScore != null){
                objScoreHome = objScore.optJSONObject("homeTeam");
                if(objScoreHome != null){
                    ((Encuentro)event).setSubResultadoLocal(objScoreHome.optString("subScore"));
                    ((Encuentro)event).setResultadoLocal(objScoreHome.optString("totalScore"));
                }
                objScoreAway = objScore.optJSONObject("awayTeam");
                if(objScoreAway != null){
                    ((Encuentro)event).setSubResultadoVisitante(objScoreAway.optString("subScore"));
                    ((Encuentro)event).setResultadoVisitante(objScoreAway.optString("totalScore"));
                }
            }

            JSONArray arrayBets = objSportEvent.optJSONArray("bets");
            // Odds are parsed only when the manager singleton reports that bets should be shown;
            // otherwise the "bets" array is read but left unused.
            if(UEDeportivosManager.Companion.getInstance().hasToShowBets()) {
                if (arrayBets != null && arrayBets.length() > 0) {
                    try {
                        JSONObject objBet = null;
                        JSONObject objAux = null;

                        String betFormat = UEDeportivosManager.Companion.getInstance().mBetFormat;

                        // An empty configured format falls back to the "bet" key. With format
                        // "bet", the fallback chain below first tries the same key again.
                        if (TextUtils.isEmpty(betFormat)) {
                            betFormat = "bet";
                        }

                        // Scans for the first element that holds the configured key. If none does,
                        // objAux is left at the last element and objBet stays null.
                        for (int i = 0; i < arrayBets.length(); i++) {
                            objAux = (JSONObject) arrayBets.get(i);
                            objBet = objAux.optJSONObject(betFormat);
                            if (objBet != null) {
                                break;
                            }
                        }

                        if (objAux != null) {
                            // Fallback order on the chosen element is "bet", then "usBetPrice",
                            // then "fracBetPrice". Odds are set only if one of them exists, but
                            // the odds link is set from that element in any case.
                            if (objBet == null) {
                                objBet = objAux.optJSONObject("bet");
                                if (objBet == null) {
                                    objBet = objAux.optJSONObject("usBetPrice");
                                    if (objBet == null) {
                                        objBet = objAux.optJSONObject("fracBetPrice");
                                    }
                                }
                            }
                            if (objBet != null) {
                                ((Encuentro) event).setCuotaLocal(objBet.optString("homeOdds"));
                                ((Encuentro) event).setCuotaEmpate(objBet.optString("drawOdds"));
                                ((Encuentro) event).setCuotaVisitante(objBet.optString("awayOdds"));
                            }
                            ((Encuentro) event).setCuotasLink(objAux.optString("url"));
                        }
                    } catch (JSONException e) {
                        // A JSONException abandons the odds, and the event keeps any odds fields
                        // already set before the failure.
                        e.printStackTrace();
                    }

                }
            }
            // Tennis extras need both score sides. objScore is non-null here because the two side
            // objects could only have been read from it.
            if(event instanceof PartidoTenis && objScoreHome != null && objScoreAway != null) {
                JSONArray scoresHome = objScoreHome.optJSONArray("setsScore");
                JSONArray scoresAway = objScoreAway.optJSONArray("setsScore");
                JSONObject objPlayedTime = objScore.optJSONObject("playedTime");
                if(objPlayedTime != null){
                    String hours = objPlayedTime.optString("hours");
                    String minutes = objPlayedTime.optString("minutes");

                    ((PartidoTenis)event).setHoursPlayed(hours);
                    ((PartidoTenis)event).setMinutesPlayed(minutes);
                }
                JSONObject objSurface = objSportEventStruct.optJSONObject("surface");
                if(objSurface != null){
                    String surfaceType = objSurface.optString("type");
                    ((PartidoTenis)event).setSurface(surfaceType);
                }
                // Serving is true only when "atService" is exactly the string "1"; a missing key
                // gives "" and so false.
                if(((PartidoTenis)event).getLocal() != null) ((JugadorTenis)((PartidoTenis)event).getLocal()).setAtService(TextUtils.equals("1",objScoreHome.optString("atService")));
                if(((PartidoTenis)event).getVisitante() != null) ((JugadorTenis)((PartidoTenis)event).getVisitante()).setAtService(TextUtils.equals("1",objScoreAway.optString("atService")));

                if(((PartidoTenis)event).getLocal() != null) ((JugadorTenis)((PartidoTenis)event).getLocal()).setCurrentPoints(objScoreHome.optString("points"));
                if(((PartidoTenis)event).getVisitante() != null) ((JugadorTenis)((PartidoTenis)event).getVisitante()).setCurrentPoints(objScoreAway.optString("points"));

                String scores = "";
                if(scoresHome != null && scoresAway !=null){
                    // Builds "home-away" pairs joined by ";", driven by the home array's length. A
                    // missing away set shows as "0"; for example, home [6,3] and away [4] give
                    // "6-4;3-0". Extra away sets are ignored.
                    for(int i =0; i < scoresHome.length(); i++){
                        String scoreHomePartial = scoresHome.optString(i);
                        String scoreAwayPartial = "0";

                        if(i < scoresAway.length()){
                            scoreAwayPartial = scoresAway.optString(i);
                        }

                        // The separator goes only between pairs, so the text never starts with
                        // ";". Without both arrays the partial score is set to "".
                        if(!TextUtils.isEmpty(scores)){
                            scores += ";" + scoreHomePartial + "-" + scoreAwayPartial;
                        }else{
                            scores += scoreHomePartial + "-" + scoreAwayPartial;
                        }
                    }
                }
                ((PartidoTenis)event).setParcial(scores);
            }
        }else if(event instanceof GranPremio){
            // Races get a plain Competicion with no phase, and the circuit name comes from the
            // sportEvent object's alternate name.
            Competicion competition = new Competicion(idTournament);
            competition.setNombre(nameTournament);
            ((GranPremio)event).setCompeticion(competition);
            ((GranPremio)event).setCircuito(ParserUtils.getAlternateName(objSportEventStruct));

            JSONArray resultadosArray;
            if (objScore != null) {
                resultadosArray = objScore.optJSONArray("results");
                if (resultadosArray != null){
                    ArrayList<Piloto> pilotos = new ArrayList<>();
                    JSONObject objResultado;
                    Piloto currentDriver;
                    // Result entries that are not JSON objects are skipped, so list positions can
                    // differ from array indexes. The list order follows the JSON, not the
                    // "position" value.
                    for(int i =0; i < resultadosArray.length(); i++){
                        objResultado = resultadosArray.optJSONObject(i);

                        if(objResultado != null){
                            currentDriver = new Piloto(objResultado.optString("id"), objResultado.optString("fullName"));
                            currentDriver.setNacionalidad(objResultado.optString("nationality"));
                            // The results give only a team name, so that name is used as both the
                            // team's id and its display name.
                            currentDriver.setEquipo(new EquipoMotor(objResultado.optString("team"), objResultado.optString("team")));
                            currentDriver.setImageUrl(objResultado.optString("imageUrl"));
                            // The full name is reused as the short name because the result entries
                            // carry no separate short form.
                            currentDriver.setShortName(objResultado.optString("fullName"));

                            StatisticsMotoCyclist estadisticas = new StatisticsMotoCyclist();
                            estadisticas.setPuesto(objResultado.optString("position"));
                            // Times pass through optimizeStrTime, so a missing time becomes "" and
                            // a gap such as "a 00:01:23" becomes "+01:23".
                            estadisticas.setTiempo(optimizeStrTime(objResultado.optString("time")));

                            currentDriver.setEstadisticas(estadisticas);

                            pilotos.add(currentDriver);
                        }
                    }

                    ((GranPremio)event).setResultados(pilotos);
                }
            }

        }else if(event instanceof Etapa){
            // Stages follow the same pattern as races, with the sportEvent alternate name stored
            // as the city.
            Competicion competition = new Competicion(idTournament);
            competition.setNombre(nameTournament);
            ((Etapa)event).setCompeticion(competition);
            ((Etapa)event).setCiudad(ParserUtils.getAlternateName(objSportEventStruct));

            JSONArray resultadosArray;
            if (objScore != null) {
                resultadosArray = objScore.optJSONArray("results");
                if (resultadosArray != null){
                    ArrayList<Ciclista> ciclistas = new ArrayList<>();
                    JSONObject objResultado;
                    Ciclista currentDriver;
                    for(int i =0; i < resultadosArray.length(); i++){
                        objResultado = resultadosArray.optJSONObject(i);

                        if(objResultado != null){
                            currentDriver = new Ciclista(objResultado.optString("id"), objResultado.optString("fullName"));
                            currentDriver.setNacionalidad(objResultado.optString("nationality"));
                            // As with drivers, the team name serves as both the EquipoCiclismo id
                            // and its name.
                            currentDriver.setTeam(new EquipoCiclismo(objResultado.optString("team"), objResultado.optString("team")));
                            currentDriver.setImageUrl(objResultado.optString("imageUrl"));
                            currentDriver.setShortName(objResultado.optString("fullName"));

                            StatisticsCyclist estadisticas = new StatisticsCyclist();
                            estadisticas.setPlace(objResultado.optString("position"));
                            estadisticas.setTime(optimizeStrTime(objResultado.optString("time")));

                            currentDriver.setStatistics(estadisticas);

                            ciclistas.add(currentDriver);
                        }
                    }

                    ((Etapa)event).setResultados(ciclistas);
                }
            }
        }

        // Period data is read for every event type, not only matches. A missing period id becomes
        // 0 through optInt.
        if (objScore != null){
            JSONObject objPeriod = objScore.optJSONObject("period");
            if(objPeriod != null){
                event.setPeriodo(ParserUtils.getAlternateName(objPeriod));
                event.setPeriodoId(objPeriod.optInt("id"));
            }
        }

        String fecha = objSportEvent.optString("startDate");

        if(!TextUtils.isEmpty(fecha)){
            // The trailing Z is matched as a literal character and neither formatter sets a time
            // zone, so the timestamp is read and printed in the default zone.
            SimpleDateFormat currentSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            SimpleDateFormat targetSDF = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            Date date;
            try {
                // If parsing fails, the exception is only printed and fecha keeps the raw
                // "startDate" text. An absent date stays "".
                date = currentSDF.parse(fecha);
                if(date != null){
                    fecha = targetSDF.format(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        event.setFecha(fecha);

        JSONArray objCoberturaTV = objSportEvent.optJSONArray("tv");

        if (objCoberturaTV != null) {
            try {
                // Only the first coverage entry is used. An empty "tv" array makes get(0) throw
                // JSONException, which is caught here, so no channel is set.
                JSONObject objCoverage = (JSONObject) objCoberturaTV.get(0);
                if(objCoverage != null){
                    event.setCanalTv(objCoverage.optString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return event;
    }

    /**
     * An empty or null input returns "". The first "a " becomes "+", then a leading zero hours
     * field is dropped. For example, "a 00:01:23" becomes "+01:23", and "01:00:05" stays as it is.
     */
    private static String optimizeStrTime(String time){
        String strOptimizedTime = "";
        if(!TextUtils.isEmpty(time)) {
            // The optional plus sign is captured as group 1 and written back by "$1", so "00:" is
            // removed both with and without the "+" prefix that the first replacement may add.
            strOptimizedTime = time.replaceFirst("a ", "+").replaceFirst("^(\\+?)00:", "$1");
        }
        return strOptimizedTime;
    }

    private static ArrayList<Substitution> parseSubstitutions(JSONArray arraySubstitution) {
        // Returns null, not an empty list, for a missing or empty array. Callers therefore see
        // null for "no data" and an empty list when every entry was skipped.
        if (arraySubstitution == null || arraySubstitution.length() == 0)
            return null;
        // Declaramos el objeto que devolveremos
        ArrayList<Substitution> lstSubstitutions = new ArrayList<>();
        // Declaramos el objeto que contendra el registro segun recorramos el array
        JSONObject objSubstitution;
        JSONObject objPlayerOff;
        JSONObject objPlayerOn;
        Substitution infoSubstitution;

        for (int i = 0; i < arraySubstitution.length(); i++) {
            // Obtenemos el objeto una vez hemos comprobado que no es null
            objSubstitution = arraySubstitution.optJSONObject(i);
            if (objSubstitution != null) {

                // PLayer 1: Titular que sale de la cancha (Sub Off)
                objPlayerOff = objSubstitution.optJSONObject("subOff");
                // PLayer 2: Suplente que entra en la cancha (Sub On)
                objPlayerOn = objSubstitution.optJSONObject("subOn");

                // Validamos que no sean null, si lo son, no tendremos datos de esta sustitucion
                if (objPlayerOff != null && objPlayerOn != null) {
                    infoSubstitution = new Substitution();

                    infoSubstitution.setPlayerSubOffId(objPlayerOff.optString("playerId"));
                    infoSubstitution.setPlayerSubOffName(objPlayerOff.optString("playerFullName"));

                    infoSubstitution.setPlayerSubOnId(objPlayerOn.optString("playerId"));
                    infoSubstitution.setPlayerSubOnName(objPlayerOn.optString("playerFullName"));

                    // A missing "matchTime" becomes 0 through optInt.
                    infoSubstitution.setMatchTime(objSubstitution.optInt("matchTime"));

                    lstSubstitutions.add(infoSubstitution);
                }
            }
        }

        return lstSubstitutions;
    }
    private static Competidor parseCompetidor(JSONObject objCompetidor, int sport, boolean isNationalTournament) {
        // A null side makes the caller's event hold a null competitor. The tennis code in
        // parseEvento checks for this before setting serve and points.
        if(objCompetidor == null) return null;

        String teamName = objCompetidor.optString("commonName");

        // The display name falls back from "commonName" to "fullName". The short name below falls
        // back from "abbName" to "country".
        if(TextUtils.isEmpty(teamName)){
            teamName = objCompetidor.optString("fullName");
        }

        String shortName = objCompetidor.optString("abbName");

        if(TextUtils.isEmpty(shortName)){
            shortName = objCompetidor.optString("country");
        }

        Competidor competidor;

        // The concrete class must match the casts in parseEvento for the same code; any code not
        // listed here gets the plain Competidor.
        switch (sport){
            case 4634:
                competidor = new JugadorTenis(objCompetidor.optString("id"), teamName);
                break;
            case 4631:
            case 4632:
            case 4637:
            case 4638:
                competidor = new EquipoFutbol(objCompetidor.optString("id"), teamName);
                break;
            case 4633:
                competidor = new EquipoBaloncesto(objCompetidor.optString("id"), teamName);
                break;
            default:
                competidor = new Competidor(objCompetidor.optString("id"), teamName);
                break;
        }

        competidor.setShortName(shortName);

        JSONObject objImages = objCompetidor.optJSONObject("images");

        // The top-level "imageUrl" is the default. It is replaced only when the "images" array
        // chosen by isNationalTournament exists and is non-empty, and then the array's first URL
        // is used.
        String imageUrl = objCompetidor.optString("imageUrl", "");
        if (objImages != null) {
            if (isNationalTournament) {
                JSONArray flag = objImages.optJSONArray("urlFlag");
                if (flag != null && flag.length() > 0) {
                    // For national tournaments the flag array is used and "urlLogo" is never
                    // consulted, even when the flag array is empty.
                    imageUrl = flag.optString(0);
                }
            } else {
                JSONArray logo = objImages.optJSONArray("urlLogo");
                if (logo != null && logo.length() > 0) {
                    imageUrl = logo.optString(0);
                }
            }
        }

        competidor.setImageUrl(imageUrl);

        return competidor;
    }
}
