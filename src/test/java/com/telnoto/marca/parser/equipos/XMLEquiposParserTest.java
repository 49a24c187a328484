/*
 * Checks that the teams XML parser reads every competition from a document with no whitespace
 * between elements, each with its own team. The assertions cover the count, the competitions'
 * order by id, and the first team name in each, so a competition lost after its neighbour fails
 * the size check first.
 */
package com.telnoto.marca.parser.equipos;

import static org.junit.Assert.assertEquals;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Competitions and their teams read from XML written with no whitespace between its elements. */
@RunWith(RobolectricTestRunner.class)
public class XMLEquiposParserTest {

    @Test
    public void aCompactDocumentKeepsEveryCompetition() {
        // Each team element is self-closing and ends its competition, and the next competition's
        // start tag follows with no text between them.
        ArrayList<CompeticionEquipos> competiciones = new XMLEquiposParser().parseEquiposList("<equipos>"
                + "<competicion id=\"1\"><equipo id=\"a\" nombre=\"Real Madrid\"/></competicion>"
                + "<competicion id=\"2\"><equipo id=\"b\" nombre=\"Unicaja\"/></competicion></equipos>");

        assertEquals(2, competiciones.size());
        assertEquals("1", competiciones.get(0).getId());
        assertEquals("Real Madrid", competiciones.get(0).getEquipos().get(0).getNombre());
        assertEquals("2", competiciones.get(1).getId());
        assertEquals("Unicaja", competiciones.get(1).getEquipos().get(0).getNombre());
    }
}
