package com.ue.projects.framework.uecoreeditorial.noticias;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UEBaseFragment;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.asyntask.UEAsyncTask;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.EntradillaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;

import java.util.List;
import java.util.Map;

/**
 * Detalle de un elemento del CMS (noticia, álbum, directo). Recibe el elemento (o su URL) en los
 * argumentos de {@link #getBundleArgs}; si solo tiene la URL, o el elemento es la versión ligera
 * de una lista, lo descarga por la conexión del core y lo lee con el parser del CMS. Sus celdas
 * ({@link #getCellsList()}) y sus huecos de publicidad de tipo T se muestran con un
 * {@link CMSArrayAdapter} que las subclases vuelcan en su vista ({@link #fillListWith}).
 */
public abstract class UECMSItemDetailFragment<T> extends UEBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /** Dirección en la que se llegó a la página del pager */
    public static final int DETAIL_PAGER_NO_DIRECTION = 0;
    public static final int DETAIL_PAGER_DIRECTION_LEFT = 1;
    public static final int DETAIL_PAGER_DIRECTION_RIGHT = 2;

    /**
     * Keys written by getBundleArgs and read in onCreate; both sides must use the same names.
     */
    public static final String ARG_CMS_ITEM = "arg_cms_item";
    public static final String ARG_CMS_ITEM_URL = "arg_url_cms_item";
    public static final String ARG_NEXT_TITLE = "arg_next_title";
    public static final String ARG_PREVIOUS_TITLE = "arg_previous_title";
    public static final String ARG_AUTO_LOAD = "arg_auto_load";
    public static final String ARG_SECCION = "arg_seccion";
    public static final String ARG_FROM = "arg_from";

    /** Tipos de celda comunes; las subclases añaden los suyos a partir de getViewTypeCountCustomization() */
    protected static final int TYPE_TITULO = 0;
    protected static final int TYPE_ENTRADILLA = 1;
    protected static final int TYPE_FIRMAS = 2;
    protected static final int TYPE_CMS_CELL = 3;

    protected CMSItem cmsItem;
    protected String cmsItemURL;
    protected String nextTitle;
    protected String previousTitle;
    /** Al terminar de mostrarse se activa sola (no está en un pager que la active) */
    protected boolean autoLoad;
    protected String mSeccion;
    protected String mFrom;
    protected boolean itemLoaded;
    protected boolean googleSearchApiStarted;
    protected int mPagerDirection = DETAIL_PAGER_NO_DIRECTION;
    protected int count_before_elements;
    protected int count_before_title_line;
    protected OnUECMSItemDetailListener mListener;
    protected List<T> mListHuecos;
    protected CMSArrayAdapter mAdapter;
    protected View contentView;
    protected TextView errorText;

    private boolean mHuecosStarted;
    private boolean mFullVersionRequested;
    private boolean mIgnoreAtomos;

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

        void onMultimediaMPVideoClick(ElementMediaPro multimedia);
    }

    /** El contenedor (pager) del detalle: navegación entre páginas y scroll */
    public interface OnUECMSItemDetailListener {
        void onNextClick();

        void onPreviousClick();

        void onNoticiaScroll(int verticalScrollY, int horizontalScrollX, int parallaxImageHeight, CMSItem cmsItem);

        void onScrollEnd();
    }

    public static Bundle getBundleArgs(CMSItem cmsItem, String cmsItemURL, String nextTitle, String previousTitle,
                                       boolean autoLoad, String seccion, String from) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CMS_ITEM, cmsItem);
        args.putString(ARG_CMS_ITEM_URL, cmsItemURL);
        args.putString(ARG_NEXT_TITLE, nextTitle);
        args.putString(ARG_PREVIOUS_TITLE, previousTitle);
        args.putBoolean(ARG_AUTO_LOAD, autoLoad);
        args.putString(ARG_SECCION, seccion);
        args.putString(ARG_FROM, from);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity; with neither, mListener stays
        // null.
        if (getParentFragment() instanceof OnUECMSItemDetailListener) {
            mListener = (OnUECMSItemDetailListener) getParentFragment();
        } else if (context instanceof OnUECMSItemDetailListener) {
            mListener = (OnUECMSItemDetailListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A null item falls back to the URL in initCMSItem.
            cmsItem = args.getParcelable(ARG_CMS_ITEM);
            cmsItemURL = args.getString(ARG_CMS_ITEM_URL);
            nextTitle = args.getString(ARG_NEXT_TITLE);
            previousTitle = args.getString(ARG_PREVIOUS_TITLE);
            // A missing key means autoLoad, but with no arguments at all the field stays false.
            autoLoad = args.getBoolean(ARG_AUTO_LOAD, true);
            mSeccion = args.getString(ARG_SECCION);
            mFrom = args.getString(ARG_FROM);
        }
        // Set before any holder exists so the first bind already uses the starting size.
        UEViewHolder.setTextSizeMod(getInitialFontSize());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutToLoad(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCMSItem();
    }

    @Override
    public void onResume() {
        // The adapter exists only after populateCMSItem, so before that there are no huecos to
        // pause or resume.
        if (mAdapter != null) {
            mAdapter.resumeHuecos();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdapter != null) {
            mAdapter.pauseHuecos();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Indexing started in googleSearchApiStartCheck stops when the fragment stops.
        if (googleSearchApiStarted) {
            googleSearchApiStop();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /** Muestra el elemento recibido o, si solo hay URL, lo descarga */
    protected void initCMSItem() {
        if (cmsItem != null) {
            populateCMSItem();
        } else if (!TextUtils.isEmpty(cmsItemURL)) {
            showProgressView();
            // The URL passed is getJSONFromUrl(), which can differ from cmsItemURL in subclasses.
            // launchCMSItemTask shows the error if it is empty.
            launchCMSItemTask(getJSONFromUrl());
        } else {
            showErrorView();
        }
    }

    /** Descarga el elemento de la URL, lo lee y lo muestra */
    protected void launchCMSItemTask(final String url) {
        // Without a URL or an initialized core no request can be made, so the error is shown at
        // once.
        if (TextUtils.isEmpty(url) || !UECoreManager.Companion.getInstance().isInitialized()) {
            showErrorView();
            return;
        }
        ConnectionsInterface callback = new ConnectionsInterface() {
            @Override
            public void onSuccess(String json) {
                // The response can arrive after the fragment has left its activity; such results
                // are dropped.
                if (isAdded()) {
                    parseAndPopulate(json);
                }
            }

            @Override
            public void onError(String message) {
                if (isAdded()) {
                    showErrorView();
                }
            }
        };
        Map<String, String> headers = getHeaders(url);
        // Null and empty headers both go through the plain request.
        if (headers != null && !headers.isEmpty()) {
            UECoreManager.Companion.getInstance().getConnectionsDataInterface().getStringRequestWithHeaders(url, headers, callback);
        } else {
            UECoreManager.Companion.getInstance().getConnectionsDataInterface().getStringRequest(url, true, callback);
        }
    }

    private void parseAndPopulate(final String json) {
        // Evaluated on the main thread before the task starts, and only when an item is already
        // shown (a refresh or the full-version request). A first load from the URL alone never
        // ignores atomos.
        mIgnoreAtomos = cmsItem != null && ignoreAtomos(json);
        // Both rules are read here, before the background step, so parseItem receives values fixed
        // at launch.
        final String rules = getRulesJson(false);
        final String rulesAtomos = getRulesJson(true);
        new UEAsyncTask(new UEAsyncTask.OnAsyncListener() {
            @Override
            public Object doInBackground() {
                try {
                    return parseItem(json, rules, rulesAtomos);
                } catch (Exception e) {
                    sendMessage(e);
                    return null;
                }
            }

            @Override
            public void onPostExecute(Object result) {
                if (!isAdded()) {
                    return;
                }
                if (result instanceof CMSItem) {
                    cmsItem = (CMSItem) result;
                    populateCMSItem();
                } else {
                    // A failed refresh keeps the previous cmsItem but shows the error view over
                    // it, because showErrorView does not hide the content.
                    showErrorView();
                }
            }
        }).executeAsync();
    }

    /**
     * Lee el elemento descargado (en segundo plano); el cuerpo se lee de los átomos si la edición
     * los usa y la respuesta no los ignora.
     */
    protected CMSItem parseItem(String response, String rules, String rulesAtomos) {
        Context context = getContext();
        // Atomos need both an initialized UEMaster and a context. This runs in the background, so
        // a fragment detached meanwhile has a null context and parses without atomos or atomos
        // ads.
        boolean master = UEMaster.isInitialized() && context != null;
        // The body comes from atomos only with master on, the edition using atomos, and the
        // response not ignoring them. Atomos ads depend only on master and the edition flag, so
        // mIgnoreAtomos does not turn them off.
        return UECMSParser.getInstance(UECMSParser.TypeService.JSON, master && UEMaster.isUseAtomos(context) && !mIgnoreAtomos,
                master && UEMaster.isUseAtomosAds(context)).parseItem(response, isRedireccionAllowed(), false, false, rules, rulesAtomos);
    }

    /** Se pasa al parser como forWeb: con true descarta el elemento si redirige fuera */
    protected boolean isRedireccionAllowed() {
        return true;
    }

    /** Crea el adaptador con las celdas del elemento y lo vuelca en la vista */
    protected void populateCMSItem() {
        // Also reached from changeFontSize and after async parsing; without an activity the
        // adapter cannot be built.
        if (getActivity() == null || cmsItem == null) {
            return;
        }
        // A new adapter is built on every call, including redraws from changeFontSize, so the
        // holders are created with the current text size.
        mAdapter = instanciateArrayAdapter();
        if (mAdapter == null) {
            showErrorView();
            return;
        }
        // A new adapter has not started its huecos. They start at the next visibility, not here.
        mHuecosStarted = false;
        fillListWith(mAdapter);
    }

    /** Las celdas ya se ven: marca el elemento como cargado y, si no está en un pager, lo activa */
    protected void onPopulateCMSItemFinish() {
        itemLoaded = true;
        showContentView();
        if (isAdded() && autoLoad) {
            fragmentBecomeActive(mSeccion, mFrom);
        } else if (fragmentActive && isResumed()) {
            fragmentIsVisibleToUser();
        }
        // Indexing needs itemLoaded, which first becomes true here.
        googleSearchApiStartCheck();
    }

    /**
     * El detalle pasa a verse: pide la versión completa de un elemento ligero y, con el elemento
     * cargado, envía la analítica (salvo al volver de algo que abrió la propia pantalla) y carga o
     * recarga los huecos.
     */
    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // A lite item is downloaded again once per fragment instance, and the flag stays true even
        // if the request fails. The bundle is ignored: the URL comes from getJSONFromUrl(), and
        // nothing happens if it is empty.
        if (cmsItem != null && cmsItem.isLiteVersion() && !mFullVersionRequested) {
            mFullVersionRequested = true;
            refreshDataChildren(getArguments());
        }
        if (!itemLoaded) {
            return;
        }
        // isFirstTime is set back to true right after, so setIsFirstTime(false) skips analytics
        // for exactly one visibility.
        if (isFirstTime) {
            sendAnalytics();
        }
        isFirstTime = true;
        // Huecos start once per adapter; later visibilities only reload the ones in view.
        if (mHuecosStarted) {
            reloadAds();
        } else {
            startLoadHuecos();
        }
        // Checked again because the fragment may have become active or resumed after the item
        // loaded.
        googleSearchApiStartCheck();
    }

    /** Vuelve a descargar el elemento de su URL */
    @Override
    public void refreshDataChildren() {
        String url = getJSONFromUrl();
        if (!TextUtils.isEmpty(url)) {
            launchCMSItemTask(url);
        }
    }

    /** URL del JSON del elemento */
    public String getJSONFromUrl() {
        return cmsItemURL;
    }

    public void refreshDataChildren(Bundle bundle) {
        refreshDataChildren();
    }

    public void setPagerDirection(int direction) {
        mPagerDirection = direction;
    }

    public void setIsFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    /** Cambia el incremento del tamaño de letra (en sp) y vuelve a pintar las celdas */
    public void changeFontSize(int newSize) {
        UEViewHolder.setTextSizeMod(newSize);
        // Before the first populate there is nothing to redraw. The new size is already set and is
        // used when the cells are first created.
        if (mAdapter != null && cmsItem != null) {
            populateCMSItem();
        }
    }

    /** Incremento del tamaño de letra (en sp) con el que se empieza */
    protected int getInitialFontSize() {
        return 0;
    }

    /** Cabeceras de la petición del elemento; vacías: sin cabeceras */
    protected Map<String, String> getHeaders(String url) {
        return null;
    }

    /** Reglas del parser para el cuerpo en HTML (o, con atomos, para los átomos) */
    protected String getRulesJson(boolean atomos) {
        return null;
    }

    /** Si el cuerpo no se lee de los átomos para esta respuesta */
    protected boolean ignoreAtomos(String response) {
        return false;
    }

    /** Envía la analítica del elemento cuando pasa a verse; la ponen las subclases */
    public void sendAnalytics() {
    }

    /** Registra un error de lectura */
    protected void sendMessage(Exception e) {
        Log.e("UECMSItemDetailFragment", "Error leyendo el elemento", e);
    }

    /** Recurso de dimensión del margen superior del contenido */
    protected int getTopPaddingResource() {
        return R.dimen.refresher_offset;
    }

    protected void showContentView() {
        setVisible(getErrorView(), false);
        setVisible(getProgressView(), false);
        setVisible(getContentView(), true);
    }

    protected void showErrorView() {
        setVisible(getProgressView(), false);
        setVisible(getErrorView(), true);
    }

    protected void showProgressView() {
        setVisible(getErrorView(), false);
        setVisible(getProgressView(), true);
    }

    /** Vista de error; null si el layout no tiene */
    protected View getErrorView() {
        return null;
    }

    /** Vista de carga; null si el layout no tiene */
    protected View getProgressView() {
        return null;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---------------------------------------------------------------- Indexación en la búsqueda

    /** Empieza a indexar el elemento si ya se ve y aún no se hace */
    protected void googleSearchApiStartCheck() {
        // Every condition must hold: the item is shown, the fragment is active and resumed,
        // indexing has not started, and googleSearchApiInit() returns true (by default, when an
        // item is present).
        if (itemLoaded && fragmentActive && isResumed() && !googleSearchApiStarted && googleSearchApiInit()) {
            googleSearchApiStart();
        }
    }

    protected boolean googleSearchApiInit() {
        return cmsItem != null;
    }

    protected void googleSearchApiStart() {
    }

    protected void googleSearchApiStop() {
    }

    // ---------------------------------------------------------------- Celdas

    public abstract List<CMSCell> getCellsList();

    public abstract int getCountBeforeElements();

    public abstract int getCountBeforeTitleLine();

    protected abstract void setCountBeforeElements(int count);

    protected abstract void setCountBeforeTitleLine(int count);

    protected abstract CMSArrayAdapter instanciateArrayAdapter();

    protected abstract int getLayoutToLoad();

    /** Vista en la que se muestran las celdas */
    public abstract View getContentView();

    /** Vuelca las celdas del adaptador en la vista; al terminar llama a onPopulateCMSItemFinish() */
    protected abstract void fillListWith(RecyclerView.Adapter adapter);

    protected abstract void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item);

    /** Número de tipos de celda */
    protected int getViewTypeCountCustomization() {
        // Types 0 to 3. A subclass adding types after TYPE_CMS_CELL must raise this count to
        // match.
        return TYPE_CMS_CELL + 1;
    }

    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        if (item instanceof ElementTitulo) {
            return TYPE_TITULO;
        } else if (item instanceof ElementEntradilla) {
            return TYPE_ENTRADILLA;
        } else if (item instanceof ElementFirmas) {
            return TYPE_FIRMAS;
        }
        // Anything that is not a title, entradilla or firmas falls to TYPE_CMS_CELL.
        return TYPE_CMS_CELL;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITULO) {
            return onCreateViewHolderTitle(parent, viewType);
        } else if (viewType == TYPE_ENTRADILLA) {
            return onCreateViewHolderEntradilla(parent, viewType);
        } else if (viewType == TYPE_FIRMAS) {
            return onCreateViewHolderFirmas(parent, viewType);
        }
        // TYPE_CMS_CELL and any subclass type get null here, so a subclass using them must
        // override this method.
        return null;
    }

    protected static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int viewType) {
        return new TituloViewHolder(inflate(parent, R.layout.noticia_detail_titulo_cell));
    }

    /** isNotAds: la celda no lleva huecos debajo */
    protected void onBindViewHolderTitle(TituloViewHolder viewHolder, int position, CMSCell item, boolean isNotAds) {
        viewHolder.onBindViewHolderTitle(position, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderEntradilla(ViewGroup parent, int viewType) {
        return new EntradillaViewHolder(inflate(parent, R.layout.noticia_detail_entradilla_cell));
    }

    protected void onBindViewHolderEntradilla(EntradillaViewHolder viewHolder, int position, CMSCell item) {
        viewHolder.onBindViewHolderEntradilla(position, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        return new FirmasViewHolder(inflate(parent, R.layout.noticia_detail_firmas_cell));
    }

    /** Las firmas las pintan las subclases */
    protected void onBindViewHolderFirmas(FirmasViewHolder viewHolder, int position, CMSCell item) {
    }

    // ---------------------------------------------------------------- Acciones de las celdas
    // (las de OnCMSHolderActionListener, para los detalles cuyas celdas las usan)

    public void onNoticiaImageClick(View v, MultimediaImage multimedia) {
    }

    public void onAlbumImageClick(View v, MultimediaImage multimedia) {
    }

    public void onAlbumImageShareClick(View v, ImageView imageView, MultimediaImage imgToShare) {
    }

    public void onMultimediaVideoClick(MultimediaVideo multimedia, FrameLayout auxPlayPadre, View imagenIntro) {
    }

    public void onOoyalaVideoClick(String ooyalaId) {
    }

    public void onSubtituloClick(String link) {
    }

    public void onSumarioTitleClick(String link) {
    }

    public void onNewNoticiaDetailClick(int position) {
    }

    public void onMultimediaMPVideoClick(ElementMediaPro multimedia) {
    }

    public void onYoutubeVideoClick(String videoId) {
    }

    /** The app's videos interactor opens the Dailymotion player on the video. */
    public void onDailymotionVideoClick(String videoId) {
        // The interactor is optional; without it the tap does nothing.
        if (UEMaster.getUeVideosInteractor() != null) {
            UEMaster.getUeVideosInteractor().openExternalVideo(videoId, "dailymotion");
        }
    }

    // ---------------------------------------------------------------- Huecos

    /** Clase de los huecos; null: sin huecos */
    protected Class<T> getHuecosClass() {
        return null;
    }

    protected List<T> getHuecosList() {
        return null;
    }

    /** Posición en el adaptador de cada hueco de getHuecosList() (-1: no se coloca) */
    protected Integer[] getHuecosPositions() {
        return null;
    }

    protected View getHuecoView(int position, T hueco, ViewGroup parent) {
        return null;
    }

    /** Carga un hueco que se muestra; por defecto con startLoadHueco */
    protected void loadHueco(View viewHueco, T hueco) {
        startLoadHueco(viewHueco, hueco);
    }

    protected void startLoadHueco(View viewHueco, T hueco) {
    }

    protected void reloadHueco(ViewGroup huecoView, T hueco) {
        loadHueco(huecoView, hueco);
    }

    public boolean isHuecoLoaded(View huecoView, T hueco) {
        return false;
    }

    public boolean hasToRefreshHueco(T hueco) {
        return false;
    }

    protected boolean hasToPreload(T hueco) {
        return false;
    }

    protected void pauseHueco(View huecoView) {
    }

    protected void resumeHueco(View huecoView) {
    }

    public void startLoadHuecos() {
        if (mAdapter != null) {
            mHuecosStarted = true;
            mAdapter.startLoadHuecos();
        }
    }

    /** El detalle vuelve a verse: recarga los huecos a la vista si se recargan al cambiar la visibilidad */
    protected void reloadAds() {
        if (mAdapter != null && reloadAdsWhenVisibilityChanges()) {
            mAdapter.updateHuecosVisibility(getContentView(), 0);
        }
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return false;
    }

    /**
     * Adaptador de las celdas del detalle: las celdas y los huecos los crea y los carga el
     * fragmento.
     */
    public class CMSArrayAdapter extends SectionablePublicidadRecyclerAdapter<CMSCell, T> {

        public CMSArrayAdapter(Context context, List<CMSCell> objects, List<T> huecos, Class<CMSCell> itemType,
                               Class<T> huecoType, Integer... positions) {
            super(context, objects, huecos, itemType, huecoType, positions);
        }

        @Override
        public int getViewTypeCount() {
            return getViewTypeCountCustomization();
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            return UECMSItemDetailFragment.this.getItemViewTypeCustomization((CMSCell) getItem(position), position);
        }

        @Override
        public boolean isTheSameSection(CMSCell previous, CMSCell item) {
            // Every cell is in one section, which is why onCreateViewHolderSection can return
            // null.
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
        public View getHuecoView(int position, T hueco, ViewGroup parent) {
            return UECMSItemDetailFragment.this.getHuecoView(position, hueco, parent);
        }

        @Override
        public void startLoadHueco(View huecoView, T hueco) {
            // Goes through loadHueco rather than startLoadHueco, so a subclass override of
            // loadHueco applies to every load the adapter starts.
            loadHueco(huecoView, hueco);
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, T hueco) {
            return UECMSItemDetailFragment.this.isHuecoLoaded(huecoView, hueco);
        }

        @Override
        public boolean hasToRefresh(T hueco) {
            return hasToRefreshHueco(hueco);
        }

        @Override
        public boolean hasToPreload(T hueco) {
            return UECMSItemDetailFragment.this.hasToPreload(hueco);
        }

        @Override
        public void reloadHueco(ViewGroup huecoView, T hueco) {
            UECMSItemDetailFragment.this.reloadHueco(huecoView, hueco);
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
