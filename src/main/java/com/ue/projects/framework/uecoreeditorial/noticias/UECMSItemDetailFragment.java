package com.ue.projects.framework.uecoreeditorial.noticias;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UEBaseFragment;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.views.ScrollViewObservable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Detalle de un elemento del CMS (noticia, álbum, directo). Recibe el elemento (o su URL) en los
 * argumentos; si no trae su contenido lo descarga y lo analiza. Con el elemento forma la lista de
 * celdas ({@link #getCellsList()}), la mezcla con los huecos de publicidad en un
 * {@link CMSArrayAdapter} y crea las vistas de todas las celdas en el contenedor del layout.
 *
 * @param <V> tipo de los huecos de publicidad
 */
public abstract class UECMSItemDetailFragment<V> extends UEBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, UERefreshFrame {

    /** Dirección en la que el usuario ha pasado de página en el paginador del detalle */
    public static final int DETAIL_PAGER_NO_DIRECTION = 0;
    public static final int DETAIL_PAGER_DIRECTION_LEFT = 1;
    public static final int DETAIL_PAGER_DIRECTION_RIGHT = 2;

    public static final String ARG_CMS_ITEM = "arg_cms_item";
    public static final String ARG_URL_CMS_ITEM = "arg_url_cms_item";
    public static final String ARG_NEXT_TITLE = "arg_next_title";
    public static final String ARG_PREVIOUS_TITLE = "arg_previous_title";
    public static final String ARG_AUTO_LOAD = "arg_auto_load";
    public static final String ARG_SECCION = "arg_seccion";
    public static final String ARG_FROM = "arg_from";

    private static final ExecutorService PARSER = Executors.newSingleThreadExecutor();

    /** Recibe la pulsación de un vídeo de YouTube */
    public interface OnVideoYoutubeClickListener {
        void onYoutubeVideoClick(String videoId);
    }

    /** Recibe la pulsación de un vídeo de Dailymotion */
    public interface OnDailyMotionClickListener {
        void onDailymotionVideoClick(String videoId);
    }

    /** Acciones de las celdas del detalle */
    public interface OnCMSHolderActionListener extends OnVideoYoutubeClickListener, OnDailyMotionClickListener {
        void onNoticiaImageClick(View v, MultimediaImage multimedia);

        void onAlbumImageClick(View v, MultimediaImage multimedia);

        void onAlbumImageShareClick(View v, ImageView imageView, MultimediaImage imgToShare);

        void onMultimediaVideoClick(MultimediaVideo multimedia, FrameLayout auxPlayPadre, View imagenIntro);

        void onOoyalaVideoClick(String ooyalaId);

        void onSubtituloClick(String link);

        void onSumarioTitleClick(String link);

        void onNewNoticiaDetailClick(int position);
    }

    /** Avisos del detalle al paginador que lo contiene */
    public interface OnUECMSItemDetailListener {
        void onNoticiaScroll(int verticalScrollY, int horizontalScrollX, int parallaxImageHeight, CMSItem cmsItem);

        void onScrollEnd();

        void onNextClick();

        void onPreviousClick();
    }

    protected CMSItem cmsItem;
    protected String cmsItemURL;
    protected String nextTitle;
    protected String previousTitle;
    protected String mSeccion;
    protected String mFrom;
    protected boolean autoLoad;
    protected boolean itemLoaded;
    protected boolean isFirstTime = true;
    protected boolean isBackground;
    protected boolean googleSearchApiStarted;
    protected int mPagerDirection = DETAIL_PAGER_NO_DIRECTION;
    /** Celdas anteriores al cuerpo (título, firmas...), para colocar los huecos */
    protected int count_before_elements;
    /** Celdas anteriores a la línea del título */
    protected int count_before_title_line;
    protected CMSArrayAdapter mAdapter;
    protected List<V> mListHuecos;
    protected OnUECMSItemDetailListener mListener;
    protected View contentView;
    protected NestedScrollView mScrollView;
    protected SwipeRefreshLayout refreshContainer;
    protected FrameLayout mDFPContainer;
    protected View mErrorView;
    protected View mProgressView;
    protected TextView errorText;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoading;

    /**
     * Argumentos del detalle: el elemento (puede ser null), la URL de su JSON, los títulos de los
     * elementos siguiente y anterior, si se carga al crearse, la sección y desde dónde se abre.
     */
    public static Bundle getBundleArgs(CMSItem cmsItem, String urlCMSItem, String nextCMSItemTitle, String prevCMSItemTitle,
                                       boolean autoLoad, String idSection, String from) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CMS_ITEM, cmsItem);
        args.putString(ARG_URL_CMS_ITEM, urlCMSItem);
        args.putString(ARG_NEXT_TITLE, nextCMSItemTitle);
        args.putString(ARG_PREVIOUS_TITLE, prevCMSItemTitle);
        args.putBoolean(ARG_AUTO_LOAD, autoLoad);
        args.putString(ARG_SECCION, idSection);
        args.putString(ARG_FROM, from);
        return args;
    }

    public static Bundle getBundleArgs(CMSItem cmsItem, String nextCMSItemTitle, String prevCMSItemTitle,
                                       boolean autoLoad, String idSection, String from) {
        return getBundleArgs(cmsItem, null, nextCMSItemTitle, prevCMSItemTitle, autoLoad, idSection, from);
    }

    // ---------------------------------------------------------------- ciclo de vida

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (cmsItem == null) {
                cmsItem = args.getParcelable(ARG_CMS_ITEM);
            }
            if (cmsItemURL == null) {
                cmsItemURL = args.getString(ARG_URL_CMS_ITEM);
            }
            nextTitle = args.getString(ARG_NEXT_TITLE);
            previousTitle = args.getString(ARG_PREVIOUS_TITLE);
            autoLoad = args.getBoolean(ARG_AUTO_LOAD, true);
            mSeccion = args.getString(ARG_SECCION);
            mFrom = args.getString(ARG_FROM);
        }
        if (TextUtils.isEmpty(cmsItemURL) && cmsItem != null) {
            cmsItemURL = cmsItem.getLink();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnUECMSItemDetailListener) {
            mListener = (OnUECMSItemDetailListener) getParentFragment();
        } else if (context instanceof OnUECMSItemDetailListener) {
            mListener = (OnUECMSItemDetailListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutToLoad(), container, false);
        contentView = view.findViewById(R.id.ue_cms_item_detail_container);
        View scroll = view.findViewById(R.id.ue_cms_item_detail_scroll);
        if (scroll instanceof NestedScrollView) {
            mScrollView = (NestedScrollView) scroll;
        }
        if (mScrollView instanceof ScrollViewObservable) {
            ((ScrollViewObservable) mScrollView).setOnScrollChangedListener(this::onScrollChanged);
        }
        View refresh = view.findViewById(R.id.noticia_refresh_container);
        if (refresh instanceof SwipeRefreshLayout) {
            refreshContainer = (SwipeRefreshLayout) refresh;
            refreshContainer.setOnRefreshListener(this);
        }
        mDFPContainer = view.findViewById(R.id.dfp_banner_container);
        mErrorView = view.findViewById(R.id.ue_cms_item_error_view);
        errorText = view.findViewById(R.id.ue_cms_item_error_text);
        mProgressView = view.findViewById(R.id.ue_cms_item_progress_bar);
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).setLayoutManager(new LinearLayoutManager(getContext()));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (autoLoad || fragmentActive) {
            initCMSItem();
        }
    }

    @Override
    public void onResume() {
        isBackground = false;
        super.onResume();
        if (mAdapter != null) {
            mAdapter.resumeHuecos();
        }
    }

    @Override
    public void onPause() {
        isBackground = true;
        if (mAdapter != null) {
            mAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).setAdapter(null);
        } else if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).removeAllViews();
        }
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        if (getView() == null) {
            return;
        }
        if (!itemLoaded) {
            if (!mLoading) {
                initCMSItem();
            }
        } else {
            sendAnalytics();
            startLoadHuecos();
        }
    }

    @Override
    public void fragmentBecomeActive(String tag, String menuId) {
        super.fragmentBecomeActive(tag, menuId);
    }

    public void setPagerDirection(int direction) {
        mPagerDirection = direction;
    }

    /** Cambia el tamaño de letra de los textos (incremento en sp) y vuelve a pintar el detalle */
    public void changeFontSize(int newSize) {
        UEViewHolder.setTextSizeMod(newSize);
        if (mAdapter != null && getView() != null) {
            fillListWith(mAdapter);
        }
    }

    /** Incremento de tamaño de letra guardado por el usuario */
    protected int getInitialFontSize() {
        return 0;
    }

    // ---------------------------------------------------------------- carga

    /**
     * Muestra el elemento si ya tiene su contenido; si no, lo descarga de su URL.
     */
    protected void initCMSItem() {
        UEViewHolder.setTextSizeMod(getInitialFontSize());
        if (cmsItem != null && hasContent(cmsItem)) {
            itemLoaded = true;
            populateCMSItem();
            showContentView();
        } else if (!TextUtils.isEmpty(getJSONFromUrl())) {
            launchCMSItemTask(getJSONFromUrl());
        } else {
            showErrorView();
        }
    }

    /** URL del JSON del elemento */
    public String getJSONFromUrl() {
        return !TextUtils.isEmpty(cmsItemURL) ? cmsItemURL : cmsItem != null ? cmsItem.getLink() : null;
    }

    /** Indica si el elemento ya trae lo necesario para pintarlo sin descargarlo */
    protected boolean hasContent(CMSItem item) {
        return false;
    }

    /** Descarga el JSON del elemento y lo analiza */
    protected void launchCMSItemTask(String mURL) {
        if (getContext() == null || TextUtils.isEmpty(mURL)) {
            showErrorView();
            return;
        }
        mLoading = true;
        showProgressView();
        final String url = UEMaster.fixURLWithReplacementDomains(mURL);
        final String rules = getRulesJson(false);
        final String rulesAtomos = getRulesJson(true);
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(url, true, false, getHeaders(url),
                new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(final String response) {
                        PARSER.execute(() -> {
                            CMSItem item = null;
                            try {
                                item = parseItem(response, rules, rulesAtomos);
                            } catch (Exception e) {
                                sendMessage(e);
                            }
                            final CMSItem result = item;
                            mHandler.post(() -> onCMSItemLoaded(result));
                        });
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mLoading = false;
                        if (refreshContainer != null) {
                            refreshContainer.setRefreshing(false);
                        }
                        if (isAdded()) {
                            showErrorView();
                        }
                    }
                });
    }

    private void onCMSItemLoaded(CMSItem item) {
        mLoading = false;
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
        if (!isAdded() || getView() == null) {
            return;
        }
        if (item == null) {
            showErrorView();
            return;
        }
        cmsItem = item;
        itemLoaded = true;
        populateCMSItem();
        showContentView();
        if (fragmentActive || autoLoad) {
            sendAnalytics();
        }
    }

    /** Analiza el JSON del elemento con las reglas de sus textos (las de átomos si se usan) */
    protected CMSItem parseItem(String content, String rules, String rulesAtomos) {
        Context context = getContext();
        boolean atomos = context != null && UEMaster.isUseAtomos(context) && !ignoreAtomos(content);
        boolean atomosAds = context != null && UEMaster.isUseAtomosAds(context);
        return UECMSParser.getInstance(UECMSParser.TypeService.JSON, atomos, atomosAds)
                .parseItem(content, isRedireccionAllowed(), false, false, rules, rulesAtomos);
    }

    /** Indica si, para este contenido, no se usan los átomos aunque estén activos */
    protected boolean ignoreAtomos(String response) {
        return false;
    }

    /** Reglas de los textos del detalle (JSON); null si no hay */
    protected String getRulesJson(boolean atomos) {
        return null;
    }

    protected String getRulesJson() {
        return getRulesJson(false);
    }

    /** Cabeceras de la petición del elemento */
    protected Map<String, String> getHeaders(String url) {
        return null;
    }

    protected boolean isRedireccionAllowed() {
        return true;
    }

    /**
     * Pinta el elemento: crea el adaptador con sus celdas y los huecos y crea sus vistas.
     */
    protected void populateCMSItem() {
        mAdapter = instanciateArrayAdapter();
        if (mAdapter != null) {
            fillListWith(mAdapter);
        }
    }

    protected CMSArrayAdapter instanciateArrayAdapter() {
        Context context = getContext();
        return context != null ? new CMSArrayAdapter(context, getCellsList(), getHuecosList(), CMSCell.class, getHuecosClass(),
                getHuecosPositions()) : null;
    }

    /**
     * Crea en el contenedor las vistas de todas las celdas del adaptador (o se lo pone si el
     * contenedor es una lista).
     */
    protected void fillListWith(RecyclerView.Adapter adapter) {
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).setAdapter(adapter);
        } else if (contentView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) contentView;
            container.removeAllViews();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(container, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                container.addView(holder.itemView);
            }
        }
        onPopulateCMSItemFinish();
    }

    /** Las vistas del detalle están creadas */
    protected void onPopulateCMSItemFinish() {
        if (fragmentActive || autoLoad) {
            startLoadHuecos();
        }
    }

    /** Celdas del detalle */
    public abstract List<CMSCell> getCellsList();

    public int getCountBeforeElements() {
        return count_before_elements;
    }

    protected void setCountBeforeElements(int count_before_elements) {
        this.count_before_elements = count_before_elements;
    }

    public int getCountBeforeTitleLine() {
        return count_before_title_line;
    }

    protected void setCountBeforeTitleLine(int count_before_title_line) {
        this.count_before_title_line = count_before_title_line;
    }

    @Override
    public void onRefresh() {
        refreshDataChildren();
    }

    @Override
    public void refreshData(Bundle bundle) {
        refreshDataChildren(bundle);
    }

    public void refreshDataChildren(Bundle bundle) {
        refreshDataChildren();
    }

    /** Vuelve a descargar el elemento */
    public void refreshDataChildren() {
        if (!TextUtils.isEmpty(getJSONFromUrl())) {
            mListHuecos = null;
            launchCMSItemTask(getJSONFromUrl());
        } else if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
    }

    // ---------------------------------------------------------------- vistas

    protected int getLayoutToLoad() {
        return R.layout.fragment_ue_noticia_detail;
    }

    public View getContentView() {
        return contentView;
    }

    protected void showProgressView() {
        setVisible(mProgressView, true);
        setVisible(mErrorView, false);
    }

    protected void showErrorView() {
        setVisible(mProgressView, false);
        setVisible(mErrorView, true);
        setVisible(contentView, false);
    }

    protected void showContentView() {
        setVisible(mProgressView, false);
        setVisible(mErrorView, false);
        setVisible(contentView, true);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Margen superior (recurso de dimensión) del contenido bajo la barra */
    protected int getTopPaddingResource() {
        return R.dimen.cronica_top_padding;
    }

    protected ActionBar getActionBar() {
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    public void setIsFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    /** Desplazamiento del detalle: se avisa al paginador, y al llegar al final */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mListener != null) {
            mListener.onNoticiaScroll(t, l, 0, cmsItem);
            if (mScrollView != null && mScrollView.getChildCount() > 0
                    && t + mScrollView.getHeight() >= mScrollView.getChildAt(0).getHeight()) {
                mListener.onScrollEnd();
            }
        }
    }

    public void sendAnalytics() {
    }

    protected void sendMessage(Exception e) {
        Log.e("UECMSItemDetailFragment", "parse error", e);
    }

    // ---------------------------------------------------------------- celdas

    protected int getViewTypeCountCustomization() {
        return 1;
    }

    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        return 0;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
    }

    // ---------------------------------------------------------------- acciones de las celdas
    // (los detalles que las pintan implementan OnCMSHolderActionListener con estos métodos)

    public void onNoticiaImageClick(View v, MultimediaImage multimedia) {
    }

    public void onAlbumImageClick(View v, MultimediaImage multimedia) {
    }

    public void onAlbumImageShareClick(View v, ImageView imageView, MultimediaImage imgToShare) {
    }

    public void onMultimediaVideoClick(MultimediaVideo multimedia, FrameLayout auxPlayPadre, View imagenIntro) {
    }

    public void onYoutubeVideoClick(String videoId) {
    }

    public void onDailymotionVideoClick(String videoId) {
    }

    public void onOoyalaVideoClick(String ooyalaId) {
    }

    public void onSubtituloClick(String link) {
    }

    public void onSumarioTitleClick(String link) {
    }

    public void onNewNoticiaDetailClick(int position) {
    }

    // ---------------------------------------------------------------- publicidad

    protected Class<V> getHuecosClass() {
        return null;
    }

    protected List<V> getHuecosList() {
        return mListHuecos;
    }

    protected Integer[] getHuecosPositions() {
        return null;
    }

    protected View getHuecoView(int position, V hueco, ViewGroup parent) {
        return null;
    }

    protected void startLoadHueco(View viewHueco, V hueco) {
        loadHueco(viewHueco, hueco);
    }

    /** Pide el anuncio de un hueco */
    protected void loadHueco(View viewHueco, V hueco) {
    }

    public boolean isHuecoLoaded(View viewHueco, V hueco) {
        return false;
    }

    public boolean hasToRefreshHueco(V hueco) {
        return false;
    }

    protected void reloadHueco(ViewGroup viewHueco, V hueco) {
        startLoadHueco(viewHueco, hueco);
    }

    protected boolean hasToPreload(V hueco) {
        return false;
    }

    protected void pauseHueco(View viewHueco) {
    }

    protected void resumeHueco(View viewHueco) {
    }

    public void startLoadHuecos() {
        if (mAdapter != null && !isAdvDisabled()) {
            mAdapter.startLoadHuecos();
        }
    }

    /** Sin publicidad (por ejemplo, para suscriptores) */
    protected boolean isAdvDisabled() {
        return false;
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return true;
    }

    /**
     * Adaptador del detalle: celdas del elemento y huecos de publicidad. Las celdas y los huecos
     * los crea el detalle.
     */
    public class CMSArrayAdapter extends SectionablePublicidadRecyclerAdapter<CMSCell, V> {

        public CMSArrayAdapter(Context context, List<CMSCell> objects, List<V> huecos, Class<CMSCell> itemType,
                               Class<V> huecoType, Integer... positions) {
            super(context, objects, huecos, itemType, huecoType, positions);
        }

        @Override
        public int getViewTypeCount() {
            return getViewTypeCountCustomization();
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            Object item = getItem(position);
            return UECMSItemDetailFragment.this.getItemViewTypeCustomization(item instanceof CMSCell ? (CMSCell) item : null, position);
        }

        @Override
        public boolean isTheSameSection(CMSCell previous, CMSCell item) {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return UECMSItemDetailFragment.this.onCreateViewHolderItem(parent, viewType);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, CMSCell sectionItem) {
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
            UECMSItemDetailFragment.this.onBindViewHolderItem(holder, position, item);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof UEViewHolder) {
                ((UEViewHolder) holder).recycleHolder();
            }
        }

        @Override
        public View getHuecoView(int position, V hueco, ViewGroup parent) {
            return UECMSItemDetailFragment.this.getHuecoView(position, hueco, parent);
        }

        @Override
        public void startLoadHueco(View huecoView, V hueco) {
            UECMSItemDetailFragment.this.startLoadHueco(huecoView, hueco);
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, V hueco) {
            return UECMSItemDetailFragment.this.isHuecoLoaded(huecoView, hueco);
        }

        @Override
        public boolean hasToRefresh(V hueco) {
            return hasToRefreshHueco(hueco);
        }

        @Override
        public void reloadHueco(ViewGroup huecoView, V hueco) {
            UECMSItemDetailFragment.this.reloadHueco(huecoView, hueco);
        }

        @Override
        public boolean hasToPreload(V hueco) {
            return UECMSItemDetailFragment.this.hasToPreload(hueco);
        }

        @Override
        public void pauseHueco(View huecoView) {
            UECMSItemDetailFragment.this.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            UECMSItemDetailFragment.this.resumeHueco(huecoView);
        }
    }
}
