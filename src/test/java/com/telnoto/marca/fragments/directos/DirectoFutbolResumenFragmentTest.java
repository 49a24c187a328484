/*
 * Tests the summary tab of a live football match by hosting DirectoFutbolResumenFragment in a
 * small activity that hands it a PartidoFutbol whose summary URL points at a LocalContentServer.
 * Each test writes resumen.json into the served folder with serve, opens the tab shown or hidden,
 * and idles until the list rows hold the expected event texts. A fresh folder and server are made
 * before each test and the server is stopped after it, so serve can replace the answer between two
 * requests within one test.
 */
package com.telnoto.marca.fragments.directos;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The summary tab of a live football match: its goals and cards, each on its team's side. */
@RunWith(RobolectricTestRunner.class)
public class DirectoFutbolResumenFragmentTest {

    /**
     * One goal for team 1; NEWER keeps that goal and adds a second for team 2, so a refreshed list
     * is told apart by the text Gol de En-Nesyri.
     */
    private static final String FIRST = summary("{'type':'g','minute':10,'text':'Gol de Vinicius','team':'1'}");
    private static final String NEWER = summary("{'type':'g','minute':10,'text':'Gol de Vinicius','team':'1'},"
            + "{'type':'g','minute':80,'text':'Gol de En-Nesyri','team':'2'}");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File data;
    private LocalContentServer server;

    /** The live match's screen, with the match shown and its first commentary. */
    public static class Host extends AppCompatActivity implements OnDirectosInteractionListener {
        /**
         * Set by openTab after setup and before the fragment is added; until then onGetDirecto
         * returns null.
         */
        PartidoFutbol partido;

        @Override
        public void onSetDirecto(EventoDeportivo eventoDeportivo) {
        }

        @Override
        public EventoDeportivo onGetDirecto() {
            return partido;
        }

        @Override
        public String getCronicaUrl() {
            // This match has no chronicle link.
            return null;
        }
    }

    /**
     * Wraps the events in a document with both teams; single quotes become double quotes, so event
     * texts must not hold an apostrophe.
     */
    private static String summary(String events) {
        return ("{'teams':[{'id':'1','name':'Real Madrid'},{'id':'2','name':'Sevilla'}],'events':[" + events + "]}")
                .replace('\'', '"');
    }

    @Before
    public void startServer() throws Exception {
        data = folder.newFolder();
        server = LocalContentServer.start(data, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Overwrites the file the server answers with, so the next request, such as one sent by
     * refreshData, gets the new summary.
     */
    private void serve(String summary) throws Exception {
        Files.write(new File(data, "resumen.json").toPath(), summary.getBytes(StandardCharsets.UTF_8));
    }

    /** The summary tab, shown or not, opened as the match's tabs open it; its summary is then asked for. */
    private DirectoFutbolResumenFragment openTab(boolean shown) {
        PartidoFutbol partido = new PartidoFutbol("987", new EquipoFutbol("1", "Real Madrid"), new EquipoFutbol("2", "Sevilla"));
        partido.setResumenUrl(server.getBaseUrl() + "/resumen.json");
        Narracion narracion = new Narracion();
        narracion.setComentarios(new ArrayList<>(List.of("Comienza el partido")));
        partido.setNarracion(narracion);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.partido = partido;
        DirectoFutbolResumenFragment resumen = DirectoFutbolResumenFragment.newInstance("Resumen", partido);
        // Set before the fragment is added, so its first load happens with the tab already shown
        // or hidden.
        resumen.setUserVisibleHint(shown);
        // commitNow attaches the fragment at once, so its view exists when openTab returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, resumen).commitNow();
        return resumen;
    }

    private static String rows(DirectoFutbolResumenFragment resumen) {
        return String.join("\n", AppLauncher.listRows((RecyclerView) resumen.requireView().findViewById(R.id.resumen_list)));
    }

    /** The first summary, arriving while its tab is shown, is listed. */
    @Test
    public void theFirstSummaryArrivingWhileTheTabIsShownIsListed() throws Exception {
        serve(FIRST);
        DirectoFutbolResumenFragment resumen = openTab(true);
        assertTrue(rows(resumen), AppLauncher.idleUntil(() -> rows(resumen).contains("Gol de Vinicius"), 10000));
    }

    /** A refreshed summary stays listed when the user leaves the tab and comes back to it. */
    @Test
    public void aRefreshedSummaryStaysListedAfterLeavingTheTabAndComingBack() throws Exception {
        serve(FIRST);
        DirectoFutbolResumenFragment resumen = openTab(false);
        AppLauncher.idleUntil(() -> false, 2000); // the first summary arrives while the tab is hidden
        // Showing the tab after the summary arrived while it was hidden must still list that
        // summary.
        resumen.setUserVisibleHint(true);
        assertTrue(rows(resumen), AppLauncher.idleUntil(() -> rows(resumen).contains("Gol de Vinicius"), 5000));

        serve(NEWER);
        // Asks for the summary again; the server now answers with NEWER.
        resumen.refreshData(null);
        assertTrue(rows(resumen), AppLauncher.idleUntil(() -> rows(resumen).contains("Gol de En-Nesyri"), 10000));
        // Hiding and showing the tab again must keep the refreshed list rather than bring back the
        // first one.
        resumen.setUserVisibleHint(false);
        resumen.setUserVisibleHint(true);
        // Idles half a second so any work the visibility change posts has run before the rows are
        // read.
        AppLauncher.idleUntil(() -> false, 500);
        assertTrue(rows(resumen), rows(resumen).contains("Gol de En-Nesyri"));
    }
}
