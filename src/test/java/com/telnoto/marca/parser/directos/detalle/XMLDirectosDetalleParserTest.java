/*
 * Feeds the older XML live-feed parser documents with no whitespace between elements, so each
 * closing tag is immediately followed by the next start tag. The ids helper flattens the parsed
 * list into a space-separated id string, so one assertion checks both which entries were read and
 * their order.
 */
package com.telnoto.marca.parser.directos.detalle;

import static org.junit.Assert.assertEquals;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The older XML live feed read as a list, written with no whitespace between its elements. */
@RunWith(RobolectricTestRunner.class)
public class XMLDirectosDetalleParserTest {

    /**
     * Each entry is cast to EventoDeportivo, so an entry of another type fails the test with a
     * ClassCastException. trim removes the trailing space, and an empty list gives "".
     */
    private static String ids(ArrayList<Object> eventos) {
        StringBuilder ids = new StringBuilder();
        for (Object evento : eventos) {
            ids.append(((EventoDeportivo) evento).getId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void aCompactListKeepsAnEventThatFollowsAnotherEvent() {
        // Three adjacent events; all three must come back, in document order, as "1 2 3".
        ArrayList<Object> eventos = new XMLDirectosDetalleParser().parseEventosList("<directos>"
                + "<evento id=\"1\"><nombre>Uno</nombre></evento><evento id=\"2\"><nombre>Dos</nombre></evento>"
                + "<evento id=\"3\"><nombre>Tres</nombre></evento></directos>", null);

        assertEquals("1 2 3", ids(eventos));
    }

    @Test
    public void aCompactListKeepsAnEventThatFollowsARace() {
        // A race nested inside marcador, followed directly by an event: the race gives id 7 and
        // the event after it gives id 8.
        ArrayList<Object> eventos = new XMLDirectosDetalleParser().parseEventosList("<directos>"
                + "<marcador><carrera id=\"7\">GP</carrera></marcador><evento id=\"8\"><nombre>Ocho</nombre></evento></directos>", null);

        assertEquals("7 8", ids(eventos));
    }
}
