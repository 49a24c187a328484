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
import android.view.ViewOutlineProvider;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UEBaseFragment;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.BlogItem;
import com.ue.projects.framework.uecoreeditorial.datatype.cmslist.BlankElement;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.BlankViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListContinuousNavigatioRefreshListener;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.datatypes.NavegacionContinuaMenuItem;
import com.ue.projects.framework.uemenu.datatypes.SectionLink;
import com.ue.projects.framework.uemenu.datatypes.StoriesWidget;
import com.ue.projects.framework.uemenu.decorator.DividerItemDecoration;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Portadilla: lista de elementos del CMS de una sección del menú. Descarga el JSON (o XML) de la
 * sección, lo analiza en segundo plano y lo muestra mezclado con los huecos de publicidad. Al
 * llegar al final carga las secciones de la navegación continua del elemento de menú. Al pulsar
 * una noticia avisa a la actividad ({@link OnUECMSIndexInteractionListener}) con la lista y la
 * posición; los enlaces que no se abren en la app se abren fuera.
 *
 * @param <V> tipo de los huecos de publicidad
 */
public abstract class UECMSListFragment<V> extends UEBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        UECMSListInteractionListener, UECMSListContinuousNavigatioRefreshListener, UERefreshFrame {

    protected static final String ARG_MENU_ITEM = "arg_menu_item";
    protected static final String ARG_AUTO_LOAD = "arg_auto_load";

    /** Tipos de fila de la lista (las subclases añaden los suyos a partir de {@link #getViewTypeCount()}) */
    protected static final int TYPE_NOTICIA = 0;
    protected static final int TYPE_OPINION = 1;
    protected static final int TYPE_ALBUM = 2;
    protected static final int TYPE_DIRECTO = 3;
    protected static final int TYPE_BLANK = 4;
    protected static final int TYPE_BLOG = 5;

    private static final ExecutorService PARSER = Executors.newSingleThreadExecutor();

    /** Avisos de la portadilla a la actividad que la contiene */
    public interface OnUECMSIndexInteractionListener {
        void onCMSIndexAttached(MenuItem menuItem);

        void onCMSIndexClicked(CMSList cmsList, int position, View view);
    }

    protected MenuItem menuItem;
    protected boolean autoLoad;
    protected CMSList mCMSList;
    protected CMSListArrayAdapter mAdapter;
    protected RecyclerView mCMSItemRecyclerView;
    protected SwipeRefreshLayout refreshContainer;
    protected View mErrorView;
    protected View mProgressView;
    /** Secciones de la navegación continua ya añadidas a la lista */
    protected Stack<MenuItem> navegacionContinuaMenuItems = new Stack<>();
    protected List<V> mListHuecos;
    protected Integer[] mAdsPositions;
    protected boolean isBackground;
    protected boolean isFirstTime = true;
    protected OnUECMSIndexInteractionListener mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoading;
    private boolean mLoadingNextSection;

