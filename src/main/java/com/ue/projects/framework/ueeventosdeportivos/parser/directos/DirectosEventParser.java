/*
 * Fills a PartidoFutbol from the live-event JSON of the sports API. Both public methods first pass
 * the raw text through getData and then walk down to their own block one optional step at a time.
 * parseEstadisticasFutbol turns each team's statsTeam object into a display-ordered list of
 * Estadistica through getTeamStats and the ESTADISTICAS_FUTBOL table. parseAlineacion builds one
 * TeamLineup per side with parseTeamLineup, whose four player arrays each go through parsePlayers,
 * and stores both sides together as the match's MatchLineup.
 */
package com.ue.projects.framework.ueeventosdeportivos.parser.directos;

import android.content.Context;
import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.MatchLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.MatchPlayerStats;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.SubstitutePlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;
import com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils.ParserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the football part of a live event of the sports API ({"status":"success","data":{...}}):
 * the team statistics (data.eventStats.stats.homeTeam/awayTeam.statsTeam) and the line-ups
 * (data.lineups.homeTeam/awayTeam). Both return false, leaving the match as it was, when the status
 * is not "success", the block is missing or the JSON is malformed.
 */
public class DirectosEventParser {

    /**
     * Team statistics in display order: API key and the name the screens show and look up.
     */
    private static final String[][] ESTADISTICAS_FUTBOL = {
            {"possession", "Posesión"},
            {"totalShots", "Remates"},
            {"shotsOnTarget", "Remates a puerta"},
            {"corners", "Córners"},
            {"offsides", "Fueras de juego"},
            {"foulsCommitted", "Faltas cometidas"},
            {"yellowCards", "Tarjetas amarillas"},
            {"redCards", "Tarjetas rojas"},
            {"saves", "Paradas"}
    };

    /**
     * Each successful call replaces the statistics lists of both teams with newly built ones. The
     * local and visitor competitors of the match must be EquipoFutbol instances, since they are
     * cast to reach their football statistics.
     */
    public static boolean parseEstadisticasFutbol(Context context, String stringResponse, PartidoFutbol partido) {
        JSONObject data = getData(stringResponse);
        JSONObject eventStats = data != null ? data.optJSONObject("eventStats") : null;
        JSONObject stats = eventStats != null ? eventStats.optJSONObject("stats") : null;
        if (stats == null) return false;
        JSONObject home = stats.optJSONObject("homeTeam");
        JSONObject away = stats.optJSONObject("awayTeam");
        // Both statsTeam objects are checked before either team is written, so the match ends up
        // with new statistics for both sides or for neither.
        if (home == null || away == null || home.optJSONObject("statsTeam") == null || away.optJSONObject("statsTeam") == null) {
            return false;
        }
        ((EquipoFutbol) partido.getLocal()).getEstadisticasFutbol().setEstadisticas(getTeamStats(home.optJSONObject("statsTeam")));
        ((EquipoFutbol) partido.getVisitante()).getEstadisticasFutbol().setEstadisticas(getTeamStats(away.optJSONObject("statsTeam")));
        return true;
    }

    /**
     * Each side's competitor is passed along only so that parseTeamLineup can borrow its name when
     * the feed leaves teamName empty.
     */
    public static boolean parseAlineacion(String stringResponse, PartidoFutbol partido) {
        JSONObject data = getData(stringResponse);
        JSONObject lineups = data != null ? data.optJSONObject("lineups") : null;
        if (lineups == null) return false;
        JSONObject home = lineups.optJSONObject("homeTeam");
        JSONObject away = lineups.optJSONObject("awayTeam");
        // A response carrying only one side's block changes nothing, so the match never holds a
        // line-up built from one new side and one old side.
        if (home == null || away == null) return false;
        partido.setAlineacion(new MatchLineup(parseTeamLineup(home, partido.getLocal()), parseTeamLineup(away, partido.getVisitante())));
        return true;
    }

