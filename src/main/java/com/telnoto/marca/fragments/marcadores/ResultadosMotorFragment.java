/*
 * Loads a competition's motor-racing events from the menu item's JSON URL on a background task and
 * shows only the GranPremio entries in a RecyclerView adapter that also holds ad slots. When a row
 * is first bound it starts a second task for that event's XML detail, which copies the detail into
 * the shared GranPremio object. That task then marks the row finished and rebinds the list. Two
 * flag lists, indexed by a row's position in the filtered GranPremio list, track which detail
 * requests have started and which have finished. Those lists are rebuilt after each successful
 * list load. A "show more" callback toggles positions in mExpandedList, which the holder reads
 * when binding.
 */
package com.telnoto.marca.fragments.marcadores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.holders.resultados.motor.OnShowMorePilotosClickListener;
import com.telnoto.marca.holders.resultados.motor.ResultadoMotorViewHolder;
import com.telnoto.marca.parser.directos.detalle.DirectosDetalleParser;
import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultadosMotorFragment extends ResultadosFragment implements OnShowMorePilotosClickListener {

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";

    /**
     * Set to true when a row's detail request is launched, so each row fetches at most once per
     * list load.
     */
    private ArrayList<Boolean> petitionProgress = new ArrayList<>();
    /**
     * Set by the detail task when its request ends, with or without a result, and passed to the
     * holder on bind.
     */
    private ArrayList<Boolean> petitionFinished = new ArrayList<>();

    /**
     * Last parsed competition. It stays null until a load succeeds and is set back to null
     * whenever a non-cancelled list task returns.
     */
    private CompeticionEventos mGranPremios;
    /**
     * Kept so that a new load can cancel the one still running.
     */
    private GetResultadosAsynctask mGetResultadosAsynctask = null;

    /**
     * Holds original list positions, not adapter positions. It lives in the fragment, so
     * rebuilding the adapter in populate keeps the expanded state.
     */
    private ArrayList<Integer> mExpandedList = new ArrayList<>();

    public static ResultadosMotorFragment newInstance(MenuItem menuItemParam, boolean autoload){
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM,menuItemParam);
        args.putBoolean(ARG_AUTO_LOAD,autoload);
        ResultadosMotorFragment fragment = new ResultadosMotorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtenemos posibles parametros que hayan sido pasados
        Bundle arguments = getArguments();
        if (arguments != null ) {
            mMenuItem = arguments.getParcelable(ARG_MENU_ITEM);

            // The argument can only switch the fragment on. A fragment that is already active is
            // never deactivated by autoload being false.
            if(!mIsActive)
                mIsActive = arguments.getBoolean(ARG_AUTO_LOAD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resultados_motor, container, false);

        mErrorView = view.findViewById(R.id.fragment_resultados_motor_error);
        mProgressView = view.findViewById(R.id.fragment_resultados_motor_progress);

        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_resultados_motor_refresh_container);
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = view.findViewById(R.id.fragment_resultados_motor_container);
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), 1, R.color.gray_2, 1));
        // With no item animator, the notifyItemChanged call from the show-more callback rebinds
        // the row in place without a change animation.
        mRecyclerView.setItemAnimator(null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the view is recreated while parsed data is still held, the adapter is rebuilt from it
        // instead of fetching again.
        if (mGranPremios == null) {
            launchGetFasesData();
        } else {
            populate();
        }
    }

    @Override
    public void onRefresh() {
        launchGetFasesData();
    }

    @Override
    public void onShowMorePilotosClick(int position, int positionAdapter) {
        ((GranPremioAdapter)mResultadosAdapter).toogleExpanded(position);
        mResultadosAdapter.notifyItemChanged(positionAdapter);
        mRecyclerView.scrollToPosition(positionAdapter - 1);
    }

    /**
     *
     * Logic methods
     *
     */

    @Override
    protected void populate() {
        // Does nothing until the fragment is active and a list has loaded. Each call builds a
        // fresh adapter from the current data.
        if (mIsActive && mGranPremios != null && mGranPremios.getEventos() != null) {
            ArrayList<GranPremio> granPremios = getGranPremios();
            mResultadosAdapter = new GranPremioAdapter(getContext(), granPremios, getHuecosList(), getHuecosPositions());
            mRecyclerView.setAdapter(mResultadosAdapter);
            // Ad loading is marked as pending here, but it only starts now if the fragment is
            // visible to the user.
            mStartLoadHuecosPending = true;
            if (getUserVisibleHint()) {
                analiticaStart();
                checkHuecos();
            }

            showContentView();
            loaded = true;
        }
    }

    /**
     * Keeps only GranPremio events in their original order. For example, events [GP, other, GP]
     * give a list of two, at indices 0 and 1, and those indices are what the flag lists and detail
     * tasks use.
     */
    private ArrayList<GranPremio> getGranPremios() {
        ArrayList<GranPremio> granPremios = new ArrayList<>();
        for (EventoDeportivo evento : mGranPremios.getEventos()) {
            if (evento instanceof GranPremio) {
                granPremios.add((GranPremio) evento);
            }
        }

        return granPremios;
    }

    public boolean isTheSameItem(MenuItem itemMenu) {
        return itemMenu != null && mMenuItem != null && itemMenu.equals(mMenuItem);
    }

    /**
     * Each of these three helpers passes the view it brings forward first and the other two after
     * it.
     */
    private void showContentView() {
        Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     *
     * Parser competiciones
     */

    private void launchGetFasesData() {
        // Tracking is reset so the load counts as new, and ad slots are marked to load again.
        tracked = false;
        mStartLoadHuecosPending = true;

        // A cancelled task returns early in onPostExecute, so its stale result never overwrites
        // newer data.
        if (this.mGetResultadosAsynctask != null)
            mGetResultadosAsynctask.cancel(true);

        this.mGetResultadosAsynctask = new GetResultadosAsynctask();
        // The list URL comes from the menu item, so mMenuItem must already be set from the
        // arguments.
        this.mGetResultadosAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private class GetResultadosAsynctask extends AsyncTask<String, Void, CompeticionEventos> {

        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionEventos doInBackground(String... urlApi) {
            String url = urlApi[0];
            String response = Connections.getJSONFromURLConnection(getContext(), url, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseGranPremioList(response);
        }

        @Override
        protected void onPostExecute(CompeticionEventos granPremio) {
            if(isCancelled())
               return;

            // Cleared before the result is checked, so a failed load leaves no old data behind and
            // shows the error view.
            mGranPremios = null;
            if (isAdded()) {
                if (granPremio != null) {
                    mGranPremios = granPremio;
                    // Both flag lists are rebuilt with one false entry per GranPremio, so after each
                    // list load every row fetches its detail again when it is bound.
                    petitionProgress = new ArrayList<>(Collections.nCopies(getGranPremios().size(), false));
                    petitionFinished = new ArrayList<>(Collections.nCopies(getGranPremios().size(), false));

                    if (mIsActive) {
                        populate();
                    }
                } else {
                    showErrorView();
                }

                // The swipe spinner is stopped on both success and failure, but only while the
                // fragment is added.
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
            }
        }
    }

    /**
     * The task starts and the flag is set on the main thread, which is also where binding happens,
     * so a later bind of the same row sees the flag and does not launch a second request.
     */
    private void launchGetGranPremioData(int organizador) {
        new GetResultadosGranPremioAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, organizador);
        petitionProgress.set(organizador, true);
    }

    @Override
    protected void updateList() {
        // Rebuilds the adapter's data from a fresh filter of mGranPremios but keeps the same
        // adapter instance.
        if(mResultadosAdapter instanceof GranPremioAdapter) {
            ((GranPremioAdapter) mResultadosAdapter).updateList(getGranPremios());
            mResultadosAdapter.notifyDataSetChanged();
        }
    }

    private class GetResultadosGranPremioAsynctask extends AsyncTask<Integer, Void, GranPremio> {

        int mPosition;
        /**
         * These fields are set when the task is created on the main thread. A reload that swaps
         * mGranPremios or petitionFinished later does not change what this task reads or marks.
         */
        private final CompeticionEventos mCompeticion = mGranPremios;
        /**
         * A new list, but it holds the same GranPremio objects the adapter displays.
         */
        private final List<GranPremio> mPremios = mGranPremios != null ? getGranPremios() : null;
        private final ArrayList<Boolean> mFinished = petitionFinished;

        @Override
        protected GranPremio doInBackground(Integer... position) {
            mPosition = position[0];
            GranPremio premio = null;
            if(mCompeticion != null && !TextUtils.isEmpty(mCompeticion.getUrlJornada())) {
                // The jornada URL is a format string filled with the event id and "3"; the
                // position indexes the same GranPremio list that sized the progress flags.
                String url = String.format(mCompeticion.getUrlJornada(), mPremios.get(mPosition).getId(), "3");
                String xlm = Connections.getJSONFromURLConnection(getContext(), url, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
                premio = (GranPremio) DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEventoItem(xlm, null);
            }

            // The detail is copied into the GranPremio object the adapter already displays, so the
            // next rebind shows it without swapping items.
            if(premio != null)
                mPremios.get(mPosition).copyValue(premio);

            if(mPremios != null)
                return mPremios.get(mPosition);
            return null;
        }

        @Override
        protected void onPostExecute(GranPremio granPremio) {
            if(isCancelled())
                return;

            // The row is marked finished even when the URL was empty or parsing gave nothing, so
            // it is not left in a loading state. Rebinding every row does not refetch, because
            // their progress flags are already true.
            mFinished.set(mPosition,true);
            if(isAdded())
                mResultadosAdapter.notifyDataSetChanged();
        }
    }

    /**
     *
     * Adapter
     */

    private class GranPremioAdapter extends ResultadosFragment.ResultadoAdapter<GranPremio> {

        private GranPremioAdapter(Context context, List<GranPremio> objects, List<UEAdItem> huecos, Integer... huecoPositions) {
            super(context, objects, huecos, GranPremio.class, UEAdItem.class, huecoPositions);
        }

        private void updateList(List<GranPremio> objects) {
            // Re-initialises with the fragment's current ad list and positions. Nothing happens
            // when the fragment has no context.
            if(ResultadosMotorFragment.this.getContext() != null)
                init(ResultadosMotorFragment.this.getContext(), objects, ResultadosMotorFragment.this.getHuecosList(), GranPremio.class, UEAdItem.class, ResultadosMotorFragment.this.getHuecosPositions());
        }

        private void toogleExpanded(int position) {
            // The Integer.valueOf call makes remove act on the value, not on the index.
            if(mExpandedList.contains(position))
                mExpandedList.remove(Integer.valueOf(position));
            else
                mExpandedList.add(position);
        }

        @Override
        public boolean isTheSameSection(GranPremio firstContent, GranPremio secondContent) {
            // Every pair of events counts as the same section, so the list is one flat run of
            // items.
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, GranPremio modelSection) { }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int ViewType) {
            return ResultadoMotorViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, GranPremio modelContent) {
            // Converts an adapter position, which also counts ad slots, into an index in the
            // GranPremio list. The bounds check skips negative or out-of-range results.
            int originalPosition = mResultadosAdapter.getOriginalItemPosition(position);
            if(holder instanceof ResultadoMotorViewHolder) {
                if(originalPosition >= 0 && originalPosition < petitionProgress.size() && !petitionProgress.get(originalPosition))
                    launchGetGranPremioData(originalPosition);

                ResultadoMotorViewHolder itemHolder = (ResultadoMotorViewHolder) holder;
                itemHolder.onBind(originalPosition, modelContent, mExpandedList.contains(originalPosition), ResultadosMotorFragment.this, petitionFinished.get(originalPosition));
            }
        }

        @Override
        public View getHuecoView(int position, UEAdItem adItem, ViewGroup parent) {
            return super.getHuecoView(position, adItem, parent);
        }

        @Override
        public void pauseHueco(View huecoView) {
            super.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            super.resumeHueco(huecoView);
        }

        @Override
        public void startLoadHueco(View huecoView, UEAdItem uEAdItem) {
            super.startLoadHueco(huecoView, uEAdItem);
        }

        public void add(GranPremio object, int position, int originalPosition) {
            // itemPositions maps the visible position to the slot in items. The object is also
            // replaced at originalPosition in objects, and the position cache is then rebuilt so
            // both lists stay aligned.
            int pos = itemPositions.get(position);
            items.remove(pos);
            items.add(pos, object);
            objects.remove(originalPosition);
            objects.add(originalPosition, object);
            updatePositionsCache();
        }
    }
}
