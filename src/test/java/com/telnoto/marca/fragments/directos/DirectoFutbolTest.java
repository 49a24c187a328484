/*
 * Robolectric tests of a live football match: each writes a match JSON built from the team and
 * match helpers into a temporary folder, serves it from a local server, and opens
 * CMSSingleDetailActivity with the file's URL as the live list's tap does. The match content loads
 * asynchronously, so every lookup goes through find or waitUntil, which idle the main looper until
 * the detail fragment's content child, and then its line-ups child, exist with views. Texts are
 * then read by view id from the laid-out line-up list, which holds both pitches and then each
 * team's bench. The server started by openMatch is kept in a field so the @After method stops it.
 */
package com.telnoto.marca.fragments.directos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.directos.PlayerDetailActivity;
import com.telnoto.marca.datatypes.directos.PlayerDetail;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import localserver.LocalContentServer;

/** A live football match opened as the live list's tap opens it, down to its line-ups. */
@RunWith(RobolectricTestRunner.class)
public class DirectoFutbolTest {

    /**
     * Each openMatch call, and the match report test, take a new folder from here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Eleven players in 4-4-2 places (ids prefix1..prefix11) and a bench of two. */
    private static String team(String prefix, String name) {
        // Defaults: formation "442" and a white main colour.
        return team(prefix, name, "442", "#FFFFFF");
    }

    private static String team(String prefix, String name, String formation, String mainColor) {
        StringBuilder eleven = new StringBuilder();
        // Player i gets id prefix plus i, name plus i, jersey and formation place i, and age 20
        // plus i; place 1 is the goalkeeper and the other ten are defenders. For prefix h and name
        // Real Madrid, h1 is "Real Madrid 1", aged 21.
        for (int i = 1; i <= 11; i++) {
            eleven.append(i > 1 ? "," : "").append(String.format("{'id':'%s%d','knownName':'%s %d','jerseyNumber':'%d',"
                    + "'playerPosition':{'name':'%s'},'formationPlace':'%d','startingPlayer':1,'age':%d}",
                    prefix, i, name, i, i, i == 1 ? "Goalkeeper" : "Defender", i, 20 + i));
        }
        // The same eleven fill both initial and current line-ups; the bench is prefix12, aged 31,
        // and prefix13, with no age.
        return "{'teamName':'" + name + "','formation':'" + formation + "','mainColor':'" + mainColor + "','secondColor':'#000000',"
                + "'initialLineup':[" + eleven + "],'actualLineup':[" + eleven + "],"
                + "'actualSubstitutes':[{'id':'" + prefix + "12','knownName':'" + name + " 12','age':31,'startingPlayer':0},"
                + "{'id':'" + prefix + "13','knownName':'" + name + " 13','startingPlayer':0}]}";
    }

    /**
     * Both teams use the defaults: formation 442, white.
     */
    private static final String MATCH = match(team("h", "Real Madrid"), team("a", "Sevilla"));

    private static String match(String home, String away) {
        // The competitors are always Real Madrid and Sevilla, whatever names the line-ups carry;
        // single quotes become double quotes at the end.
        return ("{'status':'success','data':{'id':'01_987','event':{'sport':{'id':4637},"
                + "'tournament':{'id':'0101'},'sportEvent':{'id':'987','competitors':{"
                + "'homeTeam':{'id':'1','commonName':'Real Madrid'},'awayTeam':{'id':'2','commonName':'Sevilla'}}}},"
                + "'lineups':{'homeTeam':" + home + ",'awayTeam':" + away + "}}}")
                .replace('\'', '"');
    }

