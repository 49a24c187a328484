/*
 * Loads one day's sports events for a preset, groups them by tournament and shows them in a list
 * with a header row per tournament and ad slots of the subclass's type V. Loading starts the first
 * time the page is resumed while autoloading or visible. The response is parsed, filtered by
 * hasToShowEvent, turned into rows and handed to the inner adapter with the slots and their
 * positions. An identity map from each parsed event to its tournament is shared by parsing,
 * filtering, row building and binding. Event and odds clicks are tracked and open their address;
 * link clicks are only tracked.
 */
package com.ue.projects.framework.ueeventosdeportivos.fragments.agenda;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.Tournament;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.ueeventosdeportivos.holders.agenda.AgendaCiclismoViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.holders.agenda.AgendaEncuentroViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.holders.agenda.AgendaMotorViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.holders.agenda.AgendaTennisViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.listeners.AnalyticsListener;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ConnectionDataInterface;
import com.ue.projects.framework.ueeventosdeportivos.listeners.RequestListener;
import com.ue.projects.framework.ueeventosdeportivos.listeners.UEAgendaEncuentroClickListener;
import com.ue.projects.framework.ueeventosdeportivos.mapper.ResultadosMapper;
import com.ue.projects.framework.ueeventosdeportivos.parser.eventos.EventParser;
import com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils.ParserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sports events of one day of a preset, listed by competition: a header row per tournament,
 * then its events, with ad slots (huecos of type V) mixed in at the positions the subclass gives,
 * counted in rows (headers and events).
 * The day loads when the fragment is shown (ARG_AUTOLOAD_ITEM, or the page being visible).
 */
public abstract class UEResultadosAgendaFragment<V> extends Fragment implements UEAgendaEncuentroClickListener {

    /**
     * Argument keys: the day in milliseconds, the preset for the events address, and whether to
     * load without waiting to be the visible page (true when absent).
     */
    public static final String ARG_DATE = "ARG_DATE";
    public static final String ARG_PRESET = "ARG_PRESET";
    public static final String ARG_AUTOLOAD_ITEM = "ARG_AUTOLOAD_ITEM";

    /**
     * View types returned by the adapter; getViewTypeCount reports five, matching the values 0 to
     * 4.
     */
    private static final int TYPE_TOURNAMENT = 0;
    private static final int TYPE_ENCUENTRO = 1;
    private static final int TYPE_TENIS = 2;
    private static final int TYPE_MOTOR = 3;
    private static final int TYPE_CICLISMO = 4;

    /** Tournaments to show; all of them when null or empty. */
    protected List<Tournament> mTournamentsFilter;
    protected RecyclerView mRecyclerView;
    protected UEResultadoAgendaAdapter mAdapter;
    /**
     * Slots of the last list built, taken again from getHuecosList on every updateCMSList.
     */
    protected List<V> mListHuecos;
    protected boolean isFirstTime = true;

    private Calendar mDate;
    private String mPreset;
    private boolean mAutoLoad;
    /**
     * mLoading blocks a second request while one is pending. mLoaded marks that the day has been
     * shown, so later showings only track the view and refresh ads.
     */
    private boolean mLoading;
    private boolean mLoaded;
    private ProgressBar mProgress;
    private TextView mMessage;

