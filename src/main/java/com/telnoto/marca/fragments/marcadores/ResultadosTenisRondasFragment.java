/*
 * Shows the rounds of a tennis competition. The rounds come from the menu item's JSON URL, are
 * parsed off the main thread and are listed in a RecyclerView with ad slots mixed in.
 * onViewCreated either fetches through getFases or reuses cached data through populate. A
 * successful fetch stores the parsed CompeticionFases and calls populate, which builds the
 * adapter. Tapping a round calls onRondaClick, which formats the round URL and opens
 * ResultadosDetailActivity. mCompeticionFases and mSegmentedSelected are shared between loading
 * and clicking, and the segmented control picks the men's or women's draw only when the
 * competition has gender.
 */
package com.telnoto.marca.fragments.marcadores;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.ResultadosDetailActivity;
import com.telnoto.marca.holders.resultados.tenis.OnRondaTenisClickListener;
import com.telnoto.marca.holders.resultados.tenis.RondaTenisSectionViewHolder;
import com.telnoto.marca.holders.resultados.tenis.RondaTenisViewHolder;
import com.telnoto.marca.parserstasks.ParseCompeticionFaseTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionFases;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

import java.util.List;

public class ResultadosTenisRondasFragment extends ResultadosFragment implements RadioGroup.OnCheckedChangeListener, OnRondaTenisClickListener {
    // the fragment initialization parameters
    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";
    public static final String TAG_CONTENT = "tag_content_resultados_tenis";
    /**
     * A listener for {@link ResultadosFragment} interactions.
     */
    private OnResultadosInteractionListener mListener;
    private SegmentedGroup mSegmented;
    private RadioButton mFemeninoBtn, mMasculinoBtn;
    /**
     * Parsed phases from the last successful load. If the fragment keeps this while its view is
     * rebuilt, onViewCreated repopulates from it without another request.
     */
    private CompeticionFases mCompeticionFases;
    /**
     * Id of the segmented radio button that was last checked. It stays null until onCheckedChanged
     * first runs, and onRondaClick reads it to choose the gender segment of the URL.
     */
    private Integer mSegmentedSelected = null;

    public ResultadosTenisRondasFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the menu item in the arguments so it survives fragment recreation. onCreate and
     * onAttach read it back.
     */
    public static ResultadosTenisRondasFragment newInstance(MenuItem menuItemHome) {
        ResultadosTenisRondasFragment fragment = new ResultadosTenisRondasFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuItemHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the menu item that getFases and onRondaClick depend on.
            mMenuItem = getArguments().getParcelable(ARG_MENU_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_segmented_recyclerview, container, false);
        // The error, progress and refresh views are base-class fields. Exactly one of them is made
        // visible at a time by showContentView, showErrorView or showProgressView.
        mErrorView = rootView.findViewById(R.id.fragment_classification__error_view);
        mProgressView = rootView.findViewById(R.id.fragment_classification__progress_view);

        mSegmented = rootView.findViewById(R.id.fragment_segmented);
        mSegmented.setOnCheckedChangeListener(this);
        mMasculinoBtn = rootView.findViewById(R.id.fragment_segmented_tab1);
        mFemeninoBtn = rootView.findViewById(R.id.fragment_segmented_tab2);

        refreshContainer = rootView.findViewById(R.id.fragment_classification__refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = rootView.findViewById(R.id.fragment_classification__rw);
        // Divider colour and height come from getColorDividerResource and getDividerHeight, which
        // are gray_2 and 1 here.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, getColorDividerResource(), getDividerHeight()));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() != null) {
            mMasculinoBtn.setText(getContext().getString(R.string.resultados_tenis_masculino));
            mFemeninoBtn.setText(getContext().getString(R.string.resultados_tenis_femenino));
        }
        // Data already loaded is shown again directly, so returning to this view does not trigger
        // a new network call.
        if (mCompeticionFases == null) {
            getFases();
        } else {
            populate();
        }
    }