    private static void waitUntil(BooleanSupplier condition) {
        // Polls for up to 20 s, idling the main looper each time and sleeping 10 ms so the
        // server's threads can answer.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers and lambdas need no throws clause.
                throw new AssertionError(e);
            }
        }
        // Fails here if the condition is still false when time runs out.
        assertTrue(condition.getAsBoolean());
    }

    private static <T> T find(Supplier<T> lookup) {
        // The lookup runs again after the wait, so it must keep returning the object it found.
        waitUntil(() -> lookup.get() != null);
        return lookup.get();
    }

    /**
     * Depth first, in tree order, and regardless of visibility, so hidden views with the id are
     * counted too.
     */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    @Test
    public void aLiveMatchTapShowsTheMatchAndItsLineupsAndAPlayerOpensWithHisDetail() throws Exception {
        DirectoDetalleFragment detalle = openMatch(MATCH);
        assertEquals("Sevilla", ((PartidoFutbol) detalle.onGetDirecto()).getVisitante().getNombre());
        // Four items: the two pitches, then one bench row of two for each team.
        RecyclerView list = lineupsOf(detalle);
        // Both pitches, then one bench row of two for each team.
        assertEquals(4, list.getAdapter().getItemCount());
        // The home pitch opens with its team's data, the away pitch closes with its own.
        ViewGroup home = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alignment_container);
        // Index 0 of the home container and the last child of the away container hold the team
        // names.
        ViewGroup away = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.alignment_container);
        assertEquals(List.of("Real Madrid"), texts(home.getChildAt(0), R.id.teamNameTextView));
        assertEquals(List.of("Sevilla"), texts(away.getChildAt(away.getChildCount() - 1), R.id.teamNameTextView));
        // name_a_tv is the first name of each bench row, so each team's player 12 is listed and
        // player 13 is not.
        List<String> bench = texts(list, R.id.name_a_tv);
        assertEquals(List.of("Real Madrid 12", "Sevilla 12"), bench);

        // Position 2 is the home bench row; its first player is Real Madrid 12.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.primer_jugador).performClick();
        // The click's intent is taken from the activity, not started, so its extras can be read.
        Intent opened = shadowOf(detalle.requireActivity()).getNextStartedActivity();
        assertNotNull(opened);
        PlayerDetail player = opened.getParcelableExtra(DirectoFutbolAlineacionesFragment.ARG_PLAYER);
        assertEquals("Real Madrid 12", player.getName());
        // 31 is the age the team helper gives player 12.
        assertEquals(31, player.getAge());
    }

    /** A player's detail shows his birth date, given as year-month-day, as day/month/year. */
    @Test
    public void aPlayersDetailShowsHisBirthDate() {
        PlayerDetail player = new PlayerDetail();
        player.setName("Real Madrid 12");
        // Year-month-day in, so the screen must show 25/07/1993.
        player.setDateOfBirth("1993-07-25");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerDetailActivity.class)
                .putExtra(DirectoFutbolAlineacionesFragment.ARG_PLAYER, player);
        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().get();
        assertEquals("25/07/1993", ((TextView) activity.findViewById(R.id.player_date)).getText().toString());
    }

    /** A match report from the events API whose away team is missing shows the home team and a dash. */
    @Test
    public void aMatchReportWithoutItsAwayTeamShowsTheHomeTeam() throws Exception {
        File data = folder.newFolder();
        // The competitors hold only the home team, and there are no line-ups.
        String match = ("{'status':'success','data':{'id':'01_988','event':{'sport':{'id':4637},'tournament':{'id':'0101'},"
                + "'sportEvent':{'id':'988','competitors':{'homeTeam':{'id':'1','commonName':'Real Madrid'}}}}}}").replace('\'', '"');
        Files.write(new File(data, "cronica.json").toPath(), match.getBytes(StandardCharsets.UTF_8));
        LocalContentServer server = LocalContentServer.start(data, 0);
        try {
            // The extra type cronicadirecto opens it as a match report, unlike openMatch, which
            // gives no type.
            Intent tap = new Intent(RuntimeEnvironment.getApplication(), CMSSingleDetailActivity.class)
                    .putExtra("arg_url_cms_item", server.getBaseUrl() + "/cronica.json")
                    .putExtra("arg_is_directo", true)
                    .putExtra("arg_tipo_cms_item", "cronicadirecto");
            CMSSingleDetailActivity activity = Robolectric.buildActivity(CMSSingleDetailActivity.class, tap).setup().get();

            DirectoDetalleFragment detalle = (DirectoDetalleFragment) activity.getSupportFragmentManager().findFragmentByTag("single_detail_content");
            // Waits until the content fragment has a view showing the home team, which comes only
            // after the download.
            Fragment cronica = find(() -> {
                Fragment f = detalle.getChildFragmentManager().findFragmentByTag("contentfragmentdirectos");
                return f != null && f.getView() != null && texts(f.getView(), R.id.directo_detalle_futbol_local_nombre).contains("Real Madrid") ? f : null;
            });
            // The missing away team reads as a single dash.
            assertEquals(List.of("-"), texts(cronica.requireView(), R.id.directo_detalle_futbol_visitante_nombre));
        } finally {
            server.stop();
        }
    }

    /** A live match from the events API whose away team is missing shows the home team and a dash. */
    @Test
    public void aLiveMatchWithoutItsAwayTeamShowsTheHomeTeam() throws Exception {
        // Same JSON shape as the report test, opened as a live match without a type.
        String match = ("{'status':'success','data':{'id':'01_989','event':{'sport':{'id':4637},'tournament':{'id':'0101'},"
                + "'sportEvent':{'id':'989','competitors':{'homeTeam':{'id':'1','commonName':'Real Madrid'}}}}}}").replace('\'', '"');
        DirectoDetalleFragment detalle = openMatch(match);
        DirectoFutbolFragment futbol = find(() -> {
            Fragment f = detalle.getChildFragmentManager().findFragmentByTag("contentfragmentdirectos");
            return f instanceof DirectoFutbolFragment && f.getView() != null
                    && texts(f.getView(), R.id.directo_detalle_futbol_local_nombre).contains("Real Madrid") ? (DirectoFutbolFragment) f : null;
        });
        assertEquals(List.of("-"), texts(futbol.requireView(), R.id.directo_detalle_futbol_visitante_nombre));
    }

    @Test
    public void aFormationWrittenWithDashesDrawsEachOfItsLines() throws Exception {
        // Dashes in the formation must give the same eleven names per pitch as "442" does.
        RecyclerView list = lineupsOf(match(team("h", "Real Madrid", "4-4-2", "#FFFFFF"), team("a", "Sevilla", "4-4-2", "#FFFFFF")));
        // A goalkeeper row and rows of 4, 4 and 2 on both pitches.
        assertEquals(11, pitchNames(list, 0).size());
        assertEquals(11, pitchNames(list, 1).size());
    }

    @Test
    public void aTeamColourThatDoesNotParseStillDrawsItsPitchAndBench() throws Exception {
        // "blanco" is not a colour code; the home pitch must still show eleven names and both
        // benches must still list their first player.
        RecyclerView list = lineupsOf(match(team("h", "Real Madrid", "442", "blanco"), team("a", "Sevilla")));
        assertEquals(11, pitchNames(list, 0).size());
        assertEquals(List.of("Real Madrid 12", "Sevilla 12"), texts(list, R.id.name_a_tv));
    }

    @Test
    public void aStarterReplacedThreeTimesKeepsHisCardOnThePitch() throws Exception {
        // h11 went off for h12, h12 for h13 and h13 for h14, who is on the pitch now.
        String home = team("h", "Real Madrid");
        // Only the text from the current line-up on is edited, so the initial line-up keeps h11.
        int actual = home.indexOf("'actualLineup'");
        // In the current line-up, h11 becomes h14, who came on for h13. The regex runs to the end
        // of the string, closing brackets included, so the new bench text closes the team object
        // itself. That bench lists h11, h12 and h13, each replaced by the next.
        home = home.substring(0, actual) + home.substring(actual)
                .replace("{'id':'h11','knownName':'Real Madrid 11'", "{'id':'h14','substitution':{'playerId':'h13'},'knownName':'Real Madrid 14'")
                .replaceAll("'actualSubstitutes':.*", "'actualSubstitutes':["
                        + "{'id':'h11','knownName':'Real Madrid 11','startingPlayer':1,'substitution':{'playerId':'h12'}},"
                        + "{'id':'h12','knownName':'Real Madrid 12','startingPlayer':0,'substitution':{'playerId':'h13'}},"
                        + "{'id':'h13','knownName':'Real Madrid 13','startingPlayer':0,'substitution':{'playerId':'h14'}}]}");
        List<String> names = pitchNames(lineupsOf(match(home, team("a", "Sevilla"))), 0);
        assertEquals(11, names.size());
        // The starter's name stays on the pitch after three changes, and the pitch still has
        // eleven names.
        assertTrue(names.contains("Real Madrid 11"));
    }

    /** Opens the match as the live list's tap does and returns its detail. */
    private DirectoDetalleFragment openMatch(String match) throws Exception {
        File data = folder.newFolder();
        Files.write(new File(data, "directo.json").toPath(), match.getBytes(StandardCharsets.UTF_8));
        // Kept in the field so stopServer stops it after the test.
        server = LocalContentServer.start(data, 0);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), CMSSingleDetailActivity.class)
                .putExtra("arg_url_cms_item", server.getBaseUrl() + "/directo.json")
                .putExtra("arg_is_directo", true);
        CMSSingleDetailActivity activity = Robolectric.buildActivity(CMSSingleDetailActivity.class, tap).setup().get();
        // The detail fragment is added under this tag and is returned before its content loads.
        return (DirectoDetalleFragment) activity.getSupportFragmentManager().findFragmentByTag("single_detail_content");
    }

    /** Opens the match and returns its laid-out line-up list. */
    private RecyclerView lineupsOf(String match) throws Exception {
        return lineupsOf(openMatch(match));
    }

    private RecyclerView lineupsOf(DirectoDetalleFragment detalle) throws Exception {
        // Waits for the content child added under this tag inside the detail fragment.
        DirectoFutbolFragment futbol = find(() -> (DirectoFutbolFragment) detalle.getChildFragmentManager().findFragmentByTag("contentfragmentdirectos"));
        // The line-ups fragment is a child of the football fragment and is usable only once its
        // view exists.
        DirectoFutbolAlineacionesFragment alineaciones = find(() -> {
            for (Fragment f : futbol.getChildFragmentManager().getFragments()) {
                if (f instanceof DirectoFutbolAlineacionesFragment && f.getView() != null) return (DirectoFutbolAlineacionesFragment) f;
            }
            return null;
        });
        RecyclerView list = alineaciones.requireView().findViewById(R.id.directo_detalle_futbol_alineacion_recycler_view);
        // A 1080 by 20000 exact size lays out every item, so findViewHolderForAdapterPosition has
        // a holder for each position; a screen-sized list would leave lower rows without one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private LocalContentServer server;

    @After
    public void stopServer() {
        // Tests that never call openMatch leave the field null.
        if (server != null) server.stop();
    }

    private static List<String> pitchNames(RecyclerView list, int position) {
        // The txtName texts inside the pitch at this adapter position: 0 is the home pitch, 1 the
        // away pitch.
        return texts(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.alignment_container), R.id.txtName);
    }
}
