/*
 * Parses a JSON agenda array with the singleton parser under a Spanish locale and a UTC default
 * zone. The Madrid times in the feed come out in UTC, one hour earlier in December: 21:00 becomes
 * 20:00, and 00:30 on the 26th becomes 23:30 on the 25th. A null element in the array is left out,
 * null fields read as "", an item with an empty hour keeps its date, and text that is not an array
 * gives null.
 */
package com.telnoto.marca.parser.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnoto.marca.datatypes.agenda.AgendaItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * A day's TV sports agenda: Madrid times shown in the device's zone and language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-rES")
public class AgendaTVListParserTest {

    /**
     * Dates are written ddMMyyyy and hours HH:mm; the null third element is why the expected size
     * is 2.
     */
    private static final String DAY = ("[{'nombreDeporte':'Fútbol','fecha':'25122023','hora':'21:00',"
            + "'textoPrincipal':'Real Madrid - Alavés','textoAuxiliar':'LaLiga','tv':'Movistar LaLiga','idIcon':'7'},"
            + "{'nombreDeporte':'Baloncesto','fecha':'26122023','hora':'00:30','textoPrincipal':'Lakers - Celtics',"
            + "'textoAuxiliar':null,'tv':'Movistar Deportes'},"
            + "null]").replace('\'', '"');

    private TimeZone deviceZone;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // UTC stands in for the device zone, so the conversion from Madrid time has a known
        // result.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        // Restored after each test, so other tests do not run in UTC.
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void readsTheDayInTheDeviceZone() {
        ArrayList<AgendaItem> items = AgendaTVListParser.getInstance().parseAgendaList(DAY, RuntimeEnvironment.getApplication());

        assertEquals(2, items.size());
        AgendaItem match = items.get(0);
        assertEquals("Fútbol", match.getNombreDeporte());
        // The dot is stripped so the check holds whether or not the short month name ends with a
        // period.
        assertEquals("Lunes 25 Dic", match.getFecha().replace(".", ""));
        // 21:00 in Madrid in December is UTC+1, so 20:00 UTC.
        assertEquals("20:00", match.getHora());
        assertEquals("Real Madrid - Alavés", match.getTextoPrincipal());
        assertEquals("Movistar LaLiga", match.getTV());
        assertEquals("7", match.getIdIcon());
        // Half past midnight in Madrid is still the day before in UTC; a null field reads "".
        AgendaItem late = items.get(1);
        assertEquals("Lunes 25 Dic", late.getFecha().replace(".", ""));
        assertEquals("23:30", late.getHora());
        assertEquals("", late.getTextoAuxiliar());
        // A missing idIcon also reads "".
        assertEquals("", late.getIdIcon());
    }

    @Test
    public void anItemWithoutAnHourKeepsItsMadridDayAndShowsNoHour() {
        String day = "[{\"nombreDeporte\":\"Tenis\",\"fecha\":\"25122023\",\"hora\":\"\",\"textoPrincipal\":\"Copa Davis\"}]";
        AgendaItem item = AgendaTVListParser.getInstance().parseAgendaList(day, RuntimeEnvironment.getApplication()).get(0);

        // With no hour there is nothing to shift, so the date stays on the 25th.
        assertEquals("Lunes 25 Dic", item.getFecha().replace(".", ""));
        assertEquals("", item.getHora());
    }

    @Test
    public void aMalformedAgendaGivesNoList() {
        // A single object instead of an array, and an empty string, both give null rather than an
        // empty list.
        assertNull(AgendaTVListParser.getInstance().parseAgendaList("{\"fecha\":\"25122023\"}", RuntimeEnvironment.getApplication()));
        assertNull(AgendaTVListParser.getInstance().parseAgendaList("", RuntimeEnvironment.getApplication()));
    }
}