    // ---------------------------------------------------------------- ciclo de vida

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (menuItem == null) {
                menuItem = getArguments().getParcelable(ARG_MENU_ITEM);
            }
            autoLoad = getArguments().getBoolean(ARG_AUTO_LOAD, true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnUECMSIndexInteractionListener) {
            mListener = (OnUECMSIndexInteractionListener) getParentFragment();
        } else if (context instanceof OnUECMSIndexInteractionListener) {
            mListener = (OnUECMSIndexInteractionListener) context;
        }
        if (mListener != null && getArguments() != null) {
            MenuItem item = getArguments().getParcelable(ARG_MENU_ITEM);
            if (item != null) {
                mListener.onCMSIndexAttached(item);
            }
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutToLoad(), container, false);
        mCMSItemRecyclerView = rootView.findViewById(R.id.cms_list);
        refreshContainer = rootView.findViewById(R.id.noticias_refresh_container);
        ViewGroup errorContainer = rootView.findViewById(R.id.ue_cms_list_error);
        if (errorContainer != null && getErrorLayoutResource() != 0) {
            mErrorView = inflater.inflate(getErrorLayoutResource(), errorContainer, false);
            errorContainer.addView(mErrorView);
        }
        ViewGroup progressContainer = rootView.findViewById(R.id.ue_cms_list_progress);
        if (progressContainer != null && getProgresLayoutResource() != 0) {
            mProgressView = inflater.inflate(getProgresLayoutResource(), progressContainer, false);
            progressContainer.addView(mProgressView);
        }
        if (mCMSItemRecyclerView != null) {
            mCMSItemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            RecyclerView.ItemDecoration decoration = getItemDecorator();
            if (decoration != null) {
                mCMSItemRecyclerView.addItemDecoration(decoration);
            }
        }
        if (refreshContainer != null) {
            refreshContainer.setOnRefreshListener(this);
            if (getColorSchemeResources() != 0) {
                refreshContainer.setColorSchemeResources(getColorSchemeResources());
            }
            if (getProgressBackgroundColor() != 0) {
                refreshContainer.setProgressBackgroundColorSchemeResource(getProgressBackgroundColor());
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCMSList != null) {
            populateCMSList();
        } else if (autoLoad) {
            launchCMSTask();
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
        if (mCMSItemRecyclerView != null) {
            mCMSItemRecyclerView.setAdapter(null);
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
        if (mCMSList == null) {
            if (!mLoading) {
                launchCMSTask();
            }
        } else {
            sendAnalytics();
            reloadAds();
        }
    }

    // ---------------------------------------------------------------- carga de datos

    /**
     * Descarga la lista de la sección (urlJSON del elemento de menú, o su url) y la analiza.
     */
    protected void launchCMSTask() {
        String url = getListUrl();
        if (getContext() == null || TextUtils.isEmpty(url)) {
            showErrorView();
            return;
        }
        mLoading = true;
        if (mCMSList == null) {
            showProgressView();
        }
        final String finalUrl = UEMaster.fixURLWithReplacementDomains(url);
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(finalUrl, false, new VolleyConnectionListener() {
            @Override
            public void onSuccess(final String response) {
                PARSER.execute(() -> {
                    CMSList list = null;
                    try {
                        list = parseItem(response, getTypeService(finalUrl, response), null, null);
                    } catch (Exception e) {
                        sendMessage(e);
                    }
                    final CMSList result = list;
                    mHandler.post(() -> onCMSListLoaded(result));
                });
            }

            @Override
            public void onError(VolleyError error) {
                mLoading = false;
                if (refreshContainer != null) {
                    refreshContainer.setRefreshing(false);
                }
                if (mCMSList == null) {
                    showErrorView();
                }
            }
        });
    }

    private void onCMSListLoaded(CMSList list) {
        mLoading = false;
        if (!isAdded() || getView() == null) {
            return;
        }
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
        if (list == null) {
            if (mCMSList == null) {
                showErrorView();
            }
            return;
        }
        navegacionContinuaMenuItems.clear();
        setCMSList(list);
        populateCMSList();
    }

    private String getListUrl() {
        if (menuItem == null) {
            return null;
        }
        return !TextUtils.isEmpty(menuItem.getUrlJSON()) ? menuItem.getUrlJSON() : menuItem.getUrl();
    }

    private static UECMSParser.TypeService getTypeService(String url, String content) {
        if (content != null && content.trim().startsWith("<")) {
            return UECMSParser.TypeService.XML;
        }
        return url != null && url.toLowerCase().endsWith(".xml") ? UECMSParser.TypeService.XML : UECMSParser.TypeService.JSON;
    }

    /**
     * Analiza la lista de la sección con las reglas de sus textos (HTML y átomos).
     */
    protected CMSList parseItem(String content, UECMSParser.TypeService typeService, String rules, String rulesAtomos) {
        Context context = getContext();
        boolean atomos = context != null && UEMaster.isUseAtomos(context);
        boolean atomosAds = context != null && UEMaster.isUseAtomosAds(context);
        return UECMSParser.getInstance(typeService, atomos, atomosAds)
                .parseList(content, isRedireccionAllowed(), -1, rules, rulesAtomos);
    }

    /**
     * Analiza una sección de la navegación continua añadiendo como mucho maxItems elementos, sin
     * repetir los de originalCMSList.
     */
    protected CMSList parseList(String content, UECMSParser.TypeService typeService, String rules, String rulesAtomos,
                                int maxItems, CMSList originalCMSList) {
        Context context = getContext();
        boolean atomos = context != null && UEMaster.isUseAtomos(context);
        boolean atomosAds = context != null && UEMaster.isUseAtomosAds(context);
        return UECMSParser.getInstance(typeService, atomos, atomosAds)
                .parseList(content, isRedireccionAllowed(), maxItems, rules, rulesAtomos, originalCMSList);
    }

    /** Usa como lista un JSON ya descargado */
    public void parsePreloadedJSONData(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                mCMSList = parseItem(jsonData, UECMSParser.TypeService.JSON, null, null);
            } catch (Exception e) {
                sendMessage(e);
            }
        }
    }

