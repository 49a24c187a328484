/*
 * Runs the calendar fragment against a local content server that is started once for the class.
 * Each test points the sports manager's endpoints at that server and attaches a calendar to a bare
 * activity. It then pumps the main looper until the selected day's child fragment holds events or
 * shows its error. The two nested subclasses fill in the abstract hooks: the day list gets no
 * extra slots and sends no analytics, and the calendar builds each day from the date and preset it
 * is given. The checks cover the grouping and order of a day's events, the adapter rows and their
 * bound text, the live count, the events URL built for a time zone, and a preset the server lacks.
 */
package com.ue.projects.framework.ueeventosdeportivos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.Tournament;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.fragments.agenda.UEResultadosAgendaFragment;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ConnectionDataInterface;
import com.ue.projects.framework.ueeventosdeportivos.listeners.RequestListener;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ResultListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import localserver.LocalContentServer;

/** The sports agenda of a day, as the app's agenda screens (MCAgendaCalendar) build it. */
@RunWith(RobolectricTestRunner.class)
public class UECalendarioFragmentTest {

    /**
     * Shared by every test in the class: it is started before the first test and stopped after the
     * last, so no test may stop it itself.
     */
    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // No fixed port is assumed anywhere; the tests read the server's address back through
        // getBaseUrl.
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A day's list as MCResultadosAgendaFragment is one, without ads. */
    public static class Day extends UEResultadosAgendaFragment<Void> {
        /**
         * Returning null for both the slot list and the slot positions means no slots are inserted
         * among the rows. The row counts asserted below depend on that: four events plus three
         * section headers give seven rows.
         */
        @Override public List<Void> getHuecosList() { return null; }
        @Override public Integer[] getHuecosPositions() { return null; }
        @Override public Class<Void> getHuecosClass() { return Void.class; }
        @Override public View getHuecoView(int viewType, Void hueco, ViewGroup parent) { return null; }
        @Override public void pauseHueco(View view) { }
        @Override public void resumeHueco(View view) { }
        /**
         * Left empty so that loading a day reports nothing.
         */
        @Override protected void sendAnalytics() { }
    }

    /**
     * Supplies the fragment that the calendar shows for one day; the tournaments it receives are
     * not passed on to that fragment.
     */
    public static class Calendario extends UECalendarioFragment {
        @Override
        public UEResultadosAgendaFragment<?> getResultsFragment(Calendar fecha, List<Tournament> torneos) {
            Day day = new Day();
            android.os.Bundle args = new android.os.Bundle();
            // The date travels in the arguments Bundle as epoch milliseconds.
            args.putLong(UEResultadosAgendaFragment.ARG_DATE, fecha.getTimeInMillis());
            // mPreset is the calendar's own preset field, handed on so that the day requests
            // events for that same preset.
            args.putString(UEResultadosAgendaFragment.ARG_PRESET, mPreset);
            args.putBoolean(UEResultadosAgendaFragment.ARG_AUTOLOAD_ITEM, false);
            day.setArguments(args);
            return day;
        }
    }