    /**
     * data of a successful response; null otherwise.
     */
    private static JSONObject getData(String stringResponse) {
        // Null or empty text returns null before the JSONObject constructor is reached.
        if (TextUtils.isEmpty(stringResponse)) return null;
        try {
            JSONObject response = new JSONObject(stringResponse);
            // Any status other than "success", including a missing one (optString then gives ""),
            // yields null, and so does a success response without a data object.
            if (!TextUtils.equals("success", response.optString("status"))) return null;
            return response.optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One statistic per known key present in the team block, in display order.
     */
    private static ArrayList<Estadistica> getTeamStats(JSONObject statsTeam) {
        ArrayList<Estadistica> estadisticas = new ArrayList<>();
        // Walking the table instead of the JSON keys gives display order and drops unknown keys:
        // statsTeam {"corners":5,"possession":55,"xG":1.2} yields Posesión "55" then Córners "5",
        // and xG is ignored.
        for (String[] estadistica : ESTADISTICAS_FUTBOL) {
            if (statsTeam.has(estadistica[0])) {
                estadisticas.add(new Estadistica(estadistica[1], statsTeam.optString(estadistica[0])));
            }
        }
        return estadisticas;
    }

    /**
     * The team name falls back to the match's competitor when the block has none.
     */
    private static TeamLineup parseTeamLineup(JSONObject json, Competidor equipo) {
        TeamLineup team = new TeamLineup();
        String name = json.optString("teamName");
        // The competitor's getNombre is used only when teamName is empty or absent and a
        // competitor was passed; with no competitor the empty name is kept.
        team.setName(TextUtils.isEmpty(name) && equipo != null ? equipo.getNombre() : name);
        JSONObject coach = json.optJSONObject("coach");
        // coach may be an object, whose knownName is taken, or a plain value read as text; when it
        // is absent the result is an empty string.
        team.setCouchtName(coach != null ? coach.optString("knownName") : json.optString("coach"));
        team.setFormation(json.optString("formation"));
        team.setMainColor(json.optString("mainColor"));
        team.setSecondColor(json.optString("secondColor"));
        // The starting and current line-ups and the two substitute lists are parsed the same way,
        // and a missing array gives an empty list, never null.
        team.setInitialLineUp(parsePlayers(json.optJSONArray("initialLineup")));
        team.setActualLineUp(parsePlayers(json.optJSONArray("actualLineup")));
        team.setSubstitutesInicialLineup(parsePlayers(json.optJSONArray("initialSubstitutes")));
        team.setSubstitutesActualLineup(parsePlayers(json.optJSONArray("actualSubstitutes")));
        return team;
    }

    /**
     * An absent array gives an empty list; entries without a player id are skipped.
     */
    private static List<PlayerLineup> parsePlayers(JSONArray array) {
        List<PlayerLineup> players = new ArrayList<>();
        if (array == null) return players;
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries that are not objects are skipped as well, so the returned list can be
            // shorter than the array.
            if (json == null || TextUtils.isEmpty(json.optString("id"))) continue;
            PlayerLineup player = new PlayerLineup();
            player.setId(json.optString("id"));
            player.setName(json.optString("knownName"));
            player.setShirtNumber(json.optString("jerseyNumber"));
            JSONObject position = json.optJSONObject("playerPosition");
            // playerPosition may be an object, named in the device language through
            // ParserUtils.getAlternateName, or a plain string.
            player.setPosition(position != null ? ParserUtils.getAlternateName(position) : json.optString("playerPosition"));
            player.setFormationPlace(json.optString("formationPlace"));
            // Only startingPlayer equal to 1 marks a starter; absent or any other value gives
            // false because optInt falls back to 0. A missing age likewise becomes 0.
            player.setTitular(json.optInt("startingPlayer") == 1);
            player.setCurrentAge(json.optInt("age"));
            player.setDateOfBirth(json.optString("birthDate"));
            player.setHeight(json.optString("height"));
            player.setWeight(json.optString("weight"));
            player.setNationality(json.optString("nationality"));
            JSONObject substitution = json.optJSONObject("substitution");
            if (substitution != null) {
                // Only the reason "injury" maps to INJURY; any other text, or no reason at all, is
                // treated as TACTICAL.
                SubstitutePlayerLineup.Reason reason = TextUtils.equals("injury", substitution.optString("reason"))
                        ? SubstitutePlayerLineup.Reason.INJURY : SubstitutePlayerLineup.Reason.TACTICAL;
                player.setChangeTo(new SubstitutePlayerLineup(substitution.optString("playerId"),
                        substitution.optString("playerFullName"), reason));
            }
            JSONObject stats = json.optJSONObject("statsPlayer");
            // Player stats are attached only when statsPlayer exists. Inside it each missing
            // counter reads as "0", so a block holding only goals 2 shows 2 goals and zero for
            // every other counter.
            if (stats != null) {
                MatchPlayerStats playerStats = new MatchPlayerStats();
                playerStats.setGoals(stats.optString("goals", "0"));
                playerStats.setOwnGoals(stats.optString("ownGoals", "0"));
                playerStats.setYellowCards(stats.optString("yellowCards", "0"));
                playerStats.setRedCards(stats.optString("redCards", "0"));
                playerStats.setShots(stats.optString("totalShots", "0"));
                playerStats.setShotsOnGoal(stats.optString("shotsOnTarget", "0"));
                playerStats.setFouls(stats.optString("foulsCommitted", "0"));
                playerStats.setFoulsReceived(stats.optString("foulsReceived", "0"));
                playerStats.setClearances(stats.optString("clearances", "0"));
                playerStats.setLostPass(stats.optString("passesFailed", "0"));
                playerStats.setSuccessPass(stats.optString("passesSuccess", "0"));
                playerStats.setSaves(stats.optString("saves", "0"));
                playerStats.setPlayedTime(stats.optString("timePlayed", "0"));
                player.setMatchPlayerStats(playerStats);
            }
            players.add(player);
        }
        return players;
    }
}
