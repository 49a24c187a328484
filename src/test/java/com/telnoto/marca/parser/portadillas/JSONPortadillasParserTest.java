/*
 * Checks which entries of the sports API's data array the front-page score parser turns into
 * scores. Of three entries, one has no sport at all and one has a sport with an empty name. Only
 * the entry with a named sport and a home team becomes a score, and that team's common name is
 * read as the local team.
 */
package com.telnoto.marca.parser.portadillas;

import static org.junit.Assert.assertEquals;

import com.telnoto.marca.datatypes.portadilla.DirectoPatrocinado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The live scores of the front page's matches, as the sports API lists them. */
@RunWith(RobolectricTestRunner.class)
public class JSONPortadillasParserTest {

    @Test
    public void anEventWithoutASportAddsNoEntry() {
        // The JSON is written with single quotes for readability; replace turns them into double
        // quotes before parsing. None of the values contains an apostrophe.
        String events = ("{'data':[{'id':'01_1'},"
                + "{'id':'01_2','sport':{'id':'01','name':'Fútbol'},'sportEvent':{'competitors':{'homeTeam':{'commonName':'Betis'}}}},"
                + "{'id':'01_3','sport':{'id':'01','name':''}}]}").replace('\'', '"');

        ArrayList<DirectoPatrocinado> marcadores = new JSONPortadillasParser().parseMarcadoresPortada(events);

        assertEquals(1, marcadores.size());
        assertEquals("01_2", marcadores.get(0).getId());
        assertEquals("Betis", marcadores.get(0).getTeamLocal());
    }
}
