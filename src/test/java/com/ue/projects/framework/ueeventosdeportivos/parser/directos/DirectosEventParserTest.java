/*
 * Feeds one hand-built JSON response to the parser's two football entry points, statistics first
 * and line-ups second, both writing into the same match object. The response is written with
 * single quotes, which are turned into double quotes once, and every player is built from one
 * format template. The first test checks the statistic names and values, the line-ups and
 * substitution details, and that all of them survive a Parcel round trip. The second test feeds
 * error, truncated, empty and null responses and checks that the match is left untouched.
 */
package com.ue.projects.framework.ueeventosdeportivos.parser.directos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.SubstitutePlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A live football match read as ParseEstadisticasTask reads the JSON feed: team statistics, then
 * line-ups, from the same response.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectosEventParserTest {

    /**
     * Arguments in order: id, known name, jersey number, position name, formation place, starting
     * flag as a number, an optional extra field, and goals. The extra field is either empty or a
     * leading comma followed by a substitution object. Yellow cards are fixed at 1.
     */
    private static final String PLAYER = "{'id':'%s','knownName':'%s','jerseyNumber':'%s','playerPosition':{'name':'%s'},"
            + "'formationPlace':'%s','startingPlayer':%d%s,'statsPlayer':{'goals':'%s','yellowCards':'1'}}";

    private static String player(String id, String name, String number, String position, String place, int starter,
                                 String substitution, String goals) {
        return String.format(PLAYER, id, name, number, position, place, starter, substitution, goals);
    }

    /**
     * Every single quote is replaced by a double quote, so no value may contain an apostrophe. The
     * home team has no teamName, the away team has only a name, a formation and an empty initial
     * line-up, and the one actual substitute has no id.
     */
    private static final String LIVE_MATCH = ("{'status':'success','data':{"
            + "'eventStats':{'stats':{"
            + "'homeTeam':{'statsTeam':{'possession':'58','totalShots':'12','shotsOnTarget':'5','foulsCommitted':'9'}},"
            + "'awayTeam':{'statsTeam':{'possession':'42','totalShots':'7','shotsOnTarget':'2','foulsCommitted':'14'}}}},"
            + "'lineups':{"
            + "'homeTeam':{'coach':{'knownName':'Ancelotti'},'formation':'4-3-3','mainColor':'#FFFFFF','secondColor':'#000000',"
            + "'initialLineup':[" + player("10", "Courtois", "1", "Goalkeeper", "1", 1, "", "0") + ","
            + player("11", "Vinicius", "7", "Forward", "11", 1, ",'substitution':{'playerId':'12','playerFullName':'Rodrygo','reason':'injury'}", "2") + "],"
            + "'actualLineup':[" + player("10", "Courtois", "1", "Goalkeeper", "1", 1, "", "0") + ","
            + player("12", "Rodrygo", "11", "Forward", "11", 0, "", "0") + "],"
            + "'initialSubstitutes':[" + player("12", "Rodrygo", "11", "Forward", "", 0, "", "0") + "],"
            + "'actualSubstitutes':[{'knownName':'no id'}]},"
            + "'awayTeam':{'teamName':'Girona','formation':'4-4-2','initialLineup':[]}}}}").replace('\'', '"');

    /**
     * Built fresh on each call, so parsing in one test never shows up in the other.
     */
    private static PartidoFutbol newMatch() {
        return new PartidoFutbol("m1", new EquipoFutbol("t1", "Real Madrid"), new EquipoFutbol("t2", "Girona"));
    }

    @Test
    public void readsStatisticsAndLineupsOfALiveMatch() {
        PartidoFutbol partido = newMatch();

        // Both parsers return true on success. The statistics parser takes a Context, and the
        // names it produces are the Spanish labels checked below.
        assertTrue(DirectosEventParser.parseEstadisticasFutbol(RuntimeEnvironment.getApplication(), LIVE_MATCH, partido));
        assertTrue(DirectosEventParser.parseAlineacion(LIVE_MATCH, partido));

        ArrayList<Estadistica> local = ((EquipoFutbol) partido.getLocal()).getEstadisticasFutbol().getEstadisticas();
        // The four team statistics come out in feed order: possession, total shots, shots on
        // target, fouls committed. Index 1 is therefore total shots, which is 12 for the home
        // team.
        assertEquals(4, local.size());
        assertEquals("Posesión", local.get(0).getNombre());
        assertEquals("12", local.get(1).getValor());
        // The line-up screen looks the team totals up by these names.
        assertEquals("Faltas cometidas", local.get(3).getNombre());
        // Index 3 of the away team's list is fouls committed, 14 in the feed.
        assertEquals("14", ((EquipoFutbol) partido.getVisitante()).getEstadisticasFutbol().getEstadisticas().get(3).getValor());

        TeamLineup home = partido.getAlineacion().getEquipoLocal();
        assertEquals("4-3-3", home.getFormation());
        assertEquals("Ancelotti", home.getCouchtName());
        assertEquals(2, home.getInitialLineUp().size());
        PlayerLineup vinicius = home.getInitialLineUp().get(1);
        assertEquals("Vinicius", vinicius.getName());
        assertEquals("7", vinicius.getShirtNumber());
        assertTrue(vinicius.isTitular());
        assertEquals("2", vinicius.getMatchPlayerStats().getGoals());
        // The second starter's substitution object becomes a change to player 12, and its reason
        // text injury maps to the INJURY enum value.
        assertEquals("12", vinicius.getChangeTo().getSubstitutionId());
        assertEquals(SubstitutePlayerLineup.Reason.INJURY, vinicius.getChangeTo().getReason());
        // startingPlayer 0 makes the player a non-starter.
        assertFalse(home.getActualLineUp().get(1).isTitular());
        // The only actual substitute has no id, and the resulting list is empty.
        assertEquals(0, home.getSubstitutesActualLineup().size());
        // A team block without a name takes the match's; absent lists are empty.
        assertEquals("Real Madrid", home.getName());
        assertEquals("Girona", partido.getAlineacion().getEquipoVisitante().getName());
        assertEquals(0, partido.getAlineacion().getEquipoVisitante().getActualLineUp().size());

        // The match travels between screens in a Parcel, line-ups and statistics included.
        Parcel parcel = Parcel.obtain();
        // writeParcelable records the class along with the data. setDataPosition(0) rewinds the
        // parcel before reading, and the class loader is passed so that the nested types can be
        // resolved.
        parcel.writeParcelable(partido, 0);
        parcel.setDataPosition(0);
        PartidoFutbol copy = parcel.readParcelable(PartidoFutbol.class.getClassLoader());
        parcel.recycle();
        assertEquals("Girona", copy.getVisitante().getNombre());
        assertEquals("12", ((EquipoFutbol) copy.getLocal()).getEstadisticasFutbol().getEstadisticas().get(1).getValor());
        PlayerLineup copied = copy.getAlineacion().getEquipoLocal().getInitialLineUp().get(1);
        // The substitute's full name also survives the copy, though the checks above only read its
        // id.
        assertEquals("Rodrygo", copied.getChangeTo().getSubstitutionName());
        assertEquals("1", copied.getMatchPlayerStats().getYellowCards());
    }

    @Test
    public void aFailedOrMalformedResponseLeavesTheMatchAsItWas() {
        PartidoFutbol partido = newMatch();
        // The four cases are status error, an object missing its closing brace, an empty string
        // and null; each must make both parsers return false.
        for (String response : new String[]{"{\"status\":\"error\",\"data\":{}}", "{\"status\":\"success\"", "", null}) {
            assertFalse(DirectosEventParser.parseEstadisticasFutbol(RuntimeEnvironment.getApplication(), response, partido));
            assertFalse(DirectosEventParser.parseAlineacion(response, partido));
        }
        // After all four failures, the local team's statistics list is still empty and the match
        // has no line-up.
        assertTrue(((EquipoFutbol) partido.getLocal()).getEstadisticasFutbol().getEstadisticas().isEmpty());
        assertNull(partido.getAlineacion());
    }
}