    private final List<EventoDeportivo> mEventosDeportivos = new ArrayList<>();
    /**
     * Keyed by identity rather than equals, so two events that compare equal still keep their own
     * tournament.
     */
    private final Map<EventoDeportivo, Tournament> mTournamentOf = new IdentityHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDate = Calendar.getInstance();
        Bundle args = getArguments();
        if (args != null) {
            // A missing date falls back to now, and a missing autoload flag counts as true.
            mDate.setTimeInMillis(args.getLong(ARG_DATE, mDate.getTimeInMillis()));
            mPreset = args.getString(ARG_PRESET);
            mAutoLoad = args.getBoolean(ARG_AUTOLOAD_ITEM, true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new UEResultadoAgendaAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        // The layout is built in code: the list fills the frame, with progress and message views
        // centred over it and hidden until needed.
        root.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        root.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setVisibility(View.GONE);
        root.addView(mMessage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoload pages load on resume even when they are not the visible page of the pager.
        if (mAutoLoad || getUserVisibleHint()) {
            onShown();
        }
        if (mAdapter != null) {
            // Slots resume and pause with the fragment lifecycle, whether or not the page is
            // shown.
            mAdapter.resumeHuecos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pauseHuecos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        mAdapter = null;
        // Clearing the flags makes a rebuilt view load again, since its new adapter is empty; a
        // response arriving in between sees a null adapter and is dropped.
        mLoaded = false;
        mLoading = false;
    }

    /** The day is on screen: load it the first time, else count the page view and reload ads. */
    private void onShown() {
        // mLoaded stays false until a successful response reaches a live adapter, so after an
        // error the next showing tries again.
        if (!mLoaded) {
            loadData();
        } else {
            sendAnalytics();
            if (reloadAdsWhenVisibilityChanges()) {
                reloadAds();
            }
        }
    }

    //region DATA

    /** Asks the app's connection for the events of the day of this page. */
    protected void loadData() {
        // Calls made while a request is pending are ignored rather than queued.
        if (mLoading) {
            return;
        }
        UEDeportivosManager manager = UEDeportivosManager.Companion.getInstance();
        ConnectionDataInterface connection = manager.getConnectionsDataInterface();
        String url = manager.getUrlEventos(mPreset, mDate);
        // Without a connection or an address, the error shows at once and mLoaded stays false, so
        // a later showing tries again.
        if (connection == null || TextUtils.isEmpty(url)) {
            showError();
            return;
        }
        // The progress view shows, and any earlier error message hides, while the request runs.
        mLoading = true;
        mProgress.setVisibility(View.VISIBLE);
        mMessage.setVisibility(View.GONE);
        connection.getStringRequest(url, true, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                mLoading = false;
                // A null adapter means the view was destroyed during the request; the result is
                // discarded and mLoaded stays false, so the next view loads again.
                if (mAdapter != null) {
                    mLoaded = true;
                    updateCMSList(parseEventos(result));
                }
            }

            @Override
            public void onError(String error) {
                mLoading = false;
                if (mAdapter != null) {
                    showError();
                }
            }
        });
    }

    /**
     * Reads the events of the day ({"data": [event...]}, each with its sport, tournament and
     * sportEvent) and keeps those {@link #hasToShowEvent} accepts, grouped by tournament in the
     * order the tournaments first appear.
     */
    protected List<EventoDeportivo> parseEventos(String json) {
        Map<String, List<EventoDeportivo>> byTournament = new LinkedHashMap<>();
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject objEvent = data.optJSONObject(i);
                if (objEvent == null) {
                    continue;
                }
                JSONObject objSport = objEvent.optJSONObject("sport");
                // The sport id is 0 when the sport object is missing; events the parser returns as
                // null are skipped.
                EventoDeportivo event = EventParser.parseEvento(objEvent, objSport != null ? objSport.optInt("id") : 0);
                if (event == null) {
                    continue;
                }
                JSONObject objTournament = objEvent.optJSONObject("tournament");
                Tournament tournament = new Tournament(objTournament.optString("id"),
                        ParserUtils.getAlternateName(objTournament));
                // The tournament is recorded before hasToShowEvent runs, because the filter looks
                // it up in this map.
                mTournamentOf.put(event, tournament);
                if (hasToShowEvent(event)) {
                    setFlags(event);
                    // Grouping by tournament id in a LinkedHashMap keeps first-seen order: events
                    // A(t1), B(t2), C(t1) come out as A, C, B.
                    List<EventoDeportivo> events = byTournament.get(tournament.getId());
                    if (events == null) {
                        events = new ArrayList<>();
                        byTournament.put(tournament.getId(), events);
                    }
                    events.add(event);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON stops parsing; events already grouped are still returned.
            e.printStackTrace();
        }
        List<EventoDeportivo> result = new ArrayList<>();
        for (List<EventoDeportivo> events : byTournament.values()) {
            result.addAll(events);
        }
        return result;
    }

    /** Drivers without a picture get the flag of their nationality, when there is a flags URL. */
    private void setFlags(EventoDeportivo event) {
        String urlFlags = getUrlFlags();
        // Only grand prix events with results and a configured pattern are touched, and the
        // drivers are changed in place.
        if (!(event instanceof GranPremio) || TextUtils.isEmpty(urlFlags) || ((GranPremio) event).getResultados() == null) {
            return;
        }
        for (Piloto piloto : ((GranPremio) event).getResultados()) {
            if (TextUtils.isEmpty(piloto.getImageUrl()) && !TextUtils.isEmpty(piloto.getNacionalidad())) {
                // Example: the pattern "f_%s" with nationality X gives "f_X".
                piloto.setImageUrl(String.format(urlFlags, piloto.getNacionalidad()));
            }
        }
    }

    /**
     * Events of the tournaments of the filter (all when there is no filter), of the kinds the list
     * draws: matches, grand prix and stages.
     */
    public boolean hasToShowEvent(EventoDeportivo eventoDeportivo) {
        // Other event types are dropped even with no filter, because the adapter has view types
        // only for these.
        if (!(eventoDeportivo instanceof Encuentro || eventoDeportivo instanceof GranPremio || eventoDeportivo instanceof Etapa)) {
            return false;
        }
        if (mTournamentsFilter == null || mTournamentsFilter.isEmpty()) {
            return true;
        }
        // An event that parseEventos never recorded has no tournament here and is rejected
        // whenever a filter is set.
        Tournament tournament = mTournamentOf.get(eventoDeportivo);
        for (Tournament filter : mTournamentsFilter) {
            if (tournament != null && TextUtils.equals(filter.getId(), tournament.getId())) {
                return true;
            }
        }
        return false;
    }

    /** Shows the events (already grouped by tournament) with the ad slots of the subclass. */
    protected void updateCMSList(List<EventoDeportivo> data) {
        // The list is kept for getEventosDeportivos and for the row position helper, which must
        // see the same order as the rows.
        mEventosDeportivos.clear();
        mEventosDeportivos.addAll(data);
        mProgress.setVisibility(View.GONE);

        List<Object> rows = new ArrayList<>();
        Tournament previous = null;
        for (EventoDeportivo event : mEventosDeportivos) {
            Tournament tournament = mTournamentOf.get(event);
            // A header goes at the start and wherever the tournament id changes. An event without
            // a tournament gets a blank header of its own, and so does each one that follows it.
            if (previous == null || tournament == null || !TextUtils.equals(previous.getId(), tournament.getId())) {
                rows.add(tournament != null ? tournament : new Tournament("", ""));
            }
            previous = tournament;
            rows.add(event);
        }
        mListHuecos = getHuecosList();
        // Positions are asked for only when there are slots. They count rows including headers,
        // which getRealPositionByTournamentsAndEvents computes from event counts.
        Integer[] positions = mListHuecos != null && !mListHuecos.isEmpty() ? getHuecosPositions() : null;
        mAdapter.setRows(rows, mListHuecos, positions);
        mAdapter.notifyDataSetChanged();
        mMessage.setVisibility(View.GONE);
        // Slots start loading only after the rows are in the adapter.
        if (mListHuecos != null && !mListHuecos.isEmpty()) {
            startLoadHuecos();
        }
        // The view is counted here only for the visible page; other pages count it in onShown when
        // they come on screen.
        if (getUserVisibleHint()) {
            sendAnalytics();
        }
    }

    /**
     * Replaces any list feedback with the generic error text; rows already shown stay.
     */
    private void showError() {
        mProgress.setVisibility(View.GONE);
        mMessage.setText(R.string.mensaje_error_generico);
        mMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the live list rather than a copy; its content changes on each updateCMSList.
     */
    public List<EventoDeportivo> getEventosDeportivos() {
        return mEventosDeportivos;
    }

    /**
     * Rows taken by the first numEvents events together with their tournament headers; positions
     * past the last event count one row each.
     */
    public int getRealPositionByTournamentsAndEvents(int numEvents) {
        // Example: for events A(t1), B(t1), C(t2), numEvents 3 gives the rows H1 A B H2 C, so 5;
        // numEvents 5 gives 5 + 2 = 7.
        int rows = 0;
        int i = 0;
        Tournament previous = null;
        for (; i < numEvents && i < mEventosDeportivos.size(); i++) {
            Tournament tournament = mTournamentOf.get(mEventosDeportivos.get(i));
            // A header is counted exactly where updateCMSList adds one, so the two must change
            // together.
            if (i == 0 || previous == null || tournament == null || !TextUtils.equals(previous.getId(), tournament.getId())) {
                rows++;
            }
            previous = tournament;
            rows++;
        }
        return rows + (numEvents - i);
    }

    //endregion

    //region HUECOS

    public abstract List<V> getHuecosList();

    /**
     * Slot positions in rows, read only when getHuecosList returns a non-empty list.
     */
    public abstract Integer[] getHuecosPositions();

    /**
     * Slot class passed to the adapter's constructor and to each re-init of its rows.
     */
    public abstract Class<V> getHuecosClass();

    public abstract View getHuecoView(int viewType, V hueco, ViewGroup parent);

    public abstract void pauseHueco(View view);

    public abstract void resumeHueco(View view);

    /**
     * By default nothing starts; reloadHueco and the adapter route slot loading here.
     */
    protected void startLoadHueco(View view, V hueco) {
    }

    public boolean hasToPreload(V hueco) {
        // By default slots don't preload, never count as loaded and don't refresh; the adapter
        // asks through the forwarding methods below.
        return false;
    }

    /**
     * By default a reload is a fresh start of the same slot.
     */
    public void reloadHueco(ViewGroup viewGroup, V hueco) {
        startLoadHueco(viewGroup, hueco);
    }

    public boolean isHuecoLoaded(View view, V hueco) {
        return false;
    }

    public boolean hasToRefresh(V hueco) {
        return false;
    }

    public void startLoadHuecos() {
        if (mAdapter != null) {
            mAdapter.startLoadHuecos();
        }
    }

    /**
     * When true, each later showing of a loaded page refreshes the visible slots.
     */
    protected boolean reloadAdsWhenVisibilityChanges() {
        return false;
    }

    /** Reloads the visible slots whose refresh time has passed. */
    protected void reloadAds() {
        if (mAdapter != null) {
            mAdapter.updateHuecosVisibility(mRecyclerView, UEDeportivosManager.Companion.getInstance().getAdsRefreshTime());
        }
    }

    /** Pattern (one %s, the country) of the flag picture of drivers without a picture. */
    protected String getUrlFlags() {
        // Null turns off flag pictures in setFlags.
        return null;
    }

    protected abstract void sendAnalytics();

    //endregion

    //region CLICKS

    @Override
    public void onEventClickListener(String name, String competitionName, String localName, String visitorName,
                                     String url, String urlCronica, String urlPrevia, int codigoDeporteUnificado,
                                     String eventId) {
        // The common parameters from the analytics listener are merged first and overwritten by
        // these. The event label falls back to "local - visitor" when the name is empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("competition", competitionName);
        params.put("event", TextUtils.isEmpty(name) ? localName + " - " + visitorName : name);
        params.put("event_id", eventId);
        track("agenda_event", params);
        // The app opens its own event pages (live, chronicle) from their web address.
        open(url, true);
    }

    @Override
    public void onCuotaClickListener(String competitionName, String localName, String visitorName, String cuotasLink) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("competition", competitionName);
        params.put("event", localName + " - " + visitorName);
        track("agenda_bets", params);
        // Odds addresses open in any app able to handle them.
        open(cuotasLink, false);
    }

    @Override
    public void onEnlaceClickListener(String name, String idParent, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("link", name);
        params.put("link_id", id);
        // Links are only tracked; no address is opened.
        track("agenda_link", params);
    }

    private void track(String key, Map<String, Object> params) {
        AnalyticsListener analytics = UEDeportivosManager.Companion.getInstance().getAnalyticsInterface();
        Context context = getContext();
        // Tracking is skipped with no analytics listener, or once the fragment is detached from
        // its context.
        if (analytics != null && context != null) {
            HashMap<String, Object> data = analytics.createCommonTrackParams(context);
            data.putAll(params);
            analytics.trackAction(context, key, data);
        }
    }

    private void open(String url, boolean inApp) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (inApp) {
            // Limiting the intent to this app's package makes its own activities handle the
            // address; if none does, the catch tries once more without the limit.
            intent.setPackage(context.getPackageName());
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only the in-app attempt falls back; a failed open in any app is ignored, so the
            // recursion stops after one retry.
            if (inApp) {
                open(url, false);
            }
        }
    }