    /** As UEApplication.initAgenda and loadAgendaImpl set the manager up, the master's replacement included. */
    private static void initAgenda() {
        // Requests to the real API host are rewritten to the local server's base URL. The
        // templates below can therefore keep their real host while every fetch reaches the sample
        // data.
        Connections.setReplacementDomains(Collections.singletonMap("https://api.telvaro.es", server.getBaseUrl()));
        UEDeportivosManager manager = UEDeportivosManager.Companion.getInstance();
        // The events template carries the placeholders {idPreset}, {timezoneoffset} and {date};
        // the third test shows how the manager fills them in.
        manager.initManager("2", "https://api.telvaro.es/sports/v1/events/preset/{idPreset}?timezoneOffset={timezoneoffset}&date={date}",
                "https://api.telvaro.es/sports/v1/events/count/live/preset/{idPreset}", false);
        // Image loads always report failure, so no image is ever fetched. String requests go
        // through Volley; on failure the listener gets the error message, or the text "null" when
        // Volley gives no message, because String.valueOf is called with a null Object.
        manager.addConnectionDataInterface(new ConnectionDataInterface() {
            @Override
            public void loadImage(String url, ImageView imageView, ResultListener resultListener) {
                resultListener.onLoadFinished(imageView, ResultListener.LoadResult.RESULT_FAIL);
            }

            @Override
            public void getStringRequest(String url, boolean encodeUTF8, RequestListener requestListener) {
                VolleyConnection.getInstance(RuntimeEnvironment.getApplication()).createGetRequest(url, encodeUTF8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        requestListener.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        requestListener.onError(String.valueOf(error.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Sets up the manager, then adds the calendar with its preset under the activity's content
     * view. commitNow runs the transaction synchronously, but the day's data still arrives later,
     * which is why callers follow this with waitFor.
     */
    private static Calendario open(String preset) {
        initAgenda();
        Calendario calendario = new Calendario();
        android.os.Bundle args = new android.os.Bundle();
        args.putString(UECalendarioFragment.ARG_PRESET_AGENDA, preset);
        calendario.setArguments(args);
        // setup() takes the bare activity through create, start and resume, so the fragment
        // transaction can be committed on it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendario).commitNow();
        return calendario;
    }

    /**
     * Polls the condition for at most 15 seconds. Between checks it drains the paused main looper,
     * so that Volley responses posted to the main thread are delivered. On timeout it returns
     * without an error, and the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives Volley's network thread time to progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The calendar's child manager may hold more than one day fragment; the one with its
     * user-visible hint set is taken as the shown day. Returns null while no such fragment exists
     * yet.
     */
    private static Day shownDay(Calendario calendario) {
        for (Fragment fragment : calendario.getChildFragmentManager().getFragments()) {
            if (fragment instanceof Day && fragment.getUserVisibleHint()) {
                return (Day) fragment;
            }
        }
        return null;
    }

    @Test
    public void theDayOfThePresetIsListedByCompetitionAndTheLiveEventsAreCounted() {
        Calendario calendario = open("agenda");
        // The wait also covers the live count, which is read from calendario.mResultCount.
        waitFor(() -> shownDay(calendario) != null && !shownDay(calendario).getEventosDeportivos().isEmpty() && calendario.mResultCount >= 0);

        Day day = shownDay(calendario);
        // Events of one competition together, competitions in their first order; unknown sports left out
        List<String> rows = new ArrayList<>();
        for (EventoDeportivo event : day.getEventosDeportivos()) {
            rows.add(event.getId());
        }
        assertEquals("[e1, e3, e2, e4]", rows.toString());
        // With sections at rows 0, 3 and 5, the seven adapter rows are: section, e1, e3, section,
        // e2, section, e4. The two position checks pin getRealPositionByTournamentsAndEvents to
        // this layout.
        assertEquals(7, day.getRealPositionByTournamentsAndEvents(4));
        assertEquals(3, day.getRealPositionByTournamentsAndEvents(2));
        // Exactly one event in the sample data is counted as live.
        assertEquals(1, calendario.mResultCount);

        // The day view's first child is taken to be its RecyclerView.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ((ViewGroup) day.getView()).getChildAt(0);
        assertEquals(7, list.getAdapter().getItemCount());
        // Robolectric does not lay out the list by itself, so it is measured and laid out at 480
        // by 4000 pixels, tall enough for all seven rows. findViewHolderForAdapterPosition returns
        // null for any row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals("LaLiga", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agenda_section)).getText().toString());
        assertEquals("Real Madrid", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.resultados_encuentro_item_local_team)).getText().toString());
        assertEquals("Liga ACB", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.agenda_section)).getText().toString());
        assertEquals("Mutua Madrid Open", ((TextView) list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.agenda_section)).getText().toString());
    }

    /** The row that showed a winner, bound again to a match not started, shows no winner. */
    @Test
    public void aRowReboundToAMatchNotStartedShowsNoWinner() {
        Calendario calendario = open("agenda");
        waitFor(() -> shownDay(calendario) != null && !shownDay(calendario).getEventosDeportivos().isEmpty());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ((ViewGroup) shownDay(calendario).getView()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        // Real Madrid won (2 - 1); the row is then recycled for Betis - Girona, not started
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Binding position 2 onto the holder of position 1 imitates recycling. Row 2 is an event
        // row, like row 1, so the holder type matches. The color check that follows shows the team
        // name is reset to the gray resource instead of keeping the styling from the earlier bind.
        list.getAdapter().onBindViewHolder(row, 2);
        TextView local = row.itemView.findViewById(R.id.resultados_encuentro_item_local_team);
        assertEquals("Betis", local.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.ue_agenda_marcador_text_gray), local.getCurrentTextColor());
    }

    @Test
    public void theEventsAddressCarriesTheDayAndItsTimeZoneOffset() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // TimeZone.setDefault affects the whole JVM, so the previous zone is restored in
            // finally to keep later tests unaffected.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
            initAgenda();
            Calendar summer = Calendar.getInstance();
            // Calendar.getInstance keeps the current seconds and milliseconds; only the day and
            // the hour matter here.
            summer.set(2024, Calendar.JULY, 1, 0, 30);
            Calendar winter = Calendar.getInstance();
            winter.set(2024, Calendar.DECEMBER, 31, 23, 30);
            UEDeportivosManager manager = UEDeportivosManager.Companion.getInstance();
            // Madrid is at UTC+2 in summer and UTC+1 in winter, which gives offsets of 120 and 60
            // minutes. Half past midnight local time in summer is still the previous day in UTC,
            // yet the URL carries the local day, so the date is taken in the default zone.
            assertEquals("https://api.telvaro.es/sports/v1/events/preset/agenda?timezoneOffset=120&date=2024-07-01", manager.getUrlEventos("agenda", summer));
            assertEquals("https://api.telvaro.es/sports/v1/events/preset/agenda?timezoneOffset=60&date=2024-12-31", manager.getUrlEventos("agenda", winter));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aDayTheServerDoesNotHaveShowsTheError() {
        // The sample data has no preset named missing, so the day's request fails.
        Calendario calendario = open("missing");
        // The day view's third child is treated as the error message; the wait ends once it
        // becomes visible.
        waitFor(() -> shownDay(calendario) != null && ((ViewGroup) shownDay(calendario).getView()).getChildAt(2).getVisibility() == View.VISIBLE);

        TextView message = (TextView) ((ViewGroup) shownDay(calendario).getView()).getChildAt(2);
        assertEquals(View.VISIBLE, message.getVisibility());
        // A failed load leaves the event list empty.
        assertTrue(shownDay(calendario).getEventosDeportivos().isEmpty());
    }
}