    /** Primer indicador de los analizadores del CMS (con él, los elementos que redirigen se descartan) */
    protected boolean isRedireccionAllowed() {
        return true;
    }

    public CMSList getCMSList() {
        return mCMSList;
    }

    public void setCMSList(CMSList cmsList) {
        mCMSList = cmsList;
    }

    /**
     * Muestra la lista: crea (o rellena de nuevo) el adaptador con los elementos y los huecos.
     */
    protected void populateCMSList() {
        if (mCMSList == null) {
            showErrorView();
            return;
        }
        if (getContext() == null || mCMSItemRecyclerView == null) {
            return;
        }
        addBlankIfMoreSections();
        if (mAdapter == null) {
            mAdapter = new CMSListArrayAdapter(getContext(), mCMSList, getHuecosList(), CMSItem.class, getHuecosClass(),
                    getHuecosPositions());
            mCMSItemRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.update(getContext(), mCMSList, getHuecosList(), getHuecosClass(), getHuecosPositions());
        }
        showContentView();
        if (fragmentActive || getUserVisibleHint()) {
            sendAnalytics();
            startLoadHuecos();
        }
    }

    private void addBlankIfMoreSections() {
        if (mCMSList.size() > 0 && mCMSList.get(mCMSList.size() - 1) instanceof BlankElement) {
            mCMSList.remove(mCMSList.size() - 1);
        }
        if (getNextContinuousNavigationItem() != null) {
            mCMSList.add(new BlankElement());
        }
    }

    private NavegacionContinuaMenuItem getNextContinuousNavigationItem() {
        NavegacionContinuaMenuItem[] items = menuItem != null ? menuItem.getNavegacionContinuaMenuItem() : null;
        int next = navegacionContinuaMenuItems.size();
        return items != null && next < items.length ? items[next] : null;
    }

    /** Sección de la navegación continua añadida en último lugar */
    public NavegacionContinuaMenuItem getCurrentContinuousNavigationItem() {
        NavegacionContinuaMenuItem[] items = menuItem != null ? menuItem.getNavegacionContinuaMenuItem() : null;
        int current = navegacionContinuaMenuItems.size() - 1;
        return items != null && current >= 0 && current < items.length ? items[current] : null;
    }

    /**
     * Se ha mostrado el final de la lista: carga la siguiente sección de la navegación continua.
     */
    @Override
    public void onContinuousNavigationRefresh() {
        final NavegacionContinuaMenuItem next = getNextContinuousNavigationItem();
        if (next == null || mLoadingNextSection || getContext() == null || TextUtils.isEmpty(next.getUrl())) {
            return;
        }
        mLoadingNextSection = true;
        final String url = UEMaster.fixURLWithReplacementDomains(next.getUrl());
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(url, false, new VolleyConnectionListener() {
            @Override
            public void onSuccess(final String response) {
                final CMSList current = mCMSList;
                PARSER.execute(() -> {
                    CMSList section = null;
                    try {
                        CMSList existing = new CMSList();
                        if (current != null) {
                            existing.addAll(current);
                        }
                        int before = existing.size();
                        CMSList parsed = parseList(response, getTypeService(url, response), null, null,
                                next.getNumElementos() > 0 ? next.getNumElementos() : -1, existing);
                        if (parsed != null) {
                            section = new CMSList(parsed.subList(before, parsed.size()), next.getTexto(), null);
                        }
                    } catch (Exception e) {
                        sendMessage(e);
                    }
                    final CMSList result = section;
                    mHandler.post(() -> {
                        mLoadingNextSection = false;
                        if (result != null && isAdded() && mCMSList != null) {
                            MenuItem sectionItem = new MenuItem();
                            sectionItem.setId(next.getId());
                            sectionItem.setName(next.getTexto());
                            sectionItem.setUrlJSON(next.getUrl());
                            navegacionContinuaMenuItems.push(sectionItem);
                            populateNavigationContinuousList(result);
                        }
                    });
                });
            }

            @Override
            public void onError(VolleyError error) {
                mLoadingNextSection = false;
            }
        });
    }

