/*
 * Builds standings XML with team() and turns competition JSON into CompeticionGrupos with the
 * results parser's JSON instance; a CompeticionGrupos carries the standings URL, leader and
 * relegation band counts, or explicit colours by position. The NFL and rugby parse tasks take the
 * groups object, the XML and a callback that stores their list in an AtomicReference. run starts a
 * task, waits for it and runs the main looper before reading the reference. The last two tests
 * cover a wrapped document whose phase has no id, and input that is cut short or is not XML at
 * all.
 */
package com.telnoto.marca.parserstasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNFLVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoRugbyVista;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Standings as the classification screens load them: the competition's JSON (position colours and
 * bands) through the results parser, then the standings XML through the sport's parse task.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseCompeticionClasificacionTaskTest {

    /**
     * played is won plus lost, so team("Bills", 1, 13, 4, ...) gives played 17; extra is pasted in
     * unchanged after the lost element, and the name is wrapped in CDATA.
     */
    private static String team(String name, int rank, int won, int lost, String extra) {
        return "<team><name><![CDATA[" + name + "]]></name><rank>" + rank + "</rank><played>" + (won + lost)
                + "</played><won>" + won + "</won><lost>" + lost + "</lost>" + extra + "</team>";
    }

    /**
     * Two groups, three teams in the first and one in the second, so the rows flatten to 4 in
     * document order.
     */
    private static final String NFL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><marcador><nombre><![CDATA[NFL]]></nombre>"
            + "<competicion id=\"nfl\"/><temporada>2024</temporada>"
            + "<grupo id=\"1\"><nombre><![CDATA[AFC Este]]></nombre><clasificacion>"
            + team("Bills", 1, 13, 4, "<goals_scored>525</goals_scored><goals_conceded>368</goals_conceded>")
            + team("Dolphins", 2, 8, 9, "<goals_scored>345</goals_scored><goals_conceded>364</goals_conceded>")
            + team("Jets", 3, 5, 12, "<goals_scored>338</goals_scored><goals_conceded>404</goals_conceded>")
            + "</clasificacion></grupo>"
            + "<grupo id=\"2\"><nombre><![CDATA[AFC Norte]]></nombre><clasificacion>"
            + team("Ravens", 1, 12, 5, "<goals_scored>518</goals_scored><goals_conceded>361</goals_conceded>")
            + "</clasificacion></grupo></marcador>";

    /**
     * One team that also carries drawn and points, which the NFL rows do not have.
     */
    private static final String RUGBY = "<marcador><competicion id=\"six\"/><grupo id=\"1\"><nombre>Seis Naciones</nombre><clasificacion>"
            + team("Irlanda", 1, 4, 1, "<drawn>0</drawn><points>20</points><goals_scored>150</goals_scored><goals_conceded>65</goals_conceded>")
            + "</clasificacion></grupo></marcador>";

    /**
     * get() blocks until the background work ends; AsyncTask delivers its result on the main
     * thread, so idling the main looper runs that work before the reference is read.
     */
    private static <T> T run(android.os.AsyncTask<Context, Void, T> task, AtomicReference<T> result) throws Exception {
        task.execute(RuntimeEnvironment.getApplication()).get();
        shadowOf(Looper.getMainLooper()).idle();
        return result.get();
    }

    @Test
    public void nflStandingsComeBackByGroupWithPositionColours() throws Exception {
        ResultadosParser json = ResultadosParser.getInstance(ResultadosParser.TypeService.JSON);
        CompeticionGrupos bands = json.parseCompeticionGrupos(
                "{\"id\":\"nfl\",\"url_clasificacion\":\"/nfl.xml\",\"posiciones_lider\":1,\"posiciones_descenso\":1}");
        assertEquals("/nfl.xml", bands.getUrlClasificacion());

        AtomicReference<List<EquipoNFLVista>> result = new AtomicReference<>();
        // result::set is the callback the task fills, and run reads the list back from the same
        // reference.
        List<EquipoNFLVista> rows = run(new ParseCompeticionClasificacionNFLTask(bands, NFL, result::set), result);

        assertEquals(4, rows.size());
        assertEquals("AFC Este", rows.get(0).getGrupo());
        assertEquals("Bills", rows.get(0).getNombre());
        assertEquals("13", rows.get(0).getGanados());
        assertEquals("525", rows.get(0).getPuntosFavor());
        // Row 2 is Jets, who conceded 404.
        assertEquals("404", rows.get(2).getPuntosContra());
        assertEquals("AFC Norte", rows.get(3).getGrupo());
        // Leader, middle and relegation bands of a three-team group each get their own colour.
        assertNotEquals(rows.get(0).getColor(), rows.get(1).getColor());
        assertNotEquals(rows.get(1).getColor(), rows.get(2).getColor());
        // Rows 0 and 3 are each first in their own group and share the leader colour, so the bands
        // are counted per group.
        assertEquals(rows.get(0).getColor(), rows.get(3).getColor());

        // Explicit colours of the competition replace the bands: position "0" is the first row.
        CompeticionGrupos colours = json.parseCompeticionGrupos("{\"id\":\"nfl\",\"posiciones\":{\"0\":\"#00AA00\"}}");
        rows = run(new ParseCompeticionClasificacionNFLTask(colours, NFL, result::set), result);
        assertEquals(Color.parseColor("#00AA00"), rows.get(0).getColor());
        // The team colour is the same colour at alpha 0x50: #5000AA00 in the #AARRGGBB form.
        assertEquals(Color.parseColor("#5000AA00"), rows.get(0).getColorEquipo());
        // Only position 0 is listed, so the second row does not get the explicit green.
        assertNotEquals(rows.get(0).getColor(), rows.get(1).getColor());

        // Rugby rows carry points and draws, so they are read as football rows and mapped from them.
        AtomicReference<List<EquipoRugbyVista>> rugby = new AtomicReference<>();
        List<EquipoRugbyVista> rugbyRows = run(new ParseCompeticionClasificacionRugbyTask(
                json.parseCompeticionGrupos("{\"id\":\"six\"}"), RUGBY, rugby::set), rugby);
        assertEquals(1, rugbyRows.size());
        assertEquals("20", rugbyRows.get(0).getPuntosTotales());
        assertEquals("0", rugbyRows.get(0).getEmpatados());
        assertEquals("150", rugbyRows.get(0).getPuntosFavor());
    }

    /** Standings wrapped with no space before their marcador, whose phase has no id, are read. */
    @Test(timeout = 60000)
    public void standingsWhosePhaseHasNoIdAreRead() throws Exception {
        AtomicReference<List<EquipoRugbyVista>> rugby = new AtomicReference<>();
        // On the pool, so that a parse that never ends holds no other test's task behind it.
        new ParseCompeticionClasificacionRugbyTask(new CompeticionGrupos("six"), "<tablas>"
                + RUGBY.replace("<competicion", "<fase><![CDATA[Torneo]]></fase><competicion") + "</tablas>", rugby::set)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RuntimeEnvironment.getApplication()).get();
        // The get() above has already waited for the task, so only the main-looper work is left to
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        List<EquipoRugbyVista> rows = rugby.get();
        assertEquals(1, rows.size());
        assertEquals("20", rows.get(0).getPuntosTotales());
    }

    @Test(timeout = 60000)
    public void brokenStandingsKeepWhatWasReadBeforeTheFault() throws Exception {
        AtomicReference<List<EquipoNFLVista>> result = new AtomicReference<>();
        // Cut inside the second team: the parser stops at the end of the text with the first one.
        String truncated = NFL.substring(0, NFL.indexOf("Dolphins"));
        List<EquipoNFLVista> rows = run(new ParseCompeticionClasificacionNFLTask(new CompeticionGrupos("nfl"), truncated, result::set), result);
        assertEquals(1, rows.size());
        assertEquals("Bills", rows.get(0).getNombre());
        // Text that is not XML gives an empty list rather than null, so size() can be called on
        // it.
        assertEquals(0, run(new ParseCompeticionClasificacionNFLTask(new CompeticionGrupos("nfl"), "not xml", result::set), result).size());
    }
}
