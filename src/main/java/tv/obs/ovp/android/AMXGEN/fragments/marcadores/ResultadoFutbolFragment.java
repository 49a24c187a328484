/*
 * Shows one football competition's results for a single round ("jornada") in a sectioned list that
 * also carries ad slots, with buttons to step to the previous or next round. onViewCreated starts
 * GetCompetitionDataAsynctask, which loads competition data as JSON. On success it chains into
 * launchGetJornadaData, which builds a round URL from mJornadaId, and
 * GetResultadosJornadaAsynctask parses that round's XML into mCompeticionEventos. populate then
 * maps the matches into ResultadoFutbolAdapter, which calls back into the fragment's protected
 * hooks. Shared state (mCompeticionEventos, mJornadaId, loaded, mIsActive, tracked) decides
 * whether a view refetches, repopulates or sends analytics again.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;
import java.util.Locale;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.DirectoDetailActivity;
import tv.obs.ovp.android.AMXGEN.datatypes.agenda.AgendaItem;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.Encuentro;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EncuentroVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.agenda.AgendaViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.futbol.EncuentroProximoViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.futbol.EncuentroSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.futbol.EncuentroViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.futbol.OnEncuentroClickListener;
import tv.obs.ovp.android.AMXGEN.mapper.ResultadosMapper;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class ResultadoFutbolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnEncuentroClickListener {

    /**
     * View-type codes returned by getItemViewTypeCustomization and read back in
     * onCreateViewHolderItem: 0 builds an EncuentroViewHolder, and any other value builds an
     * EncuentroProximoViewHolder.
     */
    private static final int ENCUENTRO_EMPEZADO_ITEM = 0;
    private static final int ENCUENTRO_PROXIMO_ITEM = 1;
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    private static final String KEY_COMPETICION_EVENTOS = "key_competicion_eventos";
    private static final String KEY_JORNADA_ID = "key_jornada_id";

    /**
     * Set true only at the end of a successful populate; setUserVisibleHint needs it before
     * tracking, and fragmentBecomeActive repopulates while it is false.
     */
    private boolean loaded;

    private MenuItem mMenuItem;

    /**
     * populate does nothing until this is true; it comes from the autoload argument or from
     * fragmentBecomeActive.
     */
    private boolean mIsActive;

    private Button mJornadaAnterior;

    private Button mJornadaSiguiente;
    private RecyclerView mRecyclerView;
    private View mErrorView;
    private View mProgressView;
    private SwipeRefreshLayout refreshContainer;
    private CompeticionEventos mCompeticionEventos;
    private FrameLayout mHeader;
    private TextView mHeaderTextView;
    /**
     * Set true only in launchGetCompetitionData, and stays true across the chained round task
     * until that task finishes or either task is cancelled.
     */
    private boolean mIsAsyncTaskRunning;

    private ResultadoFutbolAdapter mResultadoFutbolAdapter;
    private GetCompetitionDataAsynctask mGetCompetitionDataAsynctask = null;
    private GetResultadosJornadaAsynctask mGetgranPremioAsynctask = null;
    /**
     * 0 means "current round" when launchGetJornadaData builds the URL; after each round load it
     * is replaced by the numeric round id the server returns.
     */
    private Integer mJornadaId = 0;
    /**
     * Read by populate to decide whether to send analytics right away.
     */
    private boolean mIsVisibleToUser = true;

    /**
     * Called by both match view holders, because onBindViewHolderItem passes this fragment as
     * their listener; opens the live-detail screen with the match URL, the competition's nav title
     * and the date as extras.
     */
    @Override
    public void onPartidoFutbolClick(String urlDirecto, String fecha) {

        Bundle bundle = new Bundle();
        bundle.putString("arg_url_directo", urlDirecto);
        bundle.putString("arg_competicion", mMenuItem.getTitleNav());
        bundle.putString("arg_fecha", fecha);

        Intent intent = new Intent(getContext(), DirectoDetailActivity.class);
        intent.putExtras(bundle);

        ActivityCompat.startActivity(getActivity(), intent, null);
    }

    /**
     * Arguments travel in the Bundle so that a fragment the framework recreates gets the same menu
     * item and autoload flag.
     */
    public static ResultadoFutbolFragment newInstance(MenuItem menuItem, boolean autoload){
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MENU_ITEM, menuItem);
        bundle.putBoolean(ARG_AUTO_LOAD, autoload);
        ResultadoFutbolFragment fragment = new ResultadoFutbolFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework needs this public no-arg constructor to recreate the fragment; newInstance
     * supplies its state.
     */
    public ResultadoFutbolFragment(){}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mMenuItem = bundle.getParcelable(ARG_MENU_ITEM);

            // Only ever raises the flag, so a true value set earlier through fragmentBecomeActive
            // is never reset by an autoload value of false.
            if (!mIsActive)
                mIsActive = bundle.getBoolean(ARG_AUTO_LOAD);

        }

        // Restoring the competition and the round lets onViewCreated call populate without going
        // to the network again.
        if (savedInstanceState != null) {
            mCompeticionEventos = savedInstanceState.getParcelable(KEY_COMPETICION_EVENTOS);
            mJornadaId = savedInstanceState.getInt(KEY_JORNADA_ID, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_resultados_futbol, container, false);
        mErrorView = rootView.findViewById(R.id.fragment_resultados_futbol_error);
        mProgressView = rootView.findViewById(R.id.fragment_resultados_futbol_progress);
        mHeaderTextView = (TextView) rootView.findViewById(R.id.resultado_header_jornada_nombre);
        mHeader = (FrameLayout) rootView.findViewById(R.id.resultado_header);
        mJornadaAnterior = (Button) rootView.findViewById(R.id.resultado_header_jornada_anterior);
        mJornadaSiguiente = (Button) rootView.findViewById(R.id.resultado_header_jornada_siguiente);

        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_resultados_futbol_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_resultados_futbol_container);

        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header colour depends on the menu section id, so mMenuItem must already be set from
        // the arguments in onCreate.
        mHeader.setBackgroundColor(getContext().getResources().getColor(Utils.getColorFromSection(mMenuItem.getId())));

        // With no data, the fetch chain starts and ends in populate; with restored data, the list
        // is rebuilt straight away.
        if (mCompeticionEventos == null)
            launchGetCompetitionData();
        else
            populate();

        mJornadaAnterior.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                try
                {
                    // Decrements only while above zero, so mJornadaId never goes negative;
                    // resetting tracked lets the new round's view be reported once it loads.
                    if (mJornadaId > 0) {
                        mJornadaId--;
                    }

                    tracked = false;
                    launchGetJornadaData();
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }

            }
        });

        mJornadaSiguiente.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                try
                {
                    // No upper bound is checked here; updateArrows hides this button once the
                    // loaded round equals the competition's total.
                    mJornadaId++;
                    tracked = false;
                    launchGetJornadaData();
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onPause() {
        // Pauses the banner views inside the ad slots while the fragment is not in the foreground;
        // onResume resumes them.
        if (mResultadoFutbolAdapter != null)
            mResultadoFutbolAdapter.pauseHuecos();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResultadoFutbolAdapter != null)
            mResultadoFutbolAdapter.resumeHuecos();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated fragment can populate from this state instead of fetching
        // again.
        outState.putParcelable(KEY_COMPETICION_EVENTOS, mCompeticionEventos);
        outState.putInt(KEY_JORNADA_ID, mJornadaId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the page tracks only after data has loaded; hiding it resets tracked so the next
        // show is counted again.
        mIsVisibleToUser = isVisibleToUser;

        if (isVisibleToUser && loaded) {
            analiticaStart();
        } else {
            tracked = false;
        }
    }

    @Override
    public void fragmentBecomeActive(String pName, String pUrl) {
        super.fragmentBecomeActive(pName, pUrl);
        mIsActive = true;
        // Repopulates only if nothing is loaded and no fetch is running; populate still returns
        // early when mCompeticionEventos has no events.
        if (!loaded && !mIsAsyncTaskRunning) {
            populate();
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }


    @Override
    public void onRefresh()
    {
        // A swipe restarts the whole chain from the competition data; the spinner is stopped in
        // either task's onPostExecute.
        launchGetCompetitionData();
    }

    @Override
    public void analiticaStart()
    {
        if (getActivity() != null)
        {
            if (!tracked)
            {
                String componentId = mMenuItem.getIdAnalitica();

                String jornada = String.format(Locale.getDefault(), "jornada-%d", mJornadaId);
                if (!TextUtils.isEmpty(jornada))
                    componentId = componentId + "/" + jornada;

                String[] analiticaTags = Utils.getAnaliticaTags(componentId);
                if (analiticaTags != null)
                {
                    UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
                    if (omnitureTracker != null)
                    {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                        // Sends a page view with the default preferences, the app version name,
                        // the tags and the fixed type "clasificados"; the other parameters are
                        // left null or false.
                        omnitureTracker.trackData(omnitureTracker.createTrackParams(prefs, Utils.getAppVersionName(getContext()), analiticaTags,
                                null, null, null, null,
                                "clasificados", null, null, null, null, null, false, false));
                    }

                    tracked = true;
                }
            }
        }
    }

    /**
     * Runs only when active and the events list exists. It builds a fresh adapter each time,
     * mapping Encuentro to EncuentroVista with the number of match parts taken from the menu
     * item's action type, together with the ad items and their positions.
     */
    private void populate() {
        if (mIsActive) {

            if (mIsVisibleToUser)
                analiticaStart();

            if (mCompeticionEventos != null && mCompeticionEventos.getEventos() != null) {
                mResultadoFutbolAdapter = new ResultadoFutbolAdapter(getContext(), ResultadosMapper.encuentroToEncuentroVista((List<Encuentro>) mCompeticionEventos.getEventos(), Utils.getNumPartes(mMenuItem.getActionType())), getHuecosList(), getHuecosPositions());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mResultadoFutbolAdapter);

                // The header holds an optional "phase - " prefix, which is skipped when the phase
                // id is "00" or "0", followed by either the round's name or the marcador_jornadas
                // label plus the round id. For example, a phase named "Liguilla" with id "2" and
                // an unnamed round "7" gives "Liguilla - " + label + " 7".
                if (mCompeticionEventos != null) {
                    String presentacion = "";

                    if (mCompeticionEventos.getFase() != null &&  !TextUtils.isEmpty(mCompeticionEventos.getFase().getNombre()) && !TextUtils.equals("00", mCompeticionEventos.getFase().getId()) && !TextUtils.equals("0", mCompeticionEventos.getFase().getId()))  {
                        presentacion += String.format("%s - ", mCompeticionEventos.getFase().getNombre());
                    }

                    if (mCompeticionEventos.getJornada() != null && TextUtils.isEmpty(mCompeticionEventos.getJornada().getName())) {
                        presentacion += String.format("%s %s",getContext().getString(R.string.marcador_jornadas),   mCompeticionEventos.getJornada().getId());
                    } else if (mCompeticionEventos.getJornada() != null && !TextUtils.isEmpty(mCompeticionEventos.getJornada().getName())) {
                        presentacion += mCompeticionEventos.getJornada().getName();
                    }

                    mHeaderTextView.setText(presentacion);
                }

                // A second call here; the tracked flag stops it from sending twice when the
                // visible-user call above already tracked.
                analiticaStart();
                showContentView();
                // Marking the fragment loaded stops fragmentBecomeActive from rebuilding it and
                // lets setUserVisibleHint track.
                loaded = true;
            }
        }
    }

    /**
     * The three show* helpers pass the same three views to changeVisibility and differ only in
     * which view comes first.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        // Clears the header so the previous round's title is not left above the error view.
        mHeaderTextView.setText("");
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     * Ad items for this section come from AdHelper, keyed by the menu id, the ad model and the web
     * URL.
     */
    protected List<UEAdItem> getHuecosList()
    {
        return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    /**
     * Replaces only the first -1 position with 0 and stops, so [-1, 5, -1] becomes [0, 5, -1].
     */
    protected Integer[] getHuecosPositions()
    {
        Integer[] listPositions = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());

        for (int i = 0, size = listPositions.length; i < size; i++)
        {
            if (listPositions[i] == -1)
            {
                listPositions[i] = 0;
                break;
            }
        }

        return listPositions;
    }

    protected View getHuecoView(final UEAdItem adItem, ViewGroup parentView)
    {
        return getDefaultHuecoView(adItem, parentView);
    }

    /**
     * Views without a bannerview child are skipped, so a null lookup is tolerated.
     */
    protected void resumeHueco(View view)
    {
        UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null)
        {
            bannerView.resume();
        }
    }

    protected void pauseHueco(View view)
    {
        UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null)
        {
            bannerView.pause();
        }
    }

    /**
     * This overload binds only AgendaViewHolder instances; the adapter calls the EncuentroVista
     * overload further down.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, AgendaItem agendaItem)
    {
        if (viewHolder instanceof AgendaViewHolder)
        {
            AgendaViewHolder agendaViewHolder = (AgendaViewHolder) viewHolder;
            agendaViewHolder.onBind(agendaItem);
        }
    }

    /**
     * Two matches belong to the same date section when their date strings are equal; a null first
     * match never matches.
     */
    protected boolean isTheSameSection(EncuentroVista encuentro1, EncuentroVista encuentro2)
    {
        return encuentro1 != null && TextUtils.equals(encuentro1.getFecha(), encuentro2.getFecha());
    }

    /**
     * Inflates the banner layout with no parent. A loaded ad makes the banner visible and
     * refreshes the whole adapter so the row is laid out again. A failed load hides the banner and
     * asks the adapter to collapse that slot.
     */
    protected View getDefaultHuecoView(UEAdItem adItem, ViewGroup parentView)
    {
        LayoutInflater layoutInflater = mResultadoFutbolAdapter.getInflater();
        View view = layoutInflater.inflate(R.layout.dfp_roba_list_item, null);
        UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        AdHelper.getInstance().showAds(bannerView, adItem, false, new OnBannerViewListener()
        {
            @Override
            public void onBannerViewAdLoaded()
            {
                bannerView.setVisibility(View.VISIBLE);
                if (mResultadoFutbolAdapter != null)
                    mResultadoFutbolAdapter.notifyDataSetChanged();

            }


            @Override
            public void onBannerViewAdFailedToLoad(int i)
            {
                bannerView.setVisibility(View.GONE);
                if (mResultadoFutbolAdapter != null)
                    mResultadoFutbolAdapter.hideHueco(adItem, parentView);

            }
        });
        return view;
    }

    /**
     * Status id "0" marks a match that has not started; any other value, null included, is treated
     * as started.
     */
    protected int getItemViewTypeCustomization(EncuentroVista encuentro, int position)
    {
        int viewType = ENCUENTRO_EMPEZADO_ITEM;

        if (TextUtils.equals(encuentro.getEstadoId(), "0"))
            viewType = ENCUENTRO_PROXIMO_ITEM;

        return viewType;
    }

    protected void onBindViewHolderSection(EncuentroSectionViewHolder sectionViewHolder, EncuentroVista encuentro)
    {
        // Section rows show the match's unified sport code, the menu section id and the date that
        // groups the matches.
        sectionViewHolder.onBind(encuentro.getCodigoDeporteUnificado(), mMenuItem.getId(), encuentro.getFecha());
    }

    /**
     * Both holder types get this fragment as their click listener, which routes taps to
     * onPartidoFutbolClick.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, EncuentroVista encuentro)
    {
        if (viewHolder instanceof EncuentroViewHolder)
        {
            EncuentroViewHolder encuentroViewHolder = (EncuentroViewHolder) viewHolder;
            encuentroViewHolder.onBind(encuentro, this);
        }
        else if (viewHolder instanceof EncuentroProximoViewHolder)
        {
            EncuentroProximoViewHolder headerViewHolder = (EncuentroProximoViewHolder) viewHolder;
            headerViewHolder.onBind(encuentro, this);
        }
    }

    @NonNull
    protected EncuentroSectionViewHolder onCreateViewHolderSection(ViewGroup parent)
    {
        return EncuentroSectionViewHolder.onCreate(parent);
    }

    /**
     * Any view type other than ENCUENTRO_EMPEZADO_ITEM builds the upcoming-match holder.
     */
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ENCUENTRO_EMPEZADO_ITEM)
        {
            viewHolder =  EncuentroViewHolder.onCreate(parent, mMenuItem.getTitleNav(), mMenuItem.getId());

        }
        else
        {
            viewHolder = EncuentroProximoViewHolder.onCreate(parent, mMenuItem.getTitleNav());
        }

        return viewHolder;
    }

    /**
     * First step of the load chain: fetches the competition data from the menu item's JSON URL and
     * parses it. On success it does not reset mIsAsyncTaskRunning, because the round task it
     * starts does that.
     */
    private class GetCompetitionDataAsynctask extends AsyncTask<String, Void, CompeticionEventos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionEventos doInBackground(String... params) {
            // CacheType.NONE with the standard cache policy; the call runs on a pool thread, off
            // the main thread.
            String strJSONVideoList = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionEventos(strJSONVideoList);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionEventos competicionEventos) {
            super.onCancelled(competicionEventos);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionEventos result) {
            // A task superseded by a newer call to launchGetCompetitionData drops its result here.
            if (isCancelled()) return;

            // Clearing first means a failed load leaves no stale competition, so a later
            // onViewCreated fetches again instead of showing old data.
            mCompeticionEventos = null;
            // Views are touched only while the fragment is attached.
            if (isAdded()) {
                if (result != null) {
                    mCompeticionEventos = result;
                    launchGetJornadaData();
                } else {
                    showErrorView();
                }

                if (refreshContainer != null)
                    refreshContainer.setRefreshing(false);
            }
        }
    }

    /**
     * Cancels the previous task so that only the newest request's result is used; the thread-pool
     * executor lets this task run alongside the round task.
     */
    private void launchGetCompetitionData() {
        mIsAsyncTaskRunning = true;
        if (mGetCompetitionDataAsynctask != null) {
            mGetCompetitionDataAsynctask.cancel(true);
        }

        mGetCompetitionDataAsynctask = new GetCompetitionDataAsynctask();
        mGetCompetitionDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private class GetResultadosJornadaAsynctask extends AsyncTask<String, Void, CompeticionEventos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionEventos doInBackground(String... params) {
            String strXMLVideoList = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

            // A missing response becomes a null result, and onPostExecute turns that into the
            // error view.
            if (strXMLVideoList == null)
                return null;

            // Parses the round's XML on top of the current mCompeticionEventos, so the competition
            // data has to be loaded before this task runs.
            return ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseEncuentros(strXMLVideoList, mCompeticionEventos);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onCancelled(CompeticionEventos competicionEventos) {
            super.onCancelled(competicionEventos);
            mIsAsyncTaskRunning = false;
        }

        @Override
        protected void onPostExecute(CompeticionEventos result) {
            if (isCancelled()) return;

            if (isAdded()) {
                if (result != null) {
                    mCompeticionEventos = result;
                    // Only an all-digit round id replaces mJornadaId, so "12" sets 12 and updates
                    // the arrows; an empty or non-numeric id leaves both unchanged.
                    if (mCompeticionEventos.getJornada() != null && !TextUtils.isEmpty(mCompeticionEventos.getJornada().getId()) && TextUtils.isDigitsOnly(mCompeticionEventos.getJornada().getId())) {
                        mJornadaId = Integer.parseInt(mCompeticionEventos.getJornada().getId());
                        updateArrows();
                    }

                    // An inactive fragment keeps the data and is populated later through
                    // fragmentBecomeActive.
                    if (mIsActive)
                        populate();
                } else {
                   showErrorView();
                }

                if (refreshContainer != null)
                    refreshContainer.setRefreshing(false);
            }
            // Reset even when the fragment is detached, so fragmentBecomeActive is not blocked for
            // good.
            mIsAsyncTaskRunning = false;
        }
    }

    /**
     * Without a current-round URL, the round template's placeholder gets "jornada_actual" for
     * round 0 or the number as a string. Otherwise round 0 uses the current-round URL and other
     * rounds format the template with the integer, so round 3 yields the template filled with 3.
     * With no competition loaded, an empty URL is passed.
     */
    private void launchGetJornadaData() {
        if (mGetgranPremioAsynctask != null) {
            mGetgranPremioAsynctask.cancel(true);
        }

        String url = "";

        if (mCompeticionEventos != null) {
            if (TextUtils.isEmpty(mCompeticionEventos.getUrlActual())) {
                String jornada = mJornadaId == 0 ? "jornada_actual" : mJornadaId.toString();
                url = String.format(mCompeticionEventos.getUrlJornada(), jornada);
            } else {
                if (mJornadaId == 0) {
                    url = mCompeticionEventos.getUrlActual();
                } else {
                    url = String.format(mCompeticionEventos.getUrlJornada(), mJornadaId);
                }
            }

            LogUtils.debug("UE", url);
        }
        mGetgranPremioAsynctask = new GetResultadosJornadaAsynctask();
        mGetgranPremioAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Round 1 hides the previous button and the round equal to getNumTotalEventos hides the next
     * button; any other value, 0 included, shows both.
     */
    private void updateArrows() {
        if (mJornadaId == 1) {
            mJornadaAnterior.setVisibility(View.GONE);
            mJornadaSiguiente.setVisibility(View.VISIBLE);
        } else if (mJornadaId.intValue() == mCompeticionEventos.getNumTotalEventos())   {
            mJornadaAnterior.setVisibility(View.VISIBLE);
            mJornadaSiguiente.setVisibility(View.GONE);
        } else {
            mJornadaAnterior.setVisibility(View.VISIBLE);
            mJornadaSiguiente.setVisibility(View.VISIBLE);
        }
    }

    private int getColorDividerResource()
    {
        return R.color.gray_2;
    }

    protected int getDividerHeight()
    {
        return 1;
    }

    /**
     * Sectioned list of EncuentroVista rows with UEAdItem slots inserted at the given positions;
     * every hook delegates to the fragment's protected methods so that behaviour can be overridden
     * there.
     */
    private class ResultadoFutbolAdapter extends SectionablePublicidadRecyclerAdapter<EncuentroVista, UEAdItem> {

        private ResultadoFutbolAdapter(@NonNull Context context, List<EncuentroVista> agendaList, List<UEAdItem> huecosList, Integer... posicionesHuecos) {
            super(context, agendaList, huecosList, EncuentroVista.class, UEAdItem.class, posicionesHuecos);
        }

        @Override
        public boolean isTheSameSection(EncuentroVista encuentro1, EncuentroVista encuentro2) {
            return ResultadoFutbolFragment.this.isTheSameSection(encuentro1, encuentro2);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return ResultadoFutbolFragment.this.onCreateViewHolderItem(parent, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ResultadoFutbolFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, int position, EncuentroVista encuentro) {
            ResultadoFutbolFragment.this.onBindViewHolderItem(viewHolder, encuentro);
        }

        /**
         * Started-match holders are unbound when recycled, so a reused row drops its previous
         * match.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof EncuentroViewHolder) {
                ((EncuentroViewHolder) holder).onUnBind();
            }
        }

        @Override
        public View getHuecoView(int position, UEAdItem huecoItem, ViewGroup parentView) {
            return ResultadoFutbolFragment.this.getHuecoView(huecoItem, parentView);
        }

        @Override
        public void startLoadHueco(View view, UEAdItem item) {

        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, int position, EncuentroVista encuentro) {
            // The cast holds because onCreateViewHolderSection always returns an
            // EncuentroSectionViewHolder.
            ResultadoFutbolFragment.this.onBindViewHolderSection((EncuentroSectionViewHolder) viewHolder, encuentro);
        }

        @Override
        public void pauseHueco(View view)
        {
            ResultadoFutbolFragment.this.pauseHueco(view);
        }

        @Override
        public void resumeHueco(View view)
        {
            ResultadoFutbolFragment.this.resumeHueco(view);
        }

        @Override
        public int getItemViewTypeCustomization(int position)
        {
            // Passes the row's EncuentroVista to the fragment, which picks started or upcoming
            // from the status id.
            return ResultadoFutbolFragment.this.getItemViewTypeCustomization((EncuentroVista) getItem(position), position);
        }

        @Override
        public int getViewTypeCount()
        {
           return 3;
        }

    }


}
