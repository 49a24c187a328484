/*
 * Shows a cycling competition's stages as a list with ad slots, loading the data in two levels. A
 * background task fetches the competition and creates one placeholder stage per event, and
 * populate() then builds the adapter. Each stage's detail is fetched lazily the first time its row
 * is bound, and the result is copied into the placeholder in place. Two parallel flag lists,
 * indexed by stage position without ads, record whether a stage's request has started and whether
 * it has finished. A refresh replaces the stage list, and late stage results aimed at the old list
 * are dropped.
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.holders.resultados.ciclismo.OnShowMoreCiclistasClickListener;
import com.telnoto.marca.holders.resultados.ciclismo.ResultadoCiclismoViewHolder;
import com.telnoto.marca.parser.directos.detalle.DirectosDetalleParser;
import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionFases;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultadosCiclismoFragment extends ResultadosFragment implements OnShowMoreCiclistasClickListener{

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    /**
     * Competition returned by the list request; its jornada URL template is used for every
     * per-stage request, and it is reset to null on each new list result.
     */
    private CompeticionFases mCompeticionFases;
    /**
     * Null until the first list request finishes; onViewCreated uses that to choose between
     * fetching and just rebuilding the adapter.
     */
    private ArrayList<Etapa> mEtapas;
    /**
     * Per stage, true once its detail request has been launched, so rebinding a row never starts a
     * second request; recreated all-false with one entry per event on each list result.
     */
    private ArrayList<Boolean> petitionProgress = new ArrayList<>();
    /**
     * Per stage, true once its detail request has returned; passed to the view holder at bind
     * time.
     */
    private ArrayList<Boolean> petitionFinished = new ArrayList<>();
    /**
     * The list request in flight, kept so a new refresh can cancel it.
     */
    private GetResultadosAsynctask mGetResultadosAsynctask  = null;
    /**
     * Ad-free positions of expanded stages; it holds Integer values, so removal must be by value.
     */
    private ArrayList<Integer> mExpandedList = new ArrayList<>();

    public static ResultadosCiclismoFragment newInstance(MenuItem item, boolean autoLoad) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, item);
        args.putBoolean(ARG_AUTO_LOAD, autoLoad);
        ResultadosCiclismoFragment fragment = new ResultadosCiclismoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null){
            mMenuItem = (MenuItem) args.getParcelable(ARG_MENU_ITEM);
            // The argument can only switch activity on; if fragmentBecomeActive already set it, a
            // false argument does not undo that.
            if (!mIsActive)
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_resultados_ciclismo, container, false);
        mErrorView = rootView.findViewById(R.id.fragment_resultados_ciclismo_error);
        mProgressView = rootView.findViewById(R.id.fragment_resultados_ciclismo_progress);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_resultados_ciclismo_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_resultados_ciclismo_container);
        // With no item animator, notifyItemChanged after expanding a stage redraws the row
        // directly instead of running a change animation.
        mRecyclerView.setItemAnimator(null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An instance whose view is recreated already has its stages and only needs the adapter
        // rebuilt; fetching happens only when nothing was loaded.
        if (mEtapas == null)
            launchGetFasesData();
        else
            populate();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole competition, which also replaces the stage list and
        // resets every per-stage flag.
        launchGetFasesData();
    }

    protected void showFullScreenAds(){
        if (getActivity() != null && mMenuItem != null){
            AdHelper.getInstance().requestFullScreenAds(getActivity(),mMenuItem.getId(), mMenuItem.getAdModel(), !TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? mMenuItem.getUrlWeb() : "http://www.news-site.example", null );
        }
    }

    @Override
    protected void populate() {
        // Nothing is shown until active; the list task calls this again once data arrives, and
        // fragmentIsVisibleToUser calls it while loaded is still false.
        if (mIsActive) {
            if (mEtapas != null){
                mResultadosAdapter = new EtapasAdapter(getContext(), mEtapas,getHuecosList(), getHuecosPositions());
                // A new adapter's ad slots have not started yet, so they are marked pending for
                // checkHuecos or a later visibility change.
                mStartLoadHuecosPending = true;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mRecyclerView.setAdapter(mResultadosAdapter);
                // Analytics and ad loading run here only when the page is already visible;
                // otherwise fragmentIsVisibleToUser does them later, since loaded is set below.
                if (getUserVisibleHint()) {
                    analiticaStart();
                    checkHuecos();
                }
                showContentView();
                loaded = true;
            }

        }
    }

    /**
     * Compares with MenuItem.equals; false when either item is null.
     */
    public boolean isTheSameItem(MenuItem menuItem) {
        if (menuItem != null && mMenuItem != null)
            return menuItem.equals(mMenuItem);
        return false;
    }

    private void showContentView(){
        Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView(){
        Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView(){
        Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     * Expansion state is keyed by the ad-free position, while the change notification and the
     * scroll use the adapter position; the list scrolls to the row just above the toggled one.
     */
    @Override
    public void onShowMoreCiclistasClick(int etapaOriginalPosition, int etapaPosition) {
        ((EtapasAdapter)mResultadosAdapter).toogleExpanded(etapaOriginalPosition);
        mResultadosAdapter.notifyItemChanged(etapaPosition);
        mRecyclerView.scrollToPosition(etapaPosition - 1);
    }

    /**
     * Starts a fresh list request, cancelling any previous one so its onPostExecute returns early;
     * analytics tracking is re-armed and ad loading marked pending. Requires mMenuItem to have
     * been set from the arguments.
     */
    private void launchGetFasesData(){
        tracked = false;
        mStartLoadHuecosPending = true;
        if (mGetResultadosAsynctask != null)
            mGetResultadosAsynctask.cancel(true);
        mGetResultadosAsynctask = new GetResultadosAsynctask();
        mGetResultadosAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mMenuItem.getUrlJSON());
    }

    @Override
    protected void updateList(){
        // Called by reloadAds after the cached ad list is cleared; re-initialises the adapter with
        // the current stages and a freshly fetched ad list, then redraws everything.
        if (mResultadosAdapter instanceof  EtapasAdapter){
            ((EtapasAdapter) mResultadosAdapter).updateList(mEtapas);
            mResultadosAdapter.notifyDataSetChanged();
        }
    }

    protected ResultadoCiclismoViewHolder onCreateViewHolderItem(ViewGroup parent){
        // Builds a stage row tinted with the colour of the menu item's section.
        return ResultadoCiclismoViewHolder.onCreate(parent, com.telnoto.marca.utils.Utils.getColorFromSection(mMenuItem.getId()));
    }

    /**
     * Adapter over the placeholder stages, with ad slots interleaved at the configured positions;
     * section views are neither created nor bound.
     */
    private class EtapasAdapter extends ResultadoAdapter<Etapa>{

        private EtapasAdapter(Context context, List<Etapa> objects, List<UEAdItem> huecos, Integer... positions) {
            super(context, objects, huecos, Etapa.class, UEAdItem.class, positions);
        }

        private void updateList(List<Etapa> items){
            // Re-runs the base init with the current ad list and positions; when the fragment has
            // no context, the old contents stay.
            if (ResultadosCiclismoFragment.this.getContext() != null)
                init(ResultadosCiclismoFragment.this.getContext(), items, ResultadosCiclismoFragment.this.getHuecosList(), Etapa.class, UEAdItem.class, ResultadosCiclismoFragment.this.getHuecosPositions());
        }

        @Override
        public void onBindViewHolderSection(ViewHolder holder, int position, Etapa itemSection) {
        }

        @Override
        public boolean isTheSameSection(Etapa itemSection, Etapa item) {
            // Every pair of stages is reported as belonging to the same section.
            return true;
        }

        @Override
        public void onBindViewHolderItem(ViewHolder holder, int position, Etapa item) {
            // Maps the adapter position, which counts ad slots, back to the stage index used by
            // all per-stage lists.
            int originalPos = mResultadosAdapter.getOriginalItemPosition(position);
            if (holder instanceof ResultadoCiclismoViewHolder) {
                // The first bind of a stage triggers its detail request; the bounds check skips
                // indexes outside the flag list.
                if (originalPos >= 0 && originalPos < petitionProgress.size()){
                    if (!petitionProgress.get(originalPos))
                        launchGetEtapaData(originalPos);
                }
                ((ResultadoCiclismoViewHolder) holder).onBind(originalPos, item, mExpandedList.contains(originalPos), ResultadosCiclismoFragment.this, petitionFinished.get(originalPos));
            }
        }

        @Override
        public ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return ResultadoCiclismoViewHolder.onCreate(parent, com.telnoto.marca.utils.Utils.getColorFromSection(ResultadosCiclismoFragment.this.mMenuItem.getId()));
        }

        @Override
        public ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        @Override
        public View getHuecoView(int viewType, UEAdItem item, ViewGroup parent) {
            return super.getHuecoView(viewType, item, parent);
        }

        @Override
        public void pauseHueco(View viewHueco) {
            super.pauseHueco(viewHueco);
        }

        @Override
        public void resumeHueco(View viewHueco) {
            super.resumeHueco(viewHueco);
        }

        @Override
        public void startLoadHueco(View viewHueco, UEAdItem itemHueco) {
            super.startLoadHueco(viewHueco, itemHueco);
        }

        /**
         * remove(Integer) removes by value, whereas remove(int) would treat the position as a list
         * index: with the list [3], toggling 3 must remove the value 3, not the element at index
         * 3.
         */
        private void toogleExpanded(int etapaPosition){
            if (mExpandedList.contains(etapaPosition))
                mExpandedList.remove(Integer.valueOf(etapaPosition));
            else
                mExpandedList.add(etapaPosition);
        }
    }

    private void launchGetEtapaData(int position){
        new GetResultadosEtapaAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position);
        // Marked as started right after launching, on the main thread, so the next bind of the
        // same row sees true and launches nothing.
        petitionProgress.set(position, true);
    }

    /**
     * Fetches one stage's detail and copies it into the placeholder held by the stage list
     * captured when the task was created.
     */
    private class GetResultadosEtapaAsynctask extends AsyncTask<Integer,Void,Etapa>{
        int mPosition;
        /**
         * Captured at construction on the main thread; a later list result replaces mEtapas, and
         * the identity check in onPostExecute then discards this result.
         */
        ArrayList<Etapa> mEtapasList = mEtapas;
        @Override
        protected Etapa doInBackground(Integer... params) {
            mPosition = params[0];
            Etapa etapa = null;
            if (mCompeticionFases != null && !TextUtils.isEmpty(mCompeticionFases.getUrlJornada())) {
                // The template takes a 1-based stage number: position 0 requests stage 1, position
                // 4 requests stage 5.
                String url = String.format(mCompeticionFases.getUrlJornada(), mPosition + 1);
                String json = Connections.getJSONFromURLConnection(getContext(), url, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
                etapa = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEtapaItem(json);
            }
            // A failed or empty fetch leaves the placeholder unchanged; it is still returned, and
            // the stage is still marked finished.
            if (etapa != null) {
                mEtapasList.get(mPosition).copyValue(etapa);
            }
            return mEtapasList.get(mPosition);
        }

        @Override
        protected void onPostExecute(Etapa etapa) {
            // This is a reference comparison, not equals, so any newer list makes the result
            // stale, even one with equal contents.
            if (isCancelled() || mEtapasList != mEtapas)
                return;
            petitionFinished.set(mPosition, true);
            // The data was already copied in the background; only the redraw needs the fragment to
            // be attached.
            if (isAdded()) {
                mResultadosAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the competition at the given URL without caching and parses its phase list.
     */
    private class GetResultadosAsynctask extends AsyncTask<String,Void,CompeticionFases>{
        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected CompeticionFases doInBackground(String... params) {
            String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionFaseList(json);
        }

        @Override
        protected void onPostExecute(CompeticionFases competicionFases) {
            if (isCancelled())
                return;
            if (isAdded()) {
                mCompeticionFases = null;
                // The previous stage list is always replaced, so stage tasks still running for it
                // become stale.
                mEtapas = new ArrayList<>();
                if (competicionFases != null) {
                    mCompeticionFases = competicionFases;
                    // One placeholder per event, each built from its 0-based index as a string;
                    // for example, 3 events give placeholders built from "0", "1" and "2".
                    for (Integer i = 0; i < mCompeticionFases.getNumTotalEventos(); i++) {
                        mEtapas.add(new Etapa(i.toString()));
                    }
                    // The flag lists must have the same length as mEtapas, because binding indexes
                    // all three with the same stage position.
                    petitionProgress = new ArrayList<>(Collections.nCopies(mCompeticionFases.getNumTotalEventos(), false));
                    petitionFinished = new ArrayList<>(Collections.nCopies(mCompeticionFases.getNumTotalEventos(), false));
                    // When inactive, the stages are kept, and populate runs later from
                    // fragmentIsVisibleToUser.
                    if (mIsActive)
                        populate();
                }
                else{
                    // A null parse result shows the error view, leaving mEtapas empty and
                    // mCompeticionFases null.
                    showErrorView();
                }

                // Stops the pull-to-refresh spinner on both success and failure.
                if (refreshContainer != null)
                    refreshContainer.setRefreshing(false);
            }
        }
    }
}