    /**
     * Añade a la lista una sección de la navegación continua.
     */
    protected void populateNavigationContinuousList(CMSList cmsList) {
        if (mCMSList == null || cmsList == null) {
            return;
        }
        if (mCMSList.size() > 0 && mCMSList.get(mCMSList.size() - 1) instanceof BlankElement) {
            mCMSList.remove(mCMSList.size() - 1);
        }
        mCMSList.addAll(cmsList);
        populateCMSList();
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

    /** Vuelve a descargar la lista */
    public void refreshDataChildren() {
        mListHuecos = null;
        launchCMSTask();
    }

    // ---------------------------------------------------------------- vistas de estado

    protected void showProgressView() {
        setVisible(mProgressView, true);
        setVisible(mErrorView, false);
        setVisible(mCMSItemRecyclerView, false);
    }

    protected void showErrorView() {
        setVisible(mProgressView, false);
        setVisible(mErrorView, true);
        setVisible(mCMSItemRecyclerView, false);
    }

    protected void showContentView() {
        setVisible(mProgressView, false);
        setVisible(mErrorView, false);
        setVisible(mCMSItemRecyclerView, true);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected int getLayoutToLoad() {
        return R.layout.fragment_marca_cms_list;
    }

    protected int getErrorLayoutResource() {
        return R.layout.ue_cms_item_error;
    }

    protected int getProgresLayoutResource() {
        return R.layout.ue_cms_list_progress;
    }

    protected int getProgressBackgroundColor() {
        return 0;
    }

    protected int getColorSchemeResources() {
        return 0;
    }

    /** Separador entre filas; por defecto una línea del color y alto (dp) que dan las subclases */
    protected RecyclerView.ItemDecoration getItemDecorator() {
        if (getContext() == null || getColorDividerResource() == 0) {
            return null;
        }
        return new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(),
                getDividerHeight());
    }

    protected int getColorDividerResource() {
        return 0;
    }

    protected int getDividerHeight() {
        return 1;
    }

    /** Recorte de las imágenes de las filas */
    protected ViewOutlineProvider createImageOutlineProvider() {
        return null;
    }

    protected ActionBar getActionBar() {
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    public void setIsFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    /** Analítica de la sección; la envían las subclases */
    public void sendAnalytics() {
    }

    /** Informa de un error al analizar los datos */
    protected void sendMessage(Exception e) {
        Log.e("UECMSListFragment", "parse error", e);
    }

    // ---------------------------------------------------------------- filas

    /** Número de tipos de fila de elementos */
    protected int getViewTypeCount() {
        return 6;
    }

    protected int getItemViewTypeCustomization(CMSItem model, int position) {
        if (model instanceof BlankElement) {
            return TYPE_BLANK;
        }
        if (model instanceof BlogItem) {
            return TYPE_BLOG;
        }
        if (model instanceof AlbumItem) {
            return TYPE_ALBUM;
        }
        if (model != null && TextUtils.equals(model.getType(), "opinion")) {
            return TYPE_OPINION;
        }
        if (model != null && model.getType() != null && model.getType().startsWith("directo")) {
            return TYPE_DIRECTO;
        }
        return TYPE_NOTICIA;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_BLANK:
                return BlankViewHolder.onCreate(viewGroup);
            case TYPE_OPINION:
            case TYPE_BLOG:
                return onCreateViewHolderOpinionItem(viewGroup, viewType);
            default:
                return onCreateViewHolderNoticiaItem(viewGroup, viewType);
        }
    }

    protected void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, int position, CMSItem cmsItem) {
        if (viewHolder instanceof NoticiaViewHolder) {
            onBindViewHolderNoticiaItem((NoticiaViewHolder) viewHolder, position, cmsItem, this);
        } else if (viewHolder instanceof OpinionViewHolder) {
            onBindViewHolderOpinionItem((OpinionViewHolder) viewHolder, position, cmsItem, this);
        } else if (viewHolder instanceof BlankViewHolder) {
            ((BlankViewHolder) viewHolder).onBind(this);
        }
    }

