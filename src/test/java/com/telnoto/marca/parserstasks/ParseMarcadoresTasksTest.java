/*
 * Robolectric tests that hand literal JSON or XML feeds to the scoreboard parse tasks and check
 * what each task passes to its listener. The shared run helper clears a result holder, executes
 * the task on one feed, waits for the background work, and then drains the main looper so that the
 * posted listener call has filled the holder before it is read. Most tests pair a well-formed feed
 * with a broken one. They check that entries lacking required fields are left out and that an
 * unreadable feed yields null.
 */
package com.telnoto.marca.parserstasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CompeticionVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The scoreboard screens' parse tasks over feeds as the screens receive them: the result reaches
 * the listener on the main thread, and a feed that cannot be read gives null.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseMarcadoresTasksTest {

    /**
     * The holder is reused across calls within a test, so it is cleared first; otherwise a null
     * result would read as the previous parse's value. get() only waits for the background step,
     * and the result reaches the listener through the main looper, so idling that looper is what
     * makes result.get() see it.
     */
    private static <T> T run(AsyncTask<String, Void, T> task, AtomicReference<T> result, String feed) throws Exception {
        result.set(null);
        task.execute(feed).get();
        shadowOf(Looper.getMainLooper()).idle();
        return result.get();
    }

    @Test
    public void scoreboardsIndexListsEachCompetitionUnderItsSport() throws Exception {
        AtomicReference<ArrayList<CompeticionVista>> result = new AtomicReference<>();
        // Five competitions are listed under three sports, but only three rows are expected back.
        // The one with no id is skipped, and so is the one with only an id, under a sport that has
        // no name. The remaining rows keep feed order: Primera, Segunda, ACB.
        String index = "{\"deportes\":["
                + "{\"id\":\"1\",\"nombre\":\"Fútbol\",\"tipo_contenido\":\"futbol\",\"competiciones\":["
                + "{\"id\":\"01\",\"nombre\":\"Primera\",\"json\":\"http://local/primera.json\",\"id_analitica\":\"primera\"},"
                + "{\"nombre\":\"Sin id\"},"
                + "{\"id\":\"02\",\"nombre\":\"Segunda\"}]},"
                + "{\"id\":\"2\",\"competiciones\":[{\"id\":\"x\"}]},"
                + "{\"id\":\"3\",\"nombre\":\"Baloncesto\",\"tipo_contenido\":\"baloncesto\",\"competiciones\":[{\"id\":\"acb\",\"nombre\":\"ACB\"}]}]}";

        List<CompeticionVista> rows = run(new ParseFasesTask(result::set), result, index);
        assertEquals(3, rows.size());
        assertEquals("Fútbol", rows.get(0).getDeporteNombre());
        assertEquals("Primera", rows.get(0).getCompeticionNombre());
        assertEquals("http://local/primera.json", rows.get(0).getUrlDescripcion());
        assertEquals("Segunda", rows.get(1).getCompeticionNombre());
        // Segunda carries no json key, and its description URL is expected to be the empty string
        // rather than null.
        assertEquals("", rows.get(1).getUrlDescripcion());
        assertEquals("baloncesto", rows.get(2).getTipoDeporte());
        assertEquals("ACB", rows.get(2).getCompeticionNombre());

        // An HTML error page in place of JSON yields null instead of an empty list.
        assertNull(run(new ParseFasesTask(result::set), result, "<html>error</html>"));
    }

    @Test
    public void trophiesKeepTheCompetitionsPlayersAndRankingsTheirPlayers() throws Exception {
        AtomicReference<List<JugadorFutbol>> trophies = new AtomicReference<>();
        // Both rankings hold entries per competition id; pichichi has competitions 1 and 2, zamora
        // only 1. The task is built for competition "1", so exactly one player per ranking comes
        // back, carrying the ranking's name as its id.
        String feed = "{\"pichichi\":[{\"id\":\"1\",\"datos\":[{\"nombre\":\"Delantero\",\"equipo\":\"Madrid\",\"goles\":\"20\",\"cabeza\":\"4\",\"partidos\":\"30\"}]},"
                + "{\"id\":\"2\",\"datos\":[{\"nombre\":\"Otro\",\"goles\":\"9\"}]}],"
                + "\"zamora\":[{\"id\":\"1\",\"datos\":[{\"nombre\":\"Portero\",\"coeficiente\":\"0,75\",\"partidos\":\"28\"}]}]}";

        List<JugadorFutbol> jugadores = run(new ParseTrofeosTask("1", trophies::set), trophies, feed);
        assertEquals(2, jugadores.size());
        // The order of the two players is not asserted, so each one is found by its id.
        JugadorFutbol pichichi = "pichichi".equals(jugadores.get(0).getId()) ? jugadores.get(0) : jugadores.get(1);
        JugadorFutbol zamora = pichichi == jugadores.get(0) ? jugadores.get(1) : jugadores.get(0);
        assertEquals("Delantero", pichichi.getNombre());
        assertEquals(20, pichichi.getEstadisticas().getGoles());
        assertEquals(4, pichichi.getEstadisticas().getGolesCabeza());
        // The feed has no penalty count, and a missing count is expected as -1 rather than 0.
        assertEquals(-1, pichichi.getEstadisticas().getGolesPenalti());
        assertEquals("zamora", zamora.getId());
        // The decimal comma in "0,75" has to be read as 0.75.
        assertEquals(0.75f, zamora.getEstadisticas().getCoeficiente(), 0.001f);
        // An empty feed yields null.
        assertNull(run(new ParseTrofeosTask("1", trophies::set), trophies, ""));

        AtomicReference<ArrayList<JugadorTenis>> ranking = new AtomicReference<>();
        List<JugadorTenis> tenistas = run(new ParseClasificacionTenisTask(ranking::set), ranking,
                "{\"Ranking\":[{\"datos\":[{\"nombre\":\"Alcaraz\",\"puntos\":\"9010\",\"pais\":\"ESP\"},{\"nombre\":\"Sinner\",\"puntos\":\"8770\"}]}]}");
        assertEquals(2, tenistas.size());
        assertEquals("Alcaraz", tenistas.get(0).getNombre());
        assertEquals("9010", tenistas.get(0).getEstadisticasTenis().getPuntos());
        assertEquals("ESP", tenistas.get(0).getNacionalidad());
        // Sinner has no pais key and gets an empty nationality, not null.
        assertEquals("", tenistas.get(1).getNacionalidad());
        // A ranking entry with no datos array yields null rather than an empty list.
        assertNull(run(new ParseClasificacionTenisTask(ranking::set), ranking, "{\"Ranking\":[{}]}"));
    }

    /** A wrapped, compact match day whose round, phase, group, team or status carry no id still gives its whole matches. */
    @Test(timeout = 60000)
    public void aMatchDayWithTagsWithoutIdsGivesItsMatches() throws Exception {
        AtomicReference<List<EncuentroVista>> result = new AtomicReference<>();
        // Event 2's local team and status carry no id attribute, and the grupo tag is empty. Only
        // one row is expected, so event 2 is left out while event 1 still parses in full.
        String feed = "<resultados><marcador><nombre><![CDATA[Primera]]></nombre><competicion id=\"01\"/>"
                + "<jornada><![CDATA[Jornada 1]]></jornada><fase><![CDATA[Liga]]></fase><grupo/><eventos>"
                + "<evento id=\"1\"><equipolocal id=\"1\"><![CDATA[Real Madrid]]></equipolocal><equipovisitante id=\"2\"><![CDATA[Sevilla]]></equipovisitante>"
                + "<resultadolocal>2</resultadolocal><resultadovisitante>1</resultadovisitante><estado id=\"finalizado\"><![CDATA[Finalizado]]></estado></evento>"
                + "<evento id=\"2\"><equipolocal><![CDATA[Betis]]></equipolocal><equipovisitante id=\"4\"><![CDATA[Getafe]]></equipovisitante>"
                + "<estado><![CDATA[Aplazado]]></estado></evento>"
                + "</eventos></marcador></resultados>";

        // On the pool, so that a parse that never ends holds no other test's task behind it.
        new ParseEncuentrosTask(null, "resultadosFutbol", (vistas, competicion) -> result.set(vistas))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, feed).get();
        // The background result is delivered to the listener only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        List<EncuentroVista> rows = result.get();
        assertEquals(1, rows.size());
        assertEquals("Real Madrid", rows.get(0).getLocal().getNombre());
        assertEquals("Sevilla", rows.get(0).getVisitante().getNombre());
        assertEquals("2", rows.get(0).getResultadoLocal());
    }

    /** Compact statistics of the old API, wrapped, give both teams their statistics. */
    @Test
    public void compactMatchStatisticsOfTheOldApiReachBothTeams() throws Exception {
        AtomicReference<EventoDeportivo> result = new AtomicReference<>();
        // The match is passed into the task and filled in place, so the assertions read the
        // statistics from this object and not from the listener's result.
        PartidoFutbol partido = new PartidoFutbol("123", new EquipoFutbol("1", "Real Madrid"), new EquipoFutbol("2", "Sevilla"));
        String stats = "<estadisticas><equipoLocal><estadistica><nombre>Posesión</nombre><valor>58</valor></estadistica></equipoLocal>"
                + "<equipoVisitante><estadistica><nombre>Posesión</nombre><valor>42</valor></estadistica></equipoVisitante></estadisticas>";

        // Each team's block holds one statistic, so index 0 is the possession entry for that side.
        run(new ParseEstadisticasTask(RuntimeEnvironment.getApplication(), partido, true, false, null, ParseEstadisticasTask.FUTBOL, result::set), result, stats);
        assertEquals("58", ((EquipoFutbol) partido.getLocal()).getEstadisticasFutbol().getEstadisticas().get(0).getValor());
        assertEquals("42", ((EquipoFutbol) partido.getVisitante()).getEstadisticasFutbol().getEstadisticas().get(0).getValor());
    }

    @Test
    public void liveMatchFeedOfTheOldApiGivesTheMatch() throws Exception {
        AtomicReference<EventoDeportivo> result = new AtomicReference<>();
        String match = "<evento id=\"123\"><codigoDeporteUnificado>1</codigoDeporteUnificado>"
                + "<nombre><![CDATA[Madrid - Sevilla]]></nombre>"
                + "<equipolocal id=\"1\"><![CDATA[Real Madrid]]></equipolocal><equipovisitante id=\"2\"><![CDATA[Sevilla]]></equipovisitante>"
                + "<resultadolocal>2</resultadolocal><resultadovisitante>1</resultadovisitante>"
                + "<estado id=\"1\"><![CDATA[En juego]]></estado></evento>";

        // The old-API form of a live match is an evento element whose attributes and CDATA texts
        // become the id, team names, scores and status.
        PartidoFutbol partido = (PartidoFutbol) run(new ParseDirectoTask(true, null, result::set), result, match);
        assertEquals("123", partido.getId());
        assertEquals("Real Madrid", partido.getLocal().getNombre());
        assertEquals("Sevilla", partido.getVisitante().getNombre());
        assertEquals("2", partido.getResultadoLocal());
        assertEquals("1", partido.getEstado().getId());

        // The same feed with the visiting team removed yields null.
        assertNull(run(new ParseDirectoTask(true, null, result::set), result, match.replace("<equipovisitante id=\"2\"><![CDATA[Sevilla]]></equipovisitante>", "")));
        // The JSON form wraps the event in status and data. The home team is named by commonName,
        // while the away team has only fullName, which is expected to become its name.
        String api = "{\"status\":\"success\",\"data\":{\"event\":{\"sport\":{\"id\":4637},\"tournament\":{\"id\":\"0101\"},"
                + "\"sportEvent\":{\"id\":\"987\",\"competitors\":{\"homeTeam\":{\"id\":\"1\",\"commonName\":\"Real Madrid\"},"
                + "\"awayTeam\":{\"id\":\"2\",\"fullName\":\"Sevilla FC\"}}}}}}";
        // The task gets false here and true for the XML feeds, and it reads this JSON feed into a
        // match.
        PartidoFutbol apiMatch = (PartidoFutbol) run(new ParseDirectoTask(false, null, result::set), result, api);
        assertEquals("987", apiMatch.getId());
        assertEquals("Sevilla FC", apiMatch.getVisitante().getNombre());
        // A status other than success yields null even though the event data is present.
        assertNull(run(new ParseDirectoTask(false, null, result::set), result, api.replace("success", "error")));

        // A feed cut short ends the parse instead of hanging it, and gives no match.
        assertFalse(run(new ParseDirectoTask(true, null, result::set), result, "<evento id=\"1\"><nombre>") instanceof PartidoFutbol);
    }
}
