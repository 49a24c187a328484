/*
 * Shows a live match report (a "crónica") inside a detail fragment: it downloads the report,
 * splits its text into CMS cells and renders them into a plain LinearLayout instead of a scrolling
 * list. GetDataAsynctask fetches and parses the report, builds mCronicaCells with the parser
 * rules, then calls populate(). populateCMSItem() and the adapter hooks below turn the title,
 * subtitle and paragraph elements into typed view holders. GetViewsNoticiaAsyncTask receives the
 * adapter, and its callback binds every holder and adds each one's itemView to mContainerView. Ad
 * slots come from AdHelper and are placed by getHuecosPositions() using the counts that
 * getCellsList() leaves in count_before_elements and count_before_title_line. Callers (listeners
 * for refresh, analytics, media clicks and the live match) are resolved in onAttach and released
 * in onDetach.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Parrafo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParrafoElement;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.asyntask.GetViewsNoticiaAsyncTask;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementEntradilla;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.LadilloCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TextCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.cronicas.Cronica;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.holders.directos.OnDirectoRefreshListener;
import tv.obs.ovp.android.AMXGEN.holders.noticias.EntradillaItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.MCMultimediaVideoViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TextItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TituloViewHolder;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.parser.directos.cronicas.CronicaParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Also acts as its own swipe-refresh listener, refresh target, views-task listener and
 * holder-action listener, so most callbacks below are entry points called from outside this class.
 */
public class CronicaFragment extends UECMSItemDetailFragment<UEAdItem> implements SwipeRefreshLayout.OnRefreshListener, UERefreshFrame, GetViewsNoticiaAsyncTask.OnGetNoticiasListener, UECMSItemDetailFragment.OnCMSHolderActionListener {

    /**
     * The four custom view types are numbered from the base class's type count, so they never
     * clash with base types; for example, if the base count is 5 they are 5, 6, 7 and 8. This must
     * match the "+ 4" in getViewTypeCountCustomization().
     */
    protected final int TYPE_ELEMENT_TEXT = super.getViewTypeCountCustomization();
    protected final int TYPE_ELEMENT_IMAGEN = TYPE_ELEMENT_TEXT + 1;
    protected final int TYPE_ELEMENT_VIDEO = TYPE_ELEMENT_TEXT + 2;
    protected final int TYPE_ELEMENT_LADILLO = TYPE_ELEMENT_TEXT + 3;


    /**
     * Public because refresh bundles passed to refreshDataChildren(Bundle) must carry the new
     * report URL under this same key.
     */
    public static final String ARG_URL_CRONICA = "arg_directo_cronoca_url";
    private static final String ARG_TAB_NAME = "arg_key_tab_name";
    /**
     * Key read in onCreate to restore a parcelled report from a saved state.
     */
    private static final String KEY_DIRECTO_CRONICA = "key_directo_cronica";

    /**
     * Parsed report; while it is null, onViewCreated downloads instead of populating, and
     * getCellsList() must not be called.
     */
    private Cronica mCronica;
    private String mUrlCronica;
    private String mTabName;
    /**
     * Error text chosen in onCreate from the tab name and shown in errorText once the view exists.
     */
    private String mErrorTextCronica;

    private OnAnaliticaTrack mAnaliticaTrackListener;
    private NarracionFragment.OnNarracionImageClick mOnNarracionImageClickListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private OnDirectoRefreshListener mRefreshListener;
    private GetViewsNoticiaAsyncTask mViewsTask;

    /**
     * Number of cells that come before the body elements. It is recomputed on every getCellsList()
     * call and read by getHuecosPositions().
     */
    private int count_before_elements;//Cuento el elemento entradilla
    /**
     * Cell index after which an after-title ad is placed; getCellsList() sets it only when a
     * title, subtitle or leading multimedia element exists.
     */
    private int count_before_title_line;

    /**
     * Body paragraphs produced in GetDataAsynctask.onPostExecute; null until the first successful
     * download.
     */
    private ArrayList<Parrafo> mCronicaCells = null;
    /**
     * Parser rules keyed by name. They are replaced on the background thread in doInBackground and
     * read in onPostExecute.
     */
    private HashMap<String, ArrayList<Regla>> hashMapReglas = new HashMap<>();

