/*
 * Shows a pull-to-refresh list of competitions grouped under sport headers, downloaded from the
 * JSON URL of the menu item passed as argument, and opens a competition when it is tapped. Data
 * flows from launchGetData through GetFasesAsynctask, which fetches and parses the list off the
 * main thread, into mDeportes and then populate, which maps it to CompeticionVista rows for
 * MarcadorAdapter. Drawing needs both data and the active flag set by fragmentBecomeActive.
 * mIsPopulated stops the adapter from being rebuilt until the view is recreated or a new download
 * arrives. The scroll position is kept in static fields across a trip to a competition and put
 * back when the list is drawn again.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.fragments.MenuFragment;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.MainContainerActivity;
import tv.obs.ovp.android.AMXGEN.activities.ResultadosDetailActivity;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Deporte;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.CompeticionVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.resultados.MarcadorSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.MarcadorViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.OnMarcadorClickListener;
import tv.obs.ovp.android.AMXGEN.mapper.ResultadosMapper;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

/**
 * Acts as its own refresh listener, so a swipe starts a new download, and as the click listener
 * handed to every bound MarcadorViewHolder, so taps on rows reach onCompeticionClick.
 */
public class MarcadoresFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMarcadorClickListener {

    public static final String TAG_CONTENT = "tag_content_marcadores";
    /**
     * Bundle keys: the first holds the MenuItem argument set by newInstance, the second the parsed
     * sport list kept across recreation by onSaveInstanceState.
     */
    private static final String ARG_VIEW_ITEM = "viewitem";
    private static final String KEY_MARCADORES = "key_marcadores";

    /**
     * Posicion de scroll guardada al pulsar una competicion, para restaurarla al volver
     */
    public static int firstVisiblePosition;
    /**
     * Pixel top of the first visible child when it was saved, usually zero or negative when that
     * row is partly scrolled off; static so it outlives both the view and this fragment instance.
     */
    public static int offset;

    private OnMarcadoresInteractionListener mListener;
    private ArrayList<Deporte> mDeportes;
    // flags para saber si se puede pintar el fragment
    private boolean mIsVisible = true;
    /**
     * Set only by fragmentBecomeActive; until then populate leaves the screen untouched even when
     * data is present.
     */
    private boolean mIsActive;
    /**
     * True once an adapter has been built for the current view and data; cleared in onDestroyView
     * and when a download finishes, which are the two cases that need a fresh adapter.
     */
    private boolean mIsPopulated;

    private MenuItem mMenuItem;

    private MarcadorAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Latest download; launchGetData cancels it before replacing it, so a slower earlier request
     * cannot overwrite newer data.
     */
    private GetFasesAsynctask mGetFasesAsynctask;
    private View mErrorView;
    private View mProgressView;

    private SwipeRefreshLayout refreshContainer;
    /**
     * Tells onDestroyView that the view is going away because a competition was opened, so the
     * saved scroll position must be kept rather than reset.
     */
    private boolean competitionClicked;

    /**
     * The host context must implement this; onAttach casts it and fails with a ClassCastException
     * otherwise.
     */
    public interface OnMarcadoresInteractionListener {
        void onMarcadoresFragmentAttached(MenuItem viewItem);
    }

    @Override
    public void onCompeticionClick(CompeticionVista competicionVista, String idAnalitica) {
        competitionClicked = true;

        // Stores the adapter position and top offset of the first attached row. For example, row 7
        // scrolled 40 px off the top gives firstVisiblePosition 7 and offset -40. Without a list,
        // both fall back to zero, which populate treats as nothing to restore.
        if (mRecyclerView != null) {
            View childAt = mRecyclerView.getChildAt(0);
            MarcadoresFragment.firstVisiblePosition = mRecyclerView.getChildAdapterPosition(childAt);
            MarcadoresFragment.offset = childAt.getTop();
        } else {
            MarcadoresFragment.firstVisiblePosition = 0;
            MarcadoresFragment.offset = 0;
        }

        // A MainContainerActivity host first gets a chance to open the competition as a menu
        // section; only if navigateToMenu returns false does the separate results screen open. Any
        // other host goes straight to that screen.
        if (getActivity() instanceof MainContainerActivity) {
            // primero intento ir a menu.
            if (((MainContainerActivity) getActivity()).navigateToMenu(competicionVista.getIdParent(), competicionVista.getIdDeporte())) return;
            irResultadosActivity(competicionVista, idAnalitica);
        } else {
            irResultadosActivity(competicionVista, idAnalitica);
        }

    }