    protected NoticiaViewHolder onCreateViewHolderNoticiaItem(ViewGroup viewGroup, int viewType) {
        return new NoticiaViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.portadilla_noticia_item, viewGroup, false));
    }

    protected void onBindViewHolderNoticiaItem(NoticiaViewHolder noticiaViewHolder, int position, CMSItem item,
                                               UECMSListInteractionListener listener) {
        noticiaViewHolder.onBind(position, item, createImageOutlineProvider(), listener);
    }

    protected OpinionViewHolder onCreateViewHolderOpinionItem(ViewGroup viewGroup, int viewType) {
        return new OpinionViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.portadilla_noticia_item, viewGroup, false));
    }

    protected void onBindViewHolderOpinionItem(OpinionViewHolder opinionViewHolder, int position, CMSItem item,
                                               UECMSListInteractionListener listener) {
        opinionViewHolder.onBind(position, item, createImageOutlineProvider(), listener);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup viewGroup) {
        return null;
    }

    protected void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, int position, CMSItem cmsItem,
                                           UECMSListInteractionListener listener) {
    }

    /** Indica si dos elementos consecutivos van bajo la misma cabecera de sección */
    protected boolean isTheSameSection(Object currentSectionObj, Object nextSectionObj) {
        return true;
    }

    // ---------------------------------------------------------------- pulsaciones

    @Override
    public void onNoticiaClick(int position, View itemView) {
        onCMSItemSelected(position, itemView);
    }

    @Override
    public void onAlbumClick(int position, View itemView) {
        onCMSItemSelected(position, itemView);
    }

    @Override
    public void onOpinionClick(int position, View itemView) {
        onCMSItemSelected(position, itemView);
    }

    @Override
    public void onSectionLinkClick(SectionLink sectionLink) {
    }

    @Override
    public void onPremiumWidgetItemClick(View view) {
    }

    @Override
    public void onBlogWidgetItemClick(BlogItem blogItem) {
    }

    @Override
    public View onCreateViewStoriesWidget(StoriesWidget storiesWidget) {
        return null;
    }

    @Override
    public void onFlexWidgetItemClick(String url) {
    }

    /**
     * Se ha pulsado la fila de la posición dada: los elementos que la app muestra se abren en el
     * detalle (lo hace la actividad); el resto se abre fuera.
     */
    protected void onCMSItemSelected(int position, View v) {
        if (mAdapter == null || mCMSList == null) {
            return;
        }
        Object object = mAdapter.getItem(position);
        if (!(object instanceof CMSItem)) {
            return;
        }
        CMSItem item = (CMSItem) object;
        if (isCMSItemSoportado(item)) {
            if (mListener != null) {
                mListener.onCMSIndexClicked(mCMSList, mCMSList.indexOf(item), v);
            }
        } else {
            String url = addCustomParamsToURL(!TextUtils.isEmpty(item.getLinkRedireccion()) ? item.getLinkRedireccion() : item.getLink());
            if (!TextUtils.isEmpty(url)) {
                openExternaly(url);
            }
        }
    }

    /** Indica si el elemento se muestra en el detalle de la app */
    protected boolean isCMSItemSoportado(CMSItem item) {
        return item != null && !item.isTipoWeb() && !TextUtils.isEmpty(item.getLink());
    }

    /** Añade a una URL que se abre fuera los parámetros de la app; null si ya se ha tratado */
    protected String addCustomParamsToURL(String url) {
        return url;
    }

    /** Abre fuera de la app una URL que esta no muestra */
    protected void openExternaly(String url) {
    }

    /** Indica si la URL se abre en el navegador externo */
    protected boolean checkOpenInWebExternaly(String url) {
        return false;
    }

    // ---------------------------------------------------------------- publicidad

    protected Class<V> getHuecosClass() {
        return null;
    }

    protected List<V> getHuecosList() {
        return mListHuecos;
    }

    protected Integer[] getHuecosPositions() {
        return mAdsPositions;
    }

    protected View getHuecoView(int position, V hueco, ViewGroup parent) {
        return null;
    }

    protected void startLoadHueco(View viewHueco, V hueco) {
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

    public void pauseHueco(View viewHueco) {
    }

    public void resumeHueco(View viewHueco) {
    }

    public void startLoadHuecos() {
        if (mAdapter != null) {
            mAdapter.startLoadHuecos();
        }
    }

    /** Vuelve a pedir los anuncios al volver a la sección */
    protected void reloadAds() {
        if (mAdapter != null && reloadAdsWhenVisibilityChanges()) {
            mAdapter.startLoadHuecos();
        }
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return true;
    }

    /**
     * Adaptador de la portadilla: elementos del CMS y huecos de publicidad. Las filas y los huecos
     * los crea la portadilla.
     */
    public class CMSListArrayAdapter extends SectionablePublicidadRecyclerAdapter<CMSItem, V> {

        public CMSListArrayAdapter(Context context, List<CMSItem> objects, List<V> huecos, Class<CMSItem> itemType,
                                   Class<V> huecoType, Integer... positions) {
            super(context, objects, huecos, itemType, huecoType, positions);
        }

        void update(Context context, List<CMSItem> objects, List<V> huecos, Class<V> huecoType, Integer... positions) {
            init(context, objects, huecos, CMSItem.class, huecoType, positions);
            notifyDataSetChanged();
        }

        /** Pide el anuncio de un hueco antes de que llegue a verse */
        public void doAnticipateRequest(V hueco, int position) {
            loadHuecoAhead(hueco, mCMSItemRecyclerView);
        }

        @Override
        public int getViewTypeCount() {
            return UECMSListFragment.this.getViewTypeCount();
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            Object item = getItem(position);
            return UECMSListFragment.this.getItemViewTypeCustomization(item instanceof CMSItem ? (CMSItem) item : null, position);
        }

        @Override
        public boolean isTheSameSection(CMSItem previous, CMSItem item) {
            return previous == null || UECMSListFragment.this.isTheSameSection(previous, item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return UECMSListFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            return UECMSListFragment.this.onCreateViewHolderItem(parent, viewType);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, CMSItem sectionItem) {
            UECMSListFragment.this.onBindViewHolderSection(holder, position, sectionItem, UECMSListFragment.this);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSItem item) {
            UECMSListFragment.this.onBindViewHolderItem(holder, position, item);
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
            return UECMSListFragment.this.getHuecoView(position, hueco, parent);
        }

        @Override
        public void startLoadHueco(View huecoView, V hueco) {
            UECMSListFragment.this.startLoadHueco(huecoView, hueco);
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, V hueco) {
            return UECMSListFragment.this.isHuecoLoaded(huecoView, hueco);
        }

        @Override
        public boolean hasToRefresh(V hueco) {
            return UECMSListFragment.this.hasToRefreshHueco(hueco);
        }

        @Override
        public void reloadHueco(ViewGroup huecoView, V hueco) {
            UECMSListFragment.this.reloadHueco(huecoView, hueco);
        }

        @Override
        public boolean hasToPreload(V hueco) {
            return UECMSListFragment.this.hasToPreload(hueco);
        }

        @Override
        public void pauseHueco(View huecoView) {
            UECMSListFragment.this.pauseHueco(huecoView);
        }

        @Override
        public void resumeHueco(View huecoView) {
            UECMSListFragment.this.resumeHueco(huecoView);
        }
    }
}
