/*
 * Calls EventParser.parseEvento on JSON events written with single quotes and converted to double
 * quotes. The result is cast to the expected event type, so a wrong type fails with a
 * ClassCastException. One test checks how race result times are formatted. The other checks that a
 * tennis match with no away competitor declared still gives the home player's points and the set
 * score.
 */
package com.ue.projects.framework.ueeventosdeportivos.parser.eventos;

import static org.junit.Assert.assertEquals;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events of the sports API's JSON feed. */
@RunWith(RobolectricTestRunner.class)
public class EventParserTest {

    @Test
    public void aRaceTimeKeepsItsZeroMinutesAndDropsOnlyAZeroHour() throws Exception {
        // The first time, 01:00:05, has a non-zero hour and is kept whole, including its 00
        // minutes. The second, "a 00:01:23", loses its zero hour and has its prefix shown as +,
        // giving +01:23.
        JSONObject race = new JSONObject(("{'tournament':{'id':'0501','name':'Fórmula 1'},'sportEvent':{'id':'111'},"
                + "'score':{'results':[{'id':'p1','fullName':'Alonso','time':'01:00:05'},"
                + "{'id':'p2','fullName':'Sainz','time':'a 00:01:23'}]}}").replace('\'', '"'));

        GranPremio gp = (GranPremio) EventParser.parseEvento(race, 4635);

        // Results are read back in the order of score.results.
        assertEquals("01:00:05", gp.getResultados().get(0).getEstadisticas().getTiempo());
        assertEquals("+01:23", gp.getResultados().get(1).getEstadisticas().getTiempo());
    }

    @Test
    public void aTennisMatchWithoutItsAwayPlayerKeepsTheHomePlayersPointsAndSets() throws Exception {
        // Only homeTeam appears under competitors, while the score holds entries for both homeTeam
        // and awayTeam.
        JSONObject match = new JSONObject(("{'tournament':{'id':'t1','name':'Roland Garros'},'sportEvent':{'id':'m1',"
                + "'competitors':{'homeTeam':{'id':'p1','commonName':'Alcaraz'}}},"
                + "'score':{'homeTeam':{'points':'30','atService':'1','setsScore':[6,4]},'awayTeam':{'points':'15','setsScore':[3,6]}}}")
                .replace('\'', '"'));

        PartidoTenis partido = (PartidoTenis) EventParser.parseEvento(match, 4634);

        // The points come from score.homeTeam and are kept as the string "30".
        assertEquals("30", ((JugadorTenis) partido.getLocal()).getCurrentPoints());
        // Sets are paired by position: 6 with 3 and 4 with 6. Each set is joined with - and sets
        // are separated by ;, giving 6-3;4-6.
        assertEquals("6-3;4-6", partido.getParcial());
    }
}