    private void irSeccionMenu(MenuFragment menuFragment, MenuItem seccionMenuItem, MenuItem menuItemCompeticion) {

        menuFragment.selectFirstItemWithId(menuItemCompeticion.getId());
        ((MainContainerActivity) getActivity()).onMenuItemSelected(seccionMenuItem);
    }

    /**
     * Builds a MenuItem from the competition, using the sport id as id, the description URL as
     * JSON URL and the sport type as action type. It is passed under "arg_menu_item" to
     * ResultadosDetailActivity, which loads from that URL.
     */
    private void irResultadosActivity(CompeticionVista vista, String idAnalitica) {
        MenuItem menuItem = new MenuItem();
        menuItem.setId(vista.getIdDeporte());
        menuItem.setUrlJSON(vista.getUrlDescripcion());
        menuItem.setActionType(vista.getTipoDeporte());
        menuItem.setTitleNav(vista.getCompeticionNombre());
        menuItem.setIdAnalitica(idAnalitica);
        Intent intent = new Intent(getActivity(), ResultadosDetailActivity.class);
        intent.putExtra("arg_menu_item", menuItem);
        startActivity(intent);
    }

    /**
     * The MenuItem travels in the arguments bundle, so it is available again when the system
     * recreates the fragment with the empty constructor.
     */
    public static MarcadoresFragment newInstance(MenuItem menuItem) {
        MarcadoresFragment marcadoresFragment = new MarcadoresFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_VIEW_ITEM, menuItem);
        marcadoresFragment.setArguments(arguments);
        return marcadoresFragment;
    }

    public MarcadoresFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMenuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
        }

        if (savedInstanceState != null) {
            // A restored list lets onViewCreated draw straight away instead of downloading again.
            mDeportes = savedInstanceState.getParcelableArrayList(KEY_MARCADORES);
        }

        // A new instance starts with no pending competition, so leaving normally resets the shared
        // scroll position.
        competitionClicked = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_directos, container, false);

        mErrorView = rootView.findViewById(R.id.directos_error);

        mProgressView = rootView.findViewById(R.id.directos_progress);

        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.directos_refresh_container);
        // Pulling down calls onRefresh, which downloads the list again; the spinner is stopped in
        // onPostExecute.
        refreshContainer.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.directos_list);
        // Uses the same divider colour and height hooks defined further down.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Forwards to the adapter, which calls resumeHueco and pauseHueco for its ad views, so
            // banners follow the fragment's lifecycle.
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
    public void onDestroyView() {

        // Keeps the saved position only when a competition was opened. Any other way of leaving
        // forgets it, so the next visit starts at the top.
        if (!competitionClicked) {
            MarcadoresFragment.firstVisiblePosition = 0;
            MarcadoresFragment.offset = 0;
        }
        // The next view gets its own adapter when populate runs again.
        mIsPopulated = false;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Downloads only when nothing was restored in onCreate or kept from an earlier view;
        // otherwise it redraws from memory.
        if (mDeportes == null) {
            launchGetData();
        } else {
            populate();
        }
    }

    @Override
    public void fragmentBecomeActive(String idSection, String currentIdMenuSection) {
        super.fragmentBecomeActive(idSection, currentIdMenuSection);
        // Marks the fragment as allowed to draw. Resetting tracked makes analiticaStart send the
        // page view again on each activation.
        mIsActive = true;

        if (getActivity() != null) {
            // si se ha hecho Populate previamente, hago el track y sigo aquí.
            if (mIsVisible) {
                tracked = false;
                populate();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnMarcadoresInteractionListener) context;

            if (getArguments() != null) {

                // onAttach runs before onCreate, so the argument is read here too in case
                // mMenuItem is not yet set.
                if (mMenuItem == null) mMenuItem = getArguments().getParcelable(ARG_VIEW_ITEM);

                mListener.onMarcadoresFragmentAttached(mMenuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnMarcadoresInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    // ///////////////
    // PUBLIC METHODS
    // ///////////////

    @Override
    public void analiticaStart() {
        // Sends at most one page view per activation. tracked is set only when tags exist, so a
        // menu item without tags is retried on each call. A missing tracker still counts as
        // tracked.
        if (getActivity() != null && !tracked) {
            String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
            if (analiticaTags != null) {
                UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
                if (omnitureTracker != null) {
                    omnitureTracker.trackData(omnitureTracker.createTrackParams(
                            PreferenceManager.getDefaultSharedPreferences(getContext()),
                            Utils.getAppVersionName(getContext()),
                            analiticaTags, null, null, null, null, "clasificados", null, null, null, null, null, false, false));
                }

                tracked = true;
            }
        }
    }

    @Override
    public void onRefresh() {
        // launchGetData cancels any download still running, so repeated pulls apply only the last
        // result.
        launchGetData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // May store null when nothing has been downloaded yet; onCreate then leaves mDeportes null
        // and a download follows.
        outState.putParcelableArrayList(KEY_MARCADORES, mDeportes);
        super.onSaveInstanceState(outState);

    }

    ///////////////
    // PRIVATE METHODS
    ///////////////

    private void populate() {
        // Nothing is shown while inactive; the data stays in mDeportes until fragmentBecomeActive
        // calls this again. A null or empty list shows the error view instead.
        mIsVisible = true;
        if (mIsActive) {
            if (mDeportes != null && mDeportes.size() > 0) {
                analiticaStart();

                // Analytics runs above this guard on every call, but the adapter is built only
                // once per view and per download. Later calls, such as becoming active again,
                // leave the existing adapter and its data on screen.
                if (mIsPopulated) return;

                // Flattens the sports into one competition row list, which the adapter splits into
                // sections using isTheSameSection.
                mAdapter = new MarcadorAdapter(getContext(), ResultadosMapper.deporteToCompeticiones(mDeportes), getHuecosList(), getHuecosPositions());
                // Creamos y seteamos el LayoutManager
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(llm);
                // Setting Adapter
                mRecyclerView.setAdapter(mAdapter);

                // Restores only when both values are non-zero, so a saved row at position 5 with
                // offset 0 is not restored. scrollToPosition puts the row at the top first. After
                // 500 ms, scrollBy(0, 40) for an offset of -40 moves it up again by the amount it
                // was hidden before.
                if (MarcadoresFragment.firstVisiblePosition != 0 && MarcadoresFragment.offset != 0) {
                    mRecyclerView.scrollToPosition(MarcadoresFragment.firstVisiblePosition);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollBy(0, -MarcadoresFragment.offset);
                        }
                    }, 500);
                }

                showContentView();
                mIsPopulated = true;
            } else {
                showErrorView();
            }
        }
    }

    private List<UEAdItem> getHuecosList() {
        return null;
    }

    private Integer[] getHuecosPositions() {
        return null;
    }

    protected View getHuecoView(UEAdItem ueAdItem, ViewGroup parent) {
        return getDefaultHuecoView(ueAdItem, parent);
    }

    protected View getDefaultHuecoView(final UEAdItem ueAdItem, final ViewGroup parent) {
        // Inflates with no parent, so the slot view is not attached here; the adapter places it.
        // mAdapter is set because only the adapter calls this.
        LayoutInflater inflater = mAdapter.getInflater();
        View view = inflater.inflate(R.layout.dfp_roba_list_item, null);

        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        // The banner request starts here. When it loads, the banner becomes visible and the whole
        // list is refreshed so rows can resize. When it fails, the banner is hidden and the
        // adapter is told to hide the slot.
        AdHelper.getInstance().showAds(bannerView, ueAdItem, false, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {
                bannerView.setVisibility(View.GONE);
                if (mAdapter != null) {
                    mAdapter.hideHueco(ueAdItem, parent);
                }
            }
        });

        return view;
    }

    protected void resumeHueco(View viewHueco) {
        // Slot views without a banner are skipped, so pausing and resuming never fail on them.
        UEBannerView bannerView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);

        if (bannerView != null) {
            bannerView.resume();
        }

    }

    protected void pauseHueco(View viewHueco) {
        UEBannerView bannerView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);

        if (bannerView != null) {
            bannerView.pause();
        }
    }

    private int getColorDividerResource() {
        return R.color.gray_3;
    }

    /**
     * Divider thickness passed to MCDividerItemDecoration in onCreateView, together with the
     * colour above.
     */
    protected int getDividerHeight() {
        return 1;
    }

    @NonNull
    protected MarcadorViewHolder onCreateViewHolderItem(ViewGroup parent) {
        return MarcadorViewHolder.onCreate(parent);
    }

    /**
     * Returns true only when both competitions carry the same sport name, for example two "Fútbol"
     * rows. It returns false for "Fútbol" followed by "Tenis", and false whenever there is no
     * current model.
     */
    protected boolean isTheSameSection(CompeticionVista currentModel, CompeticionVista nextModel) {
        return currentModel != null && TextUtils.equals(currentModel.getDeporteNombre(), nextModel.getDeporteNombre());
    }

    private void launchGetData() {
        // Cancelling marks the old task so its onPostExecute returns early. The old task may still
        // finish its network call.
        if (mGetFasesAsynctask != null) {
            mGetFasesAsynctask.cancel(true);
        }

        mGetFasesAsynctask = new GetFasesAsynctask();
        // Runs on the thread pool rather than the default serial executor, so it does not wait
        // behind other AsyncTasks. mMenuItem must be set by then.
        mGetFasesAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
    }

    private void showContentView() {
        // One of three helpers that each pass a different view in first place, with the other two
        // after it, to switch among content, error and progress states.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     * Async task that downloads and parses the list of sports with their competitions
     */
    @SuppressLint("StaticFieldLeak")
    private class GetFasesAsynctask extends AsyncTask<String, Void, ArrayList<Deporte>> {
        @Override
        protected void onPreExecute() {
            // Swaps to the progress view before the request, including on pull-to-refresh.
            showProgressView();
        }

        @Override
        protected ArrayList<Deporte> doInBackground(String... params) {
            // Fetches without the cache and then parses; the parser's result, which may be null,
            // becomes mDeportes.
            String jsonData = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);

            ResultadosParser resultadosParser = ResultadosParser.getInstance(ResultadosParser.TypeService.JSON);
            return resultadosParser.parseCompeticionList(jsonData);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(ArrayList<Deporte> deportes) {
            super.onCancelled(deportes);
        }

        @Override
        protected void onPostExecute(ArrayList<Deporte> deportes) {
            // A cancelled task leaves the current data alone. Otherwise the old list is dropped
            // first, and it is replaced only while the fragment is still added, so a detached
            // fragment downloads again when its view returns.
            if (isCancelled()) return;
            mDeportes = null;

            if (isAdded()) {
                mDeportes = deportes;
                // Clearing the flag makes populate build a fresh adapter for the new data instead
                // of returning early.
                mIsPopulated = false;
                populate();
                // Paramos el refresh despues de haber actualizado, con un retardo de 500 ms.
                if (refreshContainer != null) {
                    // The spinner stops half a second after the new list has been set.
                    refreshContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshContainer.setRefreshing(false);
                        }
                    }, 500);
                }
            }
        }
    }

    private class MarcadorAdapter extends SectionablePublicidadRecyclerAdapter<CompeticionVista, UEAdItem> {
        private MarcadorAdapter(Context context, List<CompeticionVista> modelList, List<UEAdItem> huecosList, Integer... publicidadPositions) {
            super(context, modelList, huecosList, CompeticionVista.class, UEAdItem.class, publicidadPositions);
        }

        @Override
        public boolean isTheSameSection(CompeticionVista currentModel, CompeticionVista nextModel) {
            // Section boundaries, row holders and ad slot views are all delegated to the
            // fragment's protected methods, so changing behaviour means overriding those methods
            // rather than this adapter.
            return MarcadoresFragment.this.isTheSameSection(currentModel, nextModel);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return MarcadoresFragment.this.onCreateViewHolderItem(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CompeticionVista model) {
            if (holder instanceof MarcadorViewHolder) {
                ((MarcadorViewHolder) holder).onBind(model, MarcadoresFragment.this);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return MarcadorSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, CompeticionVista seccion) {
            ((MarcadorSectionViewHolder) holder).onBind(seccion.getDeporteNombre());
        }

        @Override
        public View getHuecoView(int position, UEAdItem hueco, ViewGroup parent) {
            return MarcadoresFragment.this.getHuecoView(hueco, parent);
        }

        /**
         * Nothing is done here; the banner request is already made in getDefaultHuecoView when the
         * slot view is built.
         */
        @Override
        public void startLoadHueco(View viewHueco, UEAdItem hueco) {

        }

        @Override
        public void resumeHueco(View viewHueco) {
            MarcadoresFragment.this.resumeHueco(viewHueco);
        }

        @Override
        public void pauseHueco(View viewHueco) {
            MarcadoresFragment.this.pauseHueco(viewHueco);
        }
    }

}