    @Override
    public void onRondaClick(Fase ronda) {
        Intent intent = new Intent(getActivity(), ResultadosDetailActivity.class);
        String urlResultados = "";
        // A gendered competition's URL template takes two arguments, the gender and the round id.
        // For example, with tab2 checked and round id "3", it formats (template, "femenino", "3").
        // If the checked id matches neither tab, genero stays "".
        if (mCompeticionFases.getHasGenero()) {
            String genero = "";
            switch (mSegmentedSelected) {
                case R.id.fragment_segmented_tab1:
                    genero = "masculino";
                    break;
                case R.id.fragment_segmented_tab2:
                    genero = "femenino";
                    break;
            }
            urlResultados = String.format(mCompeticionFases.getUrlJornada(), genero, ronda.getId());
        } else {
            // A template without gender receives only the round id.
            urlResultados = String.format(mCompeticionFases.getUrlJornada(), ronda.getId());
        }
        // Builds a new MenuItem that repeats the current item's values. Its first argument is the
        // fixed key "resultadosTenisRondas", and urlResultados is passed in its own position, so
        // the detail activity gets the round-specific URL.
        MenuItem item = new MenuItem("resultadosTenisRondas",
                mMenuItem.getElementType(),
                mMenuItem.getName(),
                mMenuItem.getPositionInMenu(),
                mMenuItem.getPositionInLevel(),
                mMenuItem.getLevel(),
                mMenuItem.getParent(),
                mMenuItem.getId(),
                mMenuItem.getAdModel(),
                mMenuItem.getIdAnalitica(),
                mMenuItem.getUrl(),
                mMenuItem.getUrlWeb(),
                urlResultados,
                mMenuItem.getInitialTabSelected(),
                mMenuItem.getAndroidScheme(),
                mMenuItem.isSelectable());
        intent.putExtra(ARG_MENU_ITEM, item);
        // Any failure to launch the activity is caught and reported through StatsTracker with the
        // round, so the tap does not crash the app.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            StatsTracker.trackExceptionError(getContext(), e.getClass().getSimpleName(), getClass().getSimpleName(), "onRondaClick() called with: ronda = [" + ronda + "]");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnResultadosInteractionListener. Any other host
            // turns the cast failure into a ClassCastException that names the context.
            mListener = (OnResultadosInteractionListener) context;
            if (getArguments() != null) {
                // onAttach runs before onCreate, so the menu item is read here as well. This lets
                // the host be told which item was attached.
                if (mMenuItem == null) {
                    mMenuItem = getArguments().getParcelable(ARG_MENU_ITEM);
                }
                mListener.onResultadosFragmentAttached(mMenuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnResultadosInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the fragment does not keep the activity alive after
        // detaching.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh simply refetches. The progress view replaces the list until the new
        // response arrives.
        getFases();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only records the selection. The list itself is not reloaded, and the recorded gender is
        // used at the next round tap.
        mSegmentedSelected = checkedId;
    }

    @Override
    protected void populate() {
        // Content is shown only for a non-null, non-empty phase list. A null object, a null list
        // or zero phases all lead to the error view.
        if (mCompeticionFases != null && mCompeticionFases.getFases() != null && mCompeticionFases.getFases().size() > 0) {
            mResultadosAdapter = new RondaTenisAdapter(getContext(), mCompeticionFases.getFases(), getHuecosList(), getHuecosPositions());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mResultadosAdapter);

            // Marks ad slots as pending before the tab is checked and the view shown. Analytics
            // and ad loading start only if the fragment is currently visible to the user.
            mStartLoadHuecosPending = true;
            // Checking tab1 resets the gender choice to the first tab each time the list is
            // rebuilt.
            mSegmented.check(R.id.fragment_segmented_tab1);
            showContentView();
            if (getUserVisibleHint()) {
                analiticaStart();
                checkHuecos();
            }
            // Tells the base class that content has been loaded at least once.
            loaded = true;
        } else {
            showErrorView();
        }
    }

    public boolean isTheSameItem(MenuItem menuItem) {
        // Returns false when either item is null. Otherwise it relies on MenuItem.equals.
        return menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem);
    }

