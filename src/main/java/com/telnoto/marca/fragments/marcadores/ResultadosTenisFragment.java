/*
 * Shows tennis match results for one menu entry in a swipe-to-refresh list with ad slots. onCreate
 * reads the menu item and auto-load flag from the arguments and takes the feed URL from the item.
 * onViewCreated either starts a background fetch or, when results are already held, rebuilds the
 * list. GetResultadosTask downloads and parses the feed into mCompeticionEventos, then calls
 * populate. populate keeps only the tennis matches and builds the adapter. Progress, error and
 * content views are switched through three helpers that pass them to Utils.changeVisibility in
 * different orders.
 */
package com.telnoto.marca.fragments.marcadores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.ResultadosDetailActivity;
import com.telnoto.marca.holders.resultados.tenis.ResultadosTenisSectionViewHolder;
import com.telnoto.marca.holders.resultados.tenis.ResultadosTenisViewHolder;
import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResultadosTenisFragment extends ResultadosFragment {

    public static final String TAG_CONTENT = "tag_content_resultados_tenis";

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";

    private String mUrl;
    /**
     * Last parsed result. It outlives view recreation, so onViewCreated can rebind from it without
     * refetching, and it is handed back to the parser on the next fetch.
     */
    private CompeticionEventos mCompeticionEventos;

    /**
     * Only the latest fetch is kept here, and launchGetData cancels the previous one before
     * replacing it.
     */
    private GetResultadosTask mGetDataAsynctask = null;

    /**
     * Values go through the arguments bundle rather than fields because Android restores arguments
     * when it recreates the fragment.
     */
    public static ResultadosTenisFragment newInstance(MenuItem menuItem, boolean autoload) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean(ARG_AUTO_LOAD, autoload);

        ResultadosTenisFragment fragment = new ResultadosTenisFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = args.getParcelable(ARG_MENU_ITEM);
            // The flag is only ever raised from the argument, never lowered. A fragment already
            // marked active stays active even when autoload is false.
            if (!mIsActive) {
                mIsActive = args.getBoolean(ARG_AUTO_LOAD);
            }
        }
        // The action bar gets up navigation and a title only inside ResultadosDetailActivity. The
        // title falls back to the string resource when the menu item has no navigation title.
        if (getActivity() != null && getActivity() instanceof ResultadosDetailActivity) {
            ActionBar actionBar = ((ResultadosDetailActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                if (mMenuItem.getTitleNav() != null) {
                    actionBar.setTitle(mMenuItem.getTitleNav());
                } else {
                    actionBar.setTitle(getString(R.string.title_resultados));
                }
            }
        }
        // Every fetch started by launchGetData uses this URL.
        if (null != mMenuItem) {
            mUrl = mMenuItem.getUrlJSON();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_resultados_tenis, container, false);
        mErrorView = root.findViewById(R.id.fragment_resultados_tenis_error);
        mProgressView = root.findViewById(R.id.fragment_resultados_tenis_progress);
        refreshContainer = root.findViewById(R.id.fragment_resultados_tenis_refresh_container);
        // The fragment is its own refresh listener, so a pull gesture ends up in onRefresh and
        // launchGetData.
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = root.findViewById(R.id.fragment_resultados_tenis_container);
        //añadido el decorador para poner los separadores
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.gray_2, 1));
        //añadido el setlayoutmanager al recycler
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On first creation there is nothing to show, so the data is fetched. When only the view
        // was rebuilt, the held result is rebound instead.
        if (mCompeticionEventos == null) {
            launchGetData();
        } else {
            populate();
        }
    }

    @Override
    public void onRefresh() {
        launchGetData();
    }

    @Override
    protected void populate() {
        // An inactive fragment builds nothing here, but onPostExecute still stores the result, so
        // a later populate call can use it.
        if (mIsActive) {

            ArrayList<PartidoTenis> partidosTenis = getPartidosTenis();
            if (!partidosTenis.isEmpty()) {
                // A new adapter is built on each populate, with the ad list and ad positions
                // supplied by the base class.
                mResultadosAdapter = new ResultadosTenisAdapter(getContext(), partidosTenis, getHuecosList(), getHuecosPositions());
                mRecyclerView.setAdapter(mResultadosAdapter);

                mStartLoadHuecosPending = true;
                showContentView();
                // Analytics and the ad-slot check start now only if the fragment is visible to the
                // user.
                if (getUserVisibleHint()) {
                    analiticaStart();
                    checkHuecos();
                }

                loaded = true;
            } else {
                // Reached when nothing survives the filter, for example when the competition has
                // events but none is a PartidoTenis.
                showErrorView();
            }
        }
    }

    /**
     * Never returns null. It is empty when there is no result or no event list, and only
     * PartidoTenis events are kept, in feed order.
     */
    private ArrayList<PartidoTenis> getPartidosTenis() {
        ArrayList<PartidoTenis> partidosTenis = new ArrayList<>();
        if (mCompeticionEventos != null && mCompeticionEventos.getEventos() != null) {
            for (EventoDeportivo eventoDeportivo : mCompeticionEventos.getEventos()) {
                if (eventoDeportivo instanceof PartidoTenis) {
                    partidosTenis.add((PartidoTenis) eventoDeportivo);
                }
            }
        }
        return partidosTenis;
    }


    public boolean isTheSameItem(MenuItem newMenuItem) {
        // Returns false if either item is null, including when both are null.
        return (null != newMenuItem && null != mMenuItem && newMenuItem.equals(mMenuItem));
    }

    /*********************************************************************************************************************************************
     ******************************************************** Control visibilidad pantalla *********************************************************
     ********************************************************************************************************************************************/

    /**
     * Muestra el refreshcontainer (contenido del fragment) ocultando el progressbar y errorview.
     */
    private void showContentView() {
        Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    /**
     * Muestra el errorview ocultando el refreshcontainer y progressbar.
     */
    private void showErrorView() {
        Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    /**
     * Muestra el progressview ocultando el refreshcontainer y errorview.
     */
    private void showProgressView() {
        Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /*********************************************************************************************************************************************
     ******************************************************** Asynctask JSON ************************************************************************
     ********************************************************************************************************************************************/

    private void launchGetData() {
        // Cancela la carga anterior y lanza una nueva en el pool de hilos
        tracked = false;
        // Resetting these flags before reloading lets tracking and ad loading run again for the
        // new data.
        mStartLoadHuecosPending = true;
        if (mGetDataAsynctask != null) {
            mGetDataAsynctask.cancel(true);
        }
        mGetDataAsynctask = new GetResultadosTask();
        // Running on the thread pool keeps this fetch from queueing behind other AsyncTasks on the
        // default serial executor.
        mGetDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrl);
    }

    @Override
    protected void updateList() {
        // Does nothing until populate has installed a tennis adapter. Otherwise it re-reads the
        // matches from the current result and redraws.
        if (mResultadosAdapter instanceof ResultadosTenisFragment.ResultadosTenisAdapter) {
            ((ResultadosTenisAdapter) mResultadosAdapter).updateList(getPartidosTenis());
            mResultadosAdapter.notifyDataSetChanged();
        }
    }


    /*********************************************************************************************************************************************
     ******************************************************** Clases *********************************************************************************
     ********************************************************************************************************************************************/

    private class ResultadosTenisAdapter extends ResultadoAdapter<PartidoTenis> {

        /**
         * positionsAds are the list positions where ad slots are placed, passed straight to the
         * base adapter.
         */
        private ResultadosTenisAdapter(Context context, List<PartidoTenis> objects, List<UEAdItem> huecos, Integer... positionsAds) {
            super(context, objects, huecos, PartidoTenis.class, UEAdItem.class, positionsAds);
        }

        @Override
        public boolean isTheSameSection(PartidoTenis partidoTenisPrevious, PartidoTenis partidoTenisNext) {
            // True for every pair that has a previous match. The only item treated as starting a
            // new section is the one with no previous match.
            return partidoTenisPrevious != null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return ResultadosTenisViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return ResultadosTenisSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int section, PartidoTenis item) {
            if (holder instanceof ResultadosTenisViewHolder) {
                ((ResultadosTenisViewHolder) holder).onBind(ResultadosTenisFragment.this.getContext(), section, item);
            }
        }

        @Override
        public View getHuecoView(int position, UEAdItem hueco, ViewGroup parent) {
            return super.getHuecoView(position, hueco, parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int section, PartidoTenis item) {
            // The section header is bound with the whole competition result, not with the match at
            // that position.
            if (holder instanceof ResultadosTenisSectionViewHolder) {
                ((ResultadosTenisSectionViewHolder) holder).onBind(mCompeticionEventos);
            }
        }

        /**
         * Reinitialises the adapter with the new matches and current ad data through the base
         * init. It is skipped when the fragment has no context.
         */
        private void updateList(List<PartidoTenis> partidosTenis) {
            if (ResultadosTenisFragment.this.getContext() != null) {
                init(ResultadosTenisFragment.this.getContext(), partidosTenis, ResultadosTenisFragment.this.getHuecosList(),
                        PartidoTenis.class, UEAdItem.class, ResultadosTenisFragment.this.getHuecosPositions());
            }
        }

        @Override
        public void pauseHueco(View view) {
            super.pauseHueco(view);
        }

        @Override
        public void resumeHueco(View view) {
            super.resumeHueco(view);
        }

        @Override
        public void startLoadHueco(View view, UEAdItem hueco) {
            super.startLoadHueco(view, hueco);
        }
    }

    private class GetResultadosTask extends AsyncTask<String, Void, CompeticionEventos> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download, so the spinner replaces any content or
            // error view.
            showProgressView();
        }

        @Override
        protected CompeticionEventos doInBackground(String... params) {
            String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
            // A missing response yields null, which onPostExecute turns into the error view.
            if (null == json) {
                return null;
            }
            // The previous result, if any, is passed to the parser together with the new text.
            return ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseEncuentrosTenis(json, mCompeticionEventos);
        }

        @Override
        protected void onPostExecute(CompeticionEventos competicionEventos) {

            // A cancelled task shows the error view and skips the rest, so it neither stores a
            // result nor stops the refresh spinner.
            if (isCancelled()) {
                showErrorView();
                return;
            }
            // Results are dropped when the fragment is detached, since its views and context are
            // no longer usable.
            if (null != getActivity() && isAdded()) {
                // A non-null result is stored even when the fragment is inactive, so populate can
                // use it once the fragment becomes active.
                if (competicionEventos != null) {
                    mCompeticionEventos = competicionEventos;
                    if (mIsActive) {
                        populate();
                    }

                } else {
                    showErrorView();
                }
                // The spinner is stopped after both success and failure.
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
                // Called after every completed fetch on an attached fragment, whether or not it
                // produced data.
                refreshDataChildren();
            }
        }
    }
}