    //endregion

    /**
     * Rows of the day: tournament headers and events, in the given order, with the ad slots.
     */
    public class UEResultadoAgendaAdapter extends SectionablePublicidadRecyclerAdapter<Object, V> {

        private final Context context;

        UEResultadoAgendaAdapter(Context context) {
            // The slot class comes from the outer fragment, so the subclass must be able to return
            // it while the view is being created.
            super(context, Object.class, UEResultadosAgendaFragment.this.getHuecosClass());
            this.context = context;
        }

        void setRows(List<Object> rows, List<V> huecos, Integer[] positions) {
            // Re-initialises the parent adapter with new rows, slots and positions; the caller
            // notifies the change afterwards.
            init(context, rows, huecos, Object.class, UEResultadosAgendaFragment.this.getHuecosClass(), positions);
        }

        /** The tournament headers are rows of their own, so no section is added. */
        @Override
        public boolean isTheSameSection(Object previous, Object item) {
            return true;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            Object item = getItem(position);
            // Order matters only for an item that matches more than one test. Anything else,
            // tournament headers included, falls to TYPE_TOURNAMENT.
            if (item instanceof PartidoTenis) {
                return TYPE_TENIS;
            } else if (item instanceof Encuentro) {
                return TYPE_ENCUENTRO;
            } else if (item instanceof GranPremio) {
                return TYPE_MOTOR;
            } else if (item instanceof Etapa) {
                return TYPE_CICLISMO;
            }
            return TYPE_TOURNAMENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            // No section holder is built, because every item counts as the same section.
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ENCUENTRO:
                    // Each event type uses its holder's own factory; the tennis one is reached
                    // through a companion object.
                    return AgendaEncuentroViewHolder.onCreate(parent);
                case TYPE_TENIS:
                    return AgendaTennisViewHolder.Companion.onCreate(parent);
                case TYPE_MOTOR:
                    return AgendaMotorViewHolder.onCreate(parent);
                case TYPE_CICLISMO:
                    return AgendaCiclismoViewHolder.onCreate(parent);
                default:
                    // Header view; unknown view types also land here.
                    return new TournamentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_header, parent, false));
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Object sectionItem) {
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Object item) {
            UEAgendaEncuentroClickListener listener = UEResultadosAgendaFragment.this;
            // The holder type, not the item, picks the branch; the casts rely on
            // getItemViewTypeCustomization having matched the item to this holder.
            if (holder instanceof TournamentViewHolder) {
                ((TournamentViewHolder) holder).name.setText(((Tournament) item).getName());
            } else if (holder instanceof AgendaTennisViewHolder) {
                ((AgendaTennisViewHolder) holder).onBind((PartidoTenis) item, null, listener);
            } else if (holder instanceof AgendaEncuentroViewHolder) {
                // The match row shows its tournament name from the shared map. The event is
                // wrapped in a one-item list because the mapper works on lists, and index 0 is
                // read back.
                Tournament tournament = mTournamentOf.get(item);
                ((AgendaEncuentroViewHolder) holder).onBind(
                        ResultadosMapper.encuentroToEncuentroVista(context, new ArrayList<>(Collections.singletonList((Encuentro) item)), 0).get(0),
                        tournament != null ? tournament.getName() : null, null, listener);
            } else if (holder instanceof AgendaMotorViewHolder) {
                ((AgendaMotorViewHolder) holder).onBind(position, (GranPremio) item, null, listener);
            } else if (holder instanceof AgendaCiclismoViewHolder) {
                ((AgendaCiclismoViewHolder) holder).onBind((Etapa) item, null, listener);
            }
        }

        @Override
        public View getHuecoView(int position, V hueco, ViewGroup parent) {
            // This and the slot methods below forward to the fragment, where the subclass supplies
            // the behaviour.
            return UEResultadosAgendaFragment.this.getHuecoView(position, hueco, parent);
        }

        @Override
        public void startLoadHueco(View huecoView, V hueco) {
            UEResultadosAgendaFragment.this.startLoadHueco(huecoView, hueco);
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, V hueco) {
            return UEResultadosAgendaFragment.this.isHuecoLoaded(huecoView, hueco);
        }

        @Override
        public boolean hasToRefresh(V hueco) {
            return UEResultadosAgendaFragment.this.hasToRefresh(hueco);
        }

        @Override
        public boolean hasToPreload(V hueco) {
            return UEResultadosAgendaFragment.this.hasToPreload(hueco);
        }

        @Override
        public void reloadHueco(ViewGroup huecoView, V hueco) {
            UEResultadosAgendaFragment.this.reloadHueco(huecoView, hueco);
        }

        @Override
        public void pauseHueco(View huecoView) {
            UEResultadosAgendaFragment.this.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            UEResultadosAgendaFragment.this.resumeHueco(huecoView);
        }
    }

    /** Header row of a tournament. */
    private static class TournamentViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TournamentViewHolder(View itemView) {
            super(itemView);
            // The header layout must contain a TextView with this id.
            name = itemView.findViewById(R.id.agenda_section);
        }
    }
}