    /**
     * True while ad loading still has to start. startLoadHuecos() keeps it true until an adapter
     * exists to start them.
     */
    private boolean mStartLoadHuecosPending = true;

    // UI
    private View mProgressView;
    private View mErrorView;
    private NestedScrollView mScrollView;
    private LinearLayout mContainerView;
    private SwipeRefreshLayout refreshContainer;


    // Huecos
    private List<UEAdItem> mUEAdItems;

    public CronicaFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the report URL and tab name into the arguments, so onCreate and onAttach can read them
     * back after the fragment is recreated.
     */
    public static CronicaFragment newInstance(String url, String tabName) {
        CronicaFragment fragment = new CronicaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL_CRONICA, url);
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUrlCronica = args.getString(ARG_URL_CRONICA);
            mTabName = args.getString(ARG_TAB_NAME);
            // Picks the error text by comparing the tab name with two string resources. A
            // non-empty name that matches neither leaves mErrorTextCronica null, and only an empty
            // or null name gets the default text.
            if (!TextUtils.isEmpty(mTabName)) {
                if (mTabName.equals(getString(R.string.tab_directos_previa))) {
                    mErrorTextCronica = getString(R.string.tab_directos_previa_error);
                } else if (mTabName.equals(getString(R.string.tab_directos_cronica))) {
                    mErrorTextCronica = getString(R.string.tab_directos_cronica_error);
                }
            } else {
                mErrorTextCronica = getString(R.string.tab_directos_cronica_default_error);
            }
            // mFrom is inherited and is later passed to fragmentBecomeActive in
            // onPopulateCMSItemFinish.
            mFrom = args.getString("arg_from");
        }
        // A report restored from saved state lets onViewCreated populate straight away without
        // downloading again.
        if (savedInstanceState != null) {
            mCronica = savedInstanceState.getParcelable(KEY_DIRECTO_CRONICA);
        }
    }

    /**
     * getCellsList() writes these two counters directly, so these accessors return whatever its
     * last run computed.
     */
    @Override
    protected void setCountBeforeElements(int count) {
        this.count_before_elements = count;
    }

    @Override
    public int getCountBeforeElements() {
        return count_before_elements;
    }

    @Override
    protected void setCountBeforeTitleLine(int count) {
        this.count_before_title_line = count;
    }

    @Override
    public int getCountBeforeTitleLine() {
        return count_before_title_line;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directos_cronica, container, false);

        mContainerView = (LinearLayout) view.findViewById(R.id.directo_detalle_cronica_container);
        mErrorView = view.findViewById(R.id.directo_detalle_cronica_error);
        // errorText is an inherited field; it is filled here because the tab-based text is only
        // known after onCreate.
        errorText = (TextView) view.findViewById(R.id.ue_cms_item_error_text);
        if (errorText != null) {
            errorText.setText(mErrorTextCronica);
        }
        mProgressView = view.findViewById(R.id.directo_detalle_cronica_progress);

        mScrollView = (NestedScrollView) view.findViewById(R.id.ue_cms_item_detail_scroll);
        mContainerView = (LinearLayout) view.findViewById(R.id.directo_detalle_cronica_container);

        refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.directo_detalle_cronica_texto_refresh_container);
        // A swipe only notifies onRefresh(); the spinner is cleared later by refreshDataChildren()
        // or populate().
        refreshContainer.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Either downloads the report for the first time or rebuilds the views from one that is
        // already in memory.
        if (mCronica == null) {
            launchGetData();
        } else {
            populate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Views are only built while the fragment is attached, so a late call after detaching does
     * nothing.
     */
    @Override
    protected void fillListWith(RecyclerView.Adapter adapter) {
        if (isAdded()) {
            launchCreateViewsForContent(adapter);
        }
    }

    /**
     * Any running views task is cancelled first, so only the newest adapter's holders reach the
     * container.
     */
    private void launchCreateViewsForContent(RecyclerView.Adapter adapter) {
        if (mViewsTask != null) {
            mViewsTask.cancel(true);
        }
        if (getActivity() != null && isAdded()) {
            mViewsTask = new GetViewsNoticiaAsyncTask(this);
            mViewsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            if (mCronica == null) {
                mUrlCronica = getArguments().getString(ARG_URL_CRONICA);
            }
        }

        // Each listener is taken from the parent fragment when it implements the interface, and
        // otherwise from the host context.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        } else  if (context instanceof OnDirectoRefreshListener){
            mRefreshListener = (OnDirectoRefreshListener) context;
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }

        if (getParentFragment() != null && getParentFragment() instanceof NarracionFragment.OnNarracionImageClick) {
            mOnNarracionImageClickListener = (NarracionFragment.OnNarracionImageClick) getParentFragment();
        } else if (context instanceof NarracionFragment.OnNarracionImageClick) {
            mOnNarracionImageClickListener = (NarracionFragment.OnNarracionImageClick) context;
        }

        // This one checks the context first and only then searches the parent fragments through
        // Utils.
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }

    }

    @Override
    public void onDetach() {
        // Cancels the views task and empties the cells, rules, container children and ad items. It
        // then drops every listener, including the inherited mListener, so nothing keeps a
        // reference to the detached host.
        if (mViewsTask != null) {
            mViewsTask.cancel(true);
            mViewsTask = null;
        }
        if (mCronicaCells != null) {
            mCronicaCells.clear();
        }
        if (hashMapReglas != null) {
            hashMapReglas.clear();
        }
        if(mContainerView != null) {
            mContainerView.removeAllViews();
        }
        if (mUEAdItems != null) {
            mUEAdItems.clear();
        }
        mUEAdItems = null;

        mCronica = null;
        mAnaliticaTrackListener = null;
        mOnNarracionImageClickListener = null;
        mOnDirectosInteractionListener = null;
        mRefreshListener = null;
        mListener = null;
        super.onDetach();
    }

    /**
     * Builds the adapter from the current cells, ad items and computed ad positions. It returns
     * null without an activity, so callers must handle a missing adapter.
     */
    @Override
    protected CMSArrayAdapter instanciateArrayAdapter() {
        FragmentActivity activity = getActivity();
        return activity != null ?
                new CMSArrayAdapter(activity, getCellsList(), getHuecosList(), CMSCell.class, getHuecosClass(), getHuecosPositions()) : null;
    }

    /**
     * A swipe does not reload by itself; the parent listener decides, and it can call back into
     * refreshDataChildren.
     */
    @Override
    public void onRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onDirectoRefresh();
        }
    }

    @Override
    public void refreshDataChildren() {
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
    }

    /**
     * Reloads from the URL stored in the given bundle under ARG_URL_CRONICA. A bundle without that
     * key leaves the URL null.
     */
    @Override
    public void refreshDataChildren(Bundle data) {
        mUrlCronica = data.getString(ARG_URL_CRONICA);
        launchGetData();
    }

    //////////////////////// Analitica  ///////////////////////

    public void analiticaStart() {
        // Tracks the screen under the tab name, only while an activity and a tracking listener
        // exist.
        if (getActivity() != null && mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    //////////////////////// Cronica Celles ///////////////////////

    @Override
    public void onGetNoticiaViewsPostExecute(RecyclerView.Adapter... data) {
        // Creates and binds one holder for each adapter position right here, and stops early if
        // the fragment is detached partway through. The old children are removed only after all
        // holders are ready, and the holders' item views are then added in adapter order.
        int count = data[0].getItemCount();
        ArrayList<RecyclerView.ViewHolder> viewHolders = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!isAdded()) {
                break;
            }
            int itemViewType = data[0].getItemViewType(i);
            RecyclerView.ViewHolder holder = data[0].onCreateViewHolder(mContainerView, itemViewType);
            data[0].onBindViewHolder(holder, i);
            viewHolders.add(holder);
        }
        mViewsTask = null;
        mContainerView.removeAllViews();
        int viewHoldersCount = viewHolders.size();
        // An adapter that produced no holders is treated as a failed load and shows the error
        // view.
        if (viewHoldersCount > 0) {
            for (int i = 0; i < viewHoldersCount; i++) {
                mContainerView.addView(viewHolders.get(i).itemView);
            }
            onPopulateCMSItemFinish();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onGetNoticiaViewsDoInBackground(RecyclerView.Adapter... data) {

    }

    /**
     * Stops the refresh spinner. Each populate marks ad loading as pending again, so ads are
     * requested for the new content.
     */
    private void populate() {
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
        if (mCronica != null) {
            mStartLoadHuecosPending = true;
            populateCMSItem();
            showContentView();
            analiticaStart();
        } else {
            showErrorView();
        }
    }

    @Override
    protected void onPopulateCMSItemFinish() {
        // When the fragment is added and auto-load is on, activation goes through
        // fragmentBecomeActive. Otherwise ads start here if they are still pending. Either way the
        // item is then marked as loaded.
        if (isAdded() && autoLoad) {
            fragmentBecomeActive(mSeccion, mFrom);
        } else if (mStartLoadHuecosPending) {
            startLoadHuecos();
        }
        itemLoaded = true;
        googleSearchApiStartCheck();
        showContentView();
    }

    @Override
    public void startLoadHuecos() {
        // Without an adapter the request is kept pending so a later populate can retry it.
        if (mAdapter != null) {
            mAdapter.startLoadHuecos();
            mStartLoadHuecosPending = false;
        }else{
            mStartLoadHuecosPending = true;
        }
    }

    //////////////////////// Cronica- Cell Adapter ///////////////////////

    @Override
    public ArrayList<CMSCell> getCellsList() {
        // Example: with a title, a subtitle and a body whose first element is multimedia, the
        // cells are [title, entradilla, ...body] and count_before_elements ends at 3.
        // count_before_title_line is 2 after the subtitle and becomes 3 because of the multimedia.
        count_before_elements = 0;
        final ArrayList<CMSCell> cells = new ArrayList<>();

        // mCronica must be non-null here; every caller runs only after a report has been set.
        if (!TextUtils.isEmpty(mCronica.getTitulo())) {
            ElementTitulo elementTitulo = new ElementTitulo(mCronica.getTitulo(), "");
            cells.add(elementTitulo);
            count_before_elements++;
            count_before_title_line = count_before_elements;
        }

        if (!TextUtils.isEmpty(mCronica.getSubTitulo())) {
            ElementEntradilla entradilla = new ElementEntradilla(mCronica.getSubTitulo());
            cells.add(entradilla);
            count_before_elements++;
            count_before_title_line = count_before_elements;
        }

        // The body adds one to count_before_elements whenever mCronicaCells exists, even if it
        // holds no elements.
        if (mCronicaCells != null) {
            cells.addAll(getElementsArray(mCronicaCells));
            count_before_elements++;
            if (!mCronicaCells.isEmpty()) {
                Parrafo parrafo = mCronicaCells.get(0);
                if (!parrafo.getElements().isEmpty()) {
                    if (parrafo.getElements().get(0) instanceof Multimedia) {
                        count_before_title_line = count_before_elements;
                    }
                }
            }
        }

        return cells;
    }


    /**
     * Flattens all paragraphs into one list of their elements in order, skipping null paragraphs
     * and paragraphs whose element list is null.
     */
    private ArrayList<CMSCell> getElementsArray(ArrayList<Parrafo> parrafos) {
        ArrayList<CMSCell> items = new ArrayList<>();
        int countPar = parrafos.size();
        for (int i = 0; i < countPar; i++) {
            Parrafo parrafo = parrafos.get(i);
            if (parrafo != null && parrafo.getElements() != null) {
                items.addAll(parrafo.getElements());
            }
        }
        return items;
    }


    //////////////////////// CMS Adapter ///////////////////////

    @Override
    protected int getViewTypeCountCustomization() {
        return super.getViewTypeCountCustomization() + 4;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        // Items matching none of the four element classes fall back to the base class's view
        // types.
        if (item instanceof ElementTexto) {
            return TYPE_ELEMENT_TEXT;
        }
        if (item instanceof ElementLadillo) {
            return TYPE_ELEMENT_LADILLO;
        }
        if (item instanceof MultimediaImagen) {
            return TYPE_ELEMENT_IMAGEN;
        }
        if (item instanceof MultimediaVideo) {
            return TYPE_ELEMENT_VIDEO;
        }
        return super.getItemViewTypeCustomization(item, position);
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        // Holders of other classes are not bound here.
        if (holder instanceof TextCellViewHolder) {
            onBindViewHolderTextCell((TextCellViewHolder) holder, position, item);
        } else if (holder instanceof LadilloCellViewHolder) {
            onBindViewHolderLadilloCell(holder, position, item);
        }else if (holder instanceof ImagenViewHolder) {
            onBindViewHolderImageCell(holder, position, item);
        } else if (holder instanceof MCMultimediaVideoViewHolder) {
            onBindViewHolderVideoCell(holder, item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ELEMENT_TEXT) {
            return onCreateViewHolderTextCell(parent, viewType);
        }
        if (viewType == TYPE_ELEMENT_LADILLO) {
            return onCreateViewHolderLadilloCell(parent, viewType);
        }
        if (viewType == TYPE_ELEMENT_IMAGEN) {
            return onCreateViewHolderImageCell(parent, viewType);
        }
        if (viewType == TYPE_ELEMENT_VIDEO) {
            return onCreateViewHolderVideoCell(parent);
        }
        return super.onCreateViewHolderItem(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int viewType) {
        // Uses the app's own title holder, with its colour taken from the white colour resource.
        return TituloViewHolder.onCreateViewHolderTitle(parent, viewType, R.color.white);
    }

    @Override
    protected void onBindViewHolderTitle(com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder holder, int position, CMSCell itemTitle) {
        if (getActivity() != null && mCronica != null) {
            // The cast relies on the holder having been created by onCreateViewHolderTitle above.
            TituloViewHolder tituloViewHolder = (TituloViewHolder) holder;
            tituloViewHolder.onBindViewHolderTitle(position, itemTitle, mCronica.getTitulo());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent, int viewType) {
        return TextItemViewHolder.onCreateViewHolderTextCell(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEntradilla(ViewGroup parent, int viewType) {
        return EntradillaItemViewHolder.onCreateViewHolderEntradillaCell(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderLadilloCell(ViewGroup parent, int viewType) {
        return LadilloCellViewHolder.onCreateViewHolderLadilloCell(parent, viewType);
    }

    protected void onBindViewHolderLadilloCell(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        if (holder instanceof LadilloCellViewHolder) {
            ((LadilloCellViewHolder) holder).onBindViewHolderLadilloCell(position, item);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderImageCell(ViewGroup parent, int viewType) {
        return ImagenViewHolder.onCreateViewHolderImagenCell(parent, viewType);
    }

    protected void onBindViewHolderImageCell(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        if (holder instanceof ImagenViewHolder) {
            ((ImagenViewHolder) holder).onBindViewHolderImagenCell(item, this);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderVideoCell(ViewGroup parent) {
        return MCMultimediaVideoViewHolder.onCreateViewHolderMultimediaVideoCell(parent);
    }


    protected void onBindViewHolderVideoCell(RecyclerView.ViewHolder holder, CMSCell item) {
        // The item is cast before the holder is checked, so this must only receive video items.
        MultimediaVideo multimediaVideo = (MultimediaVideo) item;
        if (holder instanceof MCMultimediaVideoViewHolder) {
            ((MCMultimediaVideoViewHolder) holder).onBindViewHolderMultimediaVideoCell(getContext(), multimediaVideo, this);
        }
    }

    ////////////// UE ADS ////////////

    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        // The web URL of the live match is used when the interaction listener can supply one;
        // otherwise an empty URL is passed.
        if (mUEAdItems == null) {
            String urlWeb = "";
            if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
                urlWeb = mOnDirectosInteractionListener.onGetDirecto().getUrlWeb();
            }
            mUEAdItems = AdHelper.getInstance().getAdsListByModel("directos", "directo", urlWeb);
        }
        return mUEAdItems;
    }

    @Override
    protected Integer[] getHuecosPositions() {
        // Only whether each configured value is -1 matters: -1 asks for a slot after the title
        // line, and any other value is replaced by a slot counted from the body start.
        // getCellsList() runs before the loop, which also refreshes the counters read inside it.
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel("directos", "directo");
        List<UEAdItem> ueAdItems = getHuecosList();
        if (positions != null) {
            int disponibles = 0;
            int ocupadas = 0;
            Integer isAfterTitle = null;
            int countCells = positions.length;
            int robaPosition = -1;
            int maxElements = getCellsList().size();
            for (int i = 0; i < countCells; i++) {
                // At most two after-title slots are taken. Further -1 entries match neither branch
                // and stay -1. An item with id "roba" is saved for the end; the last such index
                // wins.
                if (positions[i] == -1 && disponibles < 2) {
                    if (i < ueAdItems.size() && TextUtils.equals(ueAdItems.get(i).getId(), "roba")) {
                        robaPosition = i;
                    } else {
                        isAfterTitle = getCountBeforeTitleLine();
                        positions[i] = isAfterTitle;
                        ocupadas++;
                        disponibles++;
                    }
                } else if (positions[i] != -1) {
                    // Each body slot sits after the cells already placed. Example: with positions
                    // {-1, 5, 8}, 2 cells before the title line and 3 before the elements, the
                    // results are 2, then 1+3 = 4, then 2+3 = 5, which moves to 6 because the
                    // previous slot was 4.
                    int position = ocupadas + getCountBeforeElements();
                    if (isAfterTitle != null && isAfterTitle == position - 1) {
                        position = position + 1;
                    }
                    isAfterTitle = position;
                    positions[i] = isAfterTitle;
                    ocupadas++;
                }
            }
            // The "roba" slot goes after every cell and every placed ad. Example: with 12 cells
            // and 1 placed ad it lands at 13.
            if (robaPosition != -1) {
                int position = maxElements + ocupadas;
                positions[robaPosition] = position;
            }
        }
        return positions;
    }

    @Override
    protected View getHuecoView(int position, UEAdItem ad, ViewGroup parent) {
        FragmentActivity activity = getActivity();
        // Every slot uses the same banner layout. It is inflated without a parent, so the adapter
        // decides where it is attached.
        return activity != null ? LayoutInflater.from(activity).inflate(R.layout.dfp_roba_list_item, null) : null;
    }

    @Override
    protected void startLoadHueco(final View viewHueco, final UEAdItem huecoItem) {
        if (viewHueco != null) {
            // A view that is not yet in the hierarchy waits until it is attached. The listener
            // removes itself after the first attach, and also on detach, so a view detached before
            // ever being attached never requests an ad.
            if (viewHueco.getParent() == null) {
                viewHueco.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(final View view) {
                        // Posting delays the banner lookup and request until after the current
                        // layout pass.
                        viewHueco.post(new Runnable() {
                            @Override
                            public void run() {
                                final UEBannerView bannerView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
                                AdHelper.getInstance().showAds(bannerView, huecoItem, false, new OnBannerViewListener() {
                                    @Override
                                    public void onBannerViewAdLoaded() {
                                        // A loaded banner becomes visible and the adapter is
                                        // refreshed; a failed one is hidden and its slot is
                                        // removed through hideHueco.
                                        bannerView.setVisibility(View.VISIBLE);
                                        if (getAdapter() != null) {
                                            getAdapter().notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onBannerViewAdFailedToLoad(int errorCode) {
                                        bannerView.setVisibility(View.GONE);
                                        if (getAdapter() != null) {
                                            getAdapter().hideHueco(huecoItem, null);
                                        }
                                    }
                                });
                            }
                        });
                        view.removeOnAttachStateChangeListener(this);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        view.removeOnAttachStateChangeListener(this);
                    }
                });
            } else {

                // The view already has a parent, so the ad is requested on the next post without
                // waiting for attachment.
                viewHueco.post(new Runnable() {
                    @Override
                    public void run() {
                        final UEBannerView bannerView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
                        AdHelper.getInstance().showAds(bannerView, huecoItem, false, new OnBannerViewListener() {
                            @Override
                            public void onBannerViewAdLoaded() {
                                bannerView.setVisibility(View.VISIBLE);
                                if (getAdapter() != null) {
                                    getAdapter().notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onBannerViewAdFailedToLoad(int errorCode) {
                                bannerView.setVisibility(View.GONE);
                                if (getAdapter() != null) {
                                    getAdapter().hideHueco(huecoItem, null);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void pauseHueco(View huecoView) {
        // Slot views without a banner view are skipped when pausing and resuming.
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    protected void resumeHueco(View huecoView) {
        UEBannerView bannerView = (UEBannerView) huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.resume();
        }
    }
    //////////////// CMS Detail Fragment

    @Override
    public View getContentView() {
        // The content container is the LinearLayout that holds the bound holders, not a
        // RecyclerView.
        return mContainerView;
    }

    /**
     * Album, share, subtitle, summary and next-news clicks are ignored on this screen.
     */
    @Override
    public void onAlbumImageClick(View view, MultimediaImagen multimediaImagen) {

    }

    @Override
    public void onAlbumImageShareClick(View view, ImageView imageView, MultimediaImagen multimediaImagen) {

    }

    @Override
    public void onSubtituloClick(String titulo) {

    }

    @Override
    public void onSumarioTitleClick(String s) {

    }

    @Override
    public void onNewNoticiaDetailClick(int position) {

    }

    @Override
    protected void showContentView() {
        // The three show methods pass the same three views in a different order, putting the view
        // named by the method first.
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), mScrollView, mProgressView, mErrorView);
    }

    @Override
    protected void showErrorView() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), mErrorView, mScrollView, mProgressView);
    }

    @Override
    protected void showProgressView() {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.changeVisibility(getContext(), mProgressView, mScrollView, mErrorView);
    }

    //////////////////////////// Get Data ///////////////////////////////

    private void launchGetData() {
        // Each call starts an independent task on the thread pool with the URL read at this
        // moment.
        GetDataAsynctask asynctask = new GetDataAsynctask();
        asynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrlCronica);
    }

    private class GetDataAsynctask extends AsyncTask<String, Void, Cronica> {
        @Override
        protected void onPreExecute() {
            showProgressView();
        }

        @Override
        protected Cronica doInBackground(String... params) {
            // The rules are read again on every download, before the report JSON is fetched and
            // parsed.
            hashMapReglas = Utils.getReglas(getContext(), "default_parser_rules.json");
            String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            CronicaParser parser = CronicaParser.getInstance(CronicaParser.TypeService.XML);
            return parser.parseCronica(json);
        }

        @Override
        protected void onPostExecute(Cronica cronica) {
            // A cancelled task changes nothing.
            if (isCancelled()) {
                return;
            }
            // The report is cleared before checking the result, so a failed download, or one that
            // finishes after detaching, leaves mCronica null.
            mCronica = null;
            if (isAdded()) {
                if (cronica != null) {
                    mCronica = cronica;
                    // The text is wrapped as one HTML paragraph. For example, "Gol" becomes
                    // "<html><p>Gol</p></html>".
                    String cronicaTxt = String.format("<html><p>%s</p></html>", mCronica.getTexto());

                    if (hashMapReglas != null && hashMapReglas.size() > 0) {
                        try {
                            // If rule-based parsing throws, or there are no rules, the body falls
                            // back to one paragraph holding a single text element with the whole
                            // wrapped HTML.
                            mCronicaCells = com.ue.projects.framework.uecmsparser.utils.Utils.getCells(cronicaTxt, hashMapReglas, ReglasParser.validacionesHtml, null, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCronicaCells = new ArrayList<>();
                            Parrafo parrafo = new Parrafo("", 0, false);
                            ArrayList<ParrafoElement> celles = new ArrayList<>();
                            celles.add(new ElementTexto(cronicaTxt));
                            parrafo.setElements(celles);
                            mCronicaCells.add(parrafo);
                        }
                    } else {
                        mCronicaCells = new ArrayList<>();
                        Parrafo parrafo = new Parrafo("", 0, false);
                        ArrayList<ParrafoElement> celles = new ArrayList<>();
                        celles.add(new ElementTexto(cronicaTxt));
                        parrafo.setElements(celles);
                        mCronicaCells.add(parrafo);
                    }

                    populate();

                } else {
                    showErrorView();
                }
            }
        }
    }


    @Override
    protected int getLayoutToLoad() {
        // Same layout that onCreateView inflates.
        return R.layout.fragment_directos_cronica;
    }

    @Override
    public void onNoticiaImageClick(View view, MultimediaImagen multimediaImagen) {
        // Image and video clicks are forwarded to the narration click listener, and are dropped
        // when none was found in onAttach.
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onNarracionImageClick(view, multimediaImagen);
        }
    }

    @Override
    public void onYoutubeVideoClick(String videoId) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onYoutubeVideoClick(videoId);
        }
    }

    @Override
    public void onDailymotionVideoClick(String videoId) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onDailymotionVideoClick(videoId);
        }
    }

    @Override
    public void onMultimediaVideoClick(MultimediaVideo multimediaVideo) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onMultimediaVideoClick(multimediaVideo);
        }
    }

    @Override
    public void onOoyalaVideoClick(String videoId) {
        // Ooyala videos are opened through the shared video interactor, if one is registered.
        if (UEMaster.getUeVideosInteractor() != null) {
            UEMaster.getUeVideosInteractor().openExternalVideo(videoId, "ooyala");
        }
    }

}