    private void showContentView() {
        // Each show method passes the view to display first and the two views to hide after it.
        Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    private void getFases() {
        // Every fetch resets the base class's tracked flag, re-arms ad loading and shows the
        // progress view before the request is sent.
        tracked = false;
        mStartLoadHuecosPending = true;
        showProgressView();
        // Without a context no request is made, and the progress view stays visible.
        if (getContext() != null) {
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(
                    mMenuItem.getUrlJSON(),
                    true,
                    new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String response) {
                            // A successful but empty body counts as a failure.
                            if (TextUtils.isEmpty(response)) {
                                showErrorView();
                            } else {
                                // Parsing runs on the shared thread pool. By the time the callback
                                // fires the fragment may be detached, so isAdded is checked. The
                                // callback parameter shadows the field, so the field is assigned
                                // through the qualified this.
                                new ParseCompeticionFaseTask(new ParseCompeticionFaseTask.OnParseCompeticionFaseCallback() {
                                    @Override
                                    public void onParseCompetition(CompeticionFases mCompeticionFases) {
                                        if (isAdded() && mCompeticionFases != null) {
                                            ResultadosTenisRondasFragment.this.mCompeticionFases = mCompeticionFases;
                                            // Competitions without gender hide the men/women
                                            // selector entirely.
                                            if (!ResultadosTenisRondasFragment.this.mCompeticionFases.getHasGenero()) {
                                                mSegmented.setVisibility(View.GONE);
                                            }
                                            populate();
                                            if (refreshContainer != null) {
                                                // The refresh spinner is stopped 500 ms after
                                                // populating instead of immediately.
                                                refreshContainer.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        refreshContainer.setRefreshing(false);
                                                    }
                                                }, 500);
                                            }
                                        } else {
                                            showErrorView();
                                        }
                                    }
                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            showErrorView();
                            // Only errors that carry an HTTP response are reported with their
                            // status code. Errors with no response, such as timeouts, just show
                            // the error view.
                            if (error.networkResponse != null) {
                                StatsTracker.trackFallaFichero(getContext(), "Resultados", mMenuItem.getUrlJSON(), error.networkResponse.statusCode);
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected void updateList() {
        // Re-initialises the adapter with the current phases and ad list, then redraws it. Any
        // other adapter type is left untouched.
        if (mResultadosAdapter instanceof RondaTenisAdapter) {
            ((RondaTenisAdapter) mResultadosAdapter).updateList(mCompeticionFases.getFases());
            mResultadosAdapter.notifyDataSetChanged();
        }
    }

    private int getColorDividerResource() {
        return R.color.gray_2;
    }

    /**
     * Protected, so a subclass can override the divider height in pixels passed to
     * MCDividerItemDecoration.
     */
    protected int getDividerHeight() {
        return 1;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnResultadosInteractionListener {
        /**
         * Called from onAttach with the fragment's menu item whenever arguments are present.
         */
        void onResultadosFragmentAttached(MenuItem item);
    }

    /** Adaptador propio para intercambiar datos */
    private class RondaTenisAdapter extends ResultadoAdapter<Fase> {

        /**
         * Passes the item and ad-slot classes to the base adapter together with the positions
         * where ad slots are inserted.
         */
        private RondaTenisAdapter(Context context, List<Fase> items, List<UEAdItem> huecos, Integer... positions) {
            super(context, items, huecos, Fase.class, UEAdItem.class, positions);
        }

        private void updateList(List<Fase> list) {
            if (ResultadosTenisRondasFragment.this.getContext() != null) {
                // Reuses init with the fragment's current ad list and positions. Nothing happens
                // once the fragment has no context.
                init(ResultadosTenisRondasFragment.this.getContext(), list, ResultadosTenisRondasFragment.this.getHuecosList(), Fase.class, UEAdItem.class, ResultadosTenisRondasFragment.this.getHuecosPositions());
            }
        }

        @Override
        protected void init(Context context, List<Fase> items, List<UEAdItem> huecos, Class<Fase> tipo, Class<UEAdItem> tipoHueco, Integer... positions) {
            // Skips initialisation entirely when the context is null, so the adapter keeps
            // whatever data it had.
            if (context != null) {
                super.init(context, items, huecos, tipo, tipoHueco, positions);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return RondaTenisViewHolder.onCreate(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return RondaTenisSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Fase item) {
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Fase item) {
            // Passes the fragment as the click listener, so a tap on a round reaches onRondaClick.
            if (holder instanceof RondaTenisViewHolder) {
                ((RondaTenisViewHolder) holder).onBind(item, ResultadosTenisRondasFragment.this);
            }
        }

        /**
         * This override and the three after it delegate unchanged to the base adapter's ad-slot
         * handling.
         */
        @Override
        public View getHuecoView(int position, UEAdItem huecoPublicitario, @NonNull ViewGroup parent) {
            return super.getHuecoView(position, huecoPublicitario, parent);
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
        public void startLoadHueco(View huecoView, UEAdItem huecoPublicitario) {
            super.startLoadHueco(huecoView, huecoPublicitario);
        }

        @Override
        public boolean isTheSameSection(Fase previous, Fase current) {
            // Returns false only when previous is null, which is the case for the first item.
            // Every later round is treated as the same section as the one before it.
            return previous != null;
        }
    }
}
