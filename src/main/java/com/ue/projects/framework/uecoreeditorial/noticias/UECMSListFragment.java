/*
 * Shows the CMS items of one menu section as a scrolling list with ad slots of type T mixed in,
 * and can grow the list with further sections as the user reaches its end. The main list comes
 * from a preloaded JSON or from a request made through the core connection. It is parsed on a
 * background UEAsyncTask and stored by setCMSList. populateCMSList then builds the stack of
 * pending sections, appends a BlankElement row while any remain, and hands everything to the inner
 * adapter. Each pending section is popped, parsed into a copy of the current list and swapped in.
 * The adapter calls back into the fragment's overridable hooks to create and bind rows and ad
 * slots, and it also places a stories bar row.
 */
package com.ue.projects.framework.uecoreeditorial.noticias;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UEBaseFragment;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.asyntask.UEAsyncTask;
import com.ue.projects.framework.uecoreeditorial.datatype.BlogItem;
import com.ue.projects.framework.uecoreeditorial.datatype.cmslist.BlankElement;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.BlankViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListContinuousNavigatioRefreshListener;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.datatypes.NavegacionContinuaMenuItem;
import com.ue.projects.framework.uemenu.datatypes.SectionLink;
import com.ue.projects.framework.uemenu.datatypes.StoriesWidget;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Portadilla: lista de elementos del CMS (noticias, álbumes, opiniones...) de una sección del
 * menú, con sus huecos de publicidad de tipo T. Carga el JSON de la sección por la conexión del
 * core, lo lee con {@link #parseItem} y lo muestra con un {@link CMSListArrayAdapter}. Al pulsar
 * un elemento soportado avisa al {@link OnUECMSIndexInteractionListener}; los demás se abren en
 * la web. Con navegación continua, al llegar al final de la lista se añaden las secciones
 * siguientes del elemento del menú.
 */
public abstract class UECMSListFragment<T> extends UEBaseFragment implements UECMSListInteractionListener,
        UECMSListContinuousNavigatioRefreshListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key of the Parcelable MenuItem, read in both onAttach and onCreate.
     */
    public static final String ARG_MENU_ITEM = "arg_menu_item";
    /**
     * Bundle key that defaults to true; when false, onViewCreated does not load, and loading waits
     * for fragmentIsVisibleToUser or a refresh.
     */
    public static final String ARG_AUTO_LOAD = "arg_auto_load";

    /** Tipos de fila de la lista; las subclases añaden los suyos a partir de getViewTypeCount() */
    protected static final int TYPE_BLANK = 0;
    protected static final int TYPE_NOTICIA = 1;
    protected static final int TYPE_OPINION = 2;
    protected static final int TYPE_DIRECTO = 3;
    protected static final int TYPE_ALBUM = 4;
    /**
     * Fallback type for items that are neither NoticiaItem nor AlbumItem; getViewTypeCount returns
     * TYPE_OTHER + 1 = 6, so subclass types start at 6.
     */
    protected static final int TYPE_OTHER = 5;
    /** Fila de la barra de stories, fuera de los tipos de las subclases */
    private static final int TYPE_STORIES = -2;

    protected MenuItem menuItem;
    /**
     * The list shown, including the trailing BlankElement sentinel while continuous sections
     * remain; stays null until a load succeeds.
     */
    protected CMSList mCMSList;
    protected CMSListArrayAdapter mAdapter;
    protected OnUECMSIndexInteractionListener mListener;
    protected SwipeRefreshLayout refreshContainer;
    protected RecyclerView mCMSItemRecyclerView;
    protected List<T> mListHuecos;
    /** Secciones de la navegación continua que quedan por añadir (la siguiente arriba) */
    protected Stack<NavegacionContinuaMenuItem> navegacionContinuaMenuItems;
    /**
     * Copied from ARG_AUTO_LOAD in onCreate.
     */
    protected boolean autoLoad = true;

    private View mErrorContainer;
    private View mProgressContainer;
    /**
     * True while the main list is being requested or parsed, so fragmentIsVisibleToUser does not
     * start a second load; setCMSList and the error paths clear it.
     */
    private boolean mLoading;
    /**
     * Lets only one continuous-navigation section be requested and parsed at a time.
     */
    private boolean mLoadingNextSection;
    /**
     * Set once the adapter has started its slots; later visibility changes go to reloadAds instead
     * of starting them again.
     */
    private boolean mHuecosStarted;
    private NavegacionContinuaMenuItem mCurrentContinuousNavigationItem;
    /**
     * Consumed by loadData the first time it runs, so later refreshes go to the network.
     */
    private String mPreloadedJSON;
    /** Barra de stories del elemento del menú (onCreateViewStoriesWidget) y su fila en el adaptador */
    private View mStoriesView;
    /**
     * Placeholder row for the stories bar, recognised in the adapter by reference (==). It sits
     * only in the adapter's items and never in mCMSList.
     */
    private final CMSItem mStoriesRow = new CMSItem();

    /** Recibe la sección mostrada y los elementos pulsados de la lista */
    public interface OnUECMSIndexInteractionListener {
        /**
         * Called from onAttach, with null when no menu item was passed in the arguments.
         */
        void onCMSIndexAttached(MenuItem menuItem);

        /** cmsList: los elementos que se abren en detalle; position: el pulsado */
        void onCMSIndexClicked(CMSList cmsList, int position, View sharedView);
    }

    /**
     * The parent fragment wins over the host activity as listener. The menu item is read here as
     * well, because onAttach runs before onCreate and the listener must receive it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnUECMSIndexInteractionListener) {
            mListener = (OnUECMSIndexInteractionListener) getParentFragment();
        } else if (context instanceof OnUECMSIndexInteractionListener) {
            mListener = (OnUECMSIndexInteractionListener) context;
        }
        if (menuItem == null && getArguments() != null) {
            menuItem = getArguments().getParcelable(ARG_MENU_ITEM);
        }
        if (mListener != null) {
            mListener.onCMSIndexAttached(menuItem);
        }
    }

    /**
     * Reads the arguments again, overwriting the menu item taken in onAttach with the same bundle
     * value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menuItem = getArguments().getParcelable(ARG_MENU_ITEM);
            autoLoad = getArguments().getBoolean(ARG_AUTO_LOAD, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutToLoad(), container, false);
        mCMSItemRecyclerView = rootView.findViewById(R.id.cms_list);
        refreshContainer = rootView.findViewById(R.id.noticias_refresh_container);
        // The layout's placeholder ViewGroups get the error and progress layouts inflated into
        // them, and the placeholders themselves are what later gets shown or hidden.
        mErrorContainer = inflateInto(inflater, rootView.findViewById(R.id.ue_cms_list_error), getErrorLayoutResource());
        mProgressContainer = inflateInto(inflater, rootView.findViewById(R.id.ue_cms_list_progress), getProgresLayoutResource());
        if (mCMSItemRecyclerView != null) {
            mCMSItemRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            RecyclerView.ItemDecoration decoration = getItemDecorator();
            if (decoration != null) {
                mCMSItemRecyclerView.addItemDecoration(decoration);
            }
        }
        if (refreshContainer != null) {
            refreshContainer.setOnRefreshListener(this);
            refreshContainer.setColorSchemeResources(getColorSchemeResources());
            refreshContainer.setProgressBackgroundColorSchemeResource(getProgressBackgroundColor());
        }
        return rootView;
    }

    /**
     * With layout 0 nothing is inflated, but the container is still returned so that showing and
     * hiding it keeps working.
     */
    private static View inflateInto(LayoutInflater inflater, ViewGroup container, int layout) {
        if (container != null && layout != 0) {
            inflater.inflate(layout, container, true);
        }
        return container;
    }

    /**
     * When the view is recreated and the fragment still holds a list, it is shown again with no
     * request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCMSList != null) {
            populateCMSList();
        } else if (autoLoad) {
            loadData();
        }
    }

    /**
     * Slots resume before the base class resume runs, and pause below before the base class pause
     * runs.
     */
    @Override
    public void onResume() {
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

    /**
     * Dropping the listener means clicks after detach reach no one, because onCMSItemSelected
     * checks it for null.
     */
    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * La lista pasa a verse: sin datos los carga; con ellos envía la analítica (salvo al volver
     * de algo que abrió la propia pantalla) y carga o recarga los huecos.
     */
    @Override
    public void fragmentIsVisibleToUser() {
        // If no list is held, a load starts unless one is already running, and analytics and slots
        // wait for the list. isFirstTime is set back to true after each check, so a single
        // setIsFirstTime(false) suppresses only the next analytics call.
        super.fragmentIsVisibleToUser();
        if (mCMSList == null) {
            if (!mLoading) {
                loadData();
            }
            return;
        }
        if (isFirstTime) {
            sendAnalytics();
        }
        isFirstTime = true;
        if (mHuecosStarted) {
            reloadAds();
        } else {
            startLoadHuecos();
        }
    }

    /**
     * The preloaded JSON is always parsed as JSON. Otherwise the progress view appears only when
     * nothing is on screen, so a reload keeps the old list visible.
     */
    private void loadData() {
        if (mPreloadedJSON != null) {
            String json = mPreloadedJSON;
            mPreloadedJSON = null;
            parseAndPopulate(json, UECMSParser.TypeService.JSON);
        } else {
            mLoading = true;
            if (mCMSList == null) {
                showProgressView();
            }
            launchCMSTask();
        }
    }

    /** Guarda un JSON de la lista ya descargado: se muestra en vez de pedirlo al cargar */
    public void parsePreloadedJSONData(String json) {
        // Null or empty strings are ignored, leaving any earlier preloaded value in place.
        if (!TextUtils.isEmpty(json)) {
            mPreloadedJSON = json;
        }
    }

    /** URL del JSON de la sección */
    protected String getUrlToLoad() {
        // urlJSON is preferred, and url is the fallback when urlJSON is empty.
        if (menuItem == null) {
            return null;
        }
        return !TextUtils.isEmpty(menuItem.getUrlJSON()) ? menuItem.getUrlJSON() : menuItem.getUrl();
    }

    /** Descarga la lista de la sección, la lee y la muestra */
    protected void launchCMSTask() {
        // With no URL or an uninitialised core, any held list is dropped and the error view shown.
        // Responses that arrive after the fragment is removed are ignored.
        final String url = getUrlToLoad();
        if (TextUtils.isEmpty(url) || !UECoreManager.Companion.getInstance().isInitialized()) {
            setCMSList(null);
            showErrorView();
            return;
        }
        UECoreManager.Companion.getInstance().getConnectionsDataInterface().getStringRequest(url, true, new ConnectionsInterface() {
            @Override
            public void onSuccess(String json) {
                if (isAdded()) {
                    parseAndPopulate(json, getTypeService(url));
                }
            }

            @Override
            public void onError(String message) {
                if (isAdded()) {
                    mLoading = false;
                    showErrorView();
                }
            }
        });
    }

    /**
     * For example, a URL containing ".xml" selects XML; any other URL, including null, selects
     * JSON.
     */
    private static UECMSParser.TypeService getTypeService(String url) {
        return url != null && url.contains(".xml") ? UECMSParser.TypeService.XML : UECMSParser.TypeService.JSON;
    }

    /**
     * Parse exceptions go to sendMessage and become a null result. Success resets the section
     * stack so that populateCMSList rebuilds it from the menu item, meaning a refresh starts
     * continuous navigation from the first section again.
     */
    private void parseAndPopulate(final String json, final UECMSParser.TypeService typeService) {
        mLoading = true;
        new UEAsyncTask(new UEAsyncTask.OnAsyncListener() {
            @Override
            public Object doInBackground() {
                try {
                    return parseItem(json, typeService, null, null);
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
                if (result == null) {
                    // Una lista que no se puede leer deja la que se mostraba
                    mLoading = false;
                    showErrorView();
                    return;
                }
                navegacionContinuaMenuItems = null;
                setCMSList((CMSList) result);
                populateCMSList();
            }
        }).executeAsync();
    }

    /** Lee el contenido de la sección; null si no se puede leer */
    protected CMSList parseItem(String content, UECMSParser.TypeService typeService, String rules, String rulesAtomos) {
        // -1 asks the parser for every item, with no limit.
        return UECMSParser.getInstance(typeService, false, false)
                .parseList(content, isRedireccionAllowed(), -1, rules, rulesAtomos, new ArrayList<String>());
    }

    /**
     * Lee una sección de la navegación continua: añade a originalCMSList hasta maxItems elementos
     * (-1: todos) que no tenga ya.
     */
    protected CMSList parseList(String content, UECMSParser.TypeService typeService, String rules, String rulesAtomos, int maxItems, CMSList originalCMSList) {
        return UECMSParser.getInstance(typeService, false, false)
                .parseList(content, isRedireccionAllowed(), maxItems, rules, rulesAtomos, originalCMSList);
    }

    /** Se pasa al parser como forWeb: con true descarta los elementos que redirigen fuera */
    protected boolean isRedireccionAllowed() {
        return false;
    }

    public CMSList getCMSList() {
        return mCMSList;
    }

    /**
     * Storing a list, even null, also marks the load as finished.
     */
    public void setCMSList(CMSList cmsList) {
        mCMSList = cmsList;
        mLoading = false;
    }

    /** Muestra la lista cargada (o el error si no la hay) con sus huecos */
    protected void populateCMSList() {
        // The swipe spinner is always stopped first, whether the list or the error ends up shown.
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
        if (mCMSList == null || getActivity() == null) {
            showErrorView();
            return;
        }
        // The stack is built only once per loaded list, pushing in reverse so the first section is
        // on top. For example, sections [A, B, C] are pushed as C, B, A, and the first pop returns
        // A.
        if (navegacionContinuaMenuItems == null) {
            navegacionContinuaMenuItems = new Stack<>();
            NavegacionContinuaMenuItem[] sections = menuItem != null ? menuItem.getNavegacionContinuaMenuItem() : null;
            for (int i = sections != null ? sections.length - 1 : -1; i >= 0; i--) {
                navegacionContinuaMenuItems.push(sections[i]);
            }
        }
        // The check on the last row keeps a second sentinel from being added when the view is
        // recreated and this runs again on the same list.
        if (!navegacionContinuaMenuItems.isEmpty() && !endsWithBlank(mCMSList)) {
            mCMSList.add(new BlankElement());
        }
        updateAdapter();
        showContentView();
        // When the fragment is not active and resumed, analytics and slots are left to
        // fragmentIsVisibleToUser.
        if (fragmentActive && isResumed()) {
            sendAnalytics();
            startLoadHuecos();
        }
    }

    /**
     * The adapter is created on the first call and refilled by setData afterwards. It is set on
     * the RecyclerView again only if that view differs, for example after the view has been
     * recreated.
     */
    private void updateAdapter() {
        List<T> huecos = getHuecosList();
        Integer[] positions = getHuecosPositions();
        if (mAdapter == null) {
            mAdapter = new CMSListArrayAdapter(getActivity(), mCMSList, huecos, CMSItem.class, getHuecosClass(), positions);
        } else {
            mAdapter.setData(mCMSList, huecos, positions);
        }
        if (mCMSItemRecyclerView != null && mCMSItemRecyclerView.getAdapter() != mAdapter) {
            mCMSItemRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * An empty list gives false.
     */
    private static boolean endsWithBlank(CMSList cmsList) {
        return !cmsList.isEmpty() && cmsList.get(cmsList.size() - 1) instanceof BlankElement;
    }

    /** Muestra la lista con la sección de la navegación continua ya añadida */
    protected void populateNavigationContinuousList(CMSList cmsList) {
        // Null is ignored; otherwise the grown copy becomes the shown list.
        if (cmsList != null) {
            mCMSList = cmsList;
            updateAdapter();
        }
    }

    /** Sección de la navegación continua que se añadió la última */
    protected NavegacionContinuaMenuItem getCurrentContinuousNavigationItem() {
        return mCurrentContinuousNavigationItem;
    }

    /** Se muestra el final de la lista: añade la siguiente sección de la navegación continua */
    @Override
    public void onContinuousNavigationRefresh() {
        // Nothing happens while a section is loading, when none remain, or when no list is held.
        // The section is popped before the request, so a failed section is skipped rather than
        // retried.
        if (mLoadingNextSection || navegacionContinuaMenuItems == null || navegacionContinuaMenuItems.isEmpty()
                || mCMSList == null || !UECoreManager.Companion.getInstance().isInitialized()) {
            return;
        }
        mLoadingNextSection = true;
        final NavegacionContinuaMenuItem section = navegacionContinuaMenuItems.pop();
        UECoreManager.Companion.getInstance().getConnectionsDataInterface().getStringRequest(section.getUrl(), true, new ConnectionsInterface() {
            @Override
            public void onSuccess(String json) {
                if (isAdded()) {
                    appendSection(section, json);
                }
            }

            @Override
            public void onError(String message) {
                // On failure the sentinel is removed only when no sections remain. Otherwise it
                // stays, so the next end-of-list refresh tries the following section.
                mLoadingNextSection = false;
                if (isAdded() && navegacionContinuaMenuItems.isEmpty() && endsWithBlank(mCMSList)) {
                    mCMSList.remove(mCMSList.size() - 1);
                    updateAdapter();
                }
            }
        });
    }

    private void appendSection(final NavegacionContinuaMenuItem section, final String json) {
        // Works on a copy so the shown list is not changed from the background thread. The
        // trailing sentinel is dropped from the copy so the new items follow the real ones.
        final CMSList current = new CMSList(mCMSList, mCMSList.getTitulo(), mCMSList.getIdSeccion());
        current.setId(mCMSList.getId());
        if (endsWithBlank(current)) {
            current.remove(current.size() - 1);
        }
        // A count of 0 or below means every item. For example, 5 adds at most five items not
        // already in the list.
        final int max = section.getNumElementos() > 0 ? section.getNumElementos() : -1;
        new UEAsyncTask(new UEAsyncTask.OnAsyncListener() {
            @Override
            public Object doInBackground() {
                try {
                    return parseList(json, getTypeService(section.getUrl()), null, null, max, current);
                } catch (Exception e) {
                    sendMessage(e);
                    return null;
                }
            }

            @Override
            public void onPostExecute(Object result) {
                // The flag is cleared even when the fragment is no longer added. A failed parse
                // falls back to the copy without new items, but still records the section and
                // drops the sentinel when no sections remain.
                mLoadingNextSection = false;
                if (!isAdded()) {
                    return;
                }
                CMSList cmsList = result != null ? (CMSList) result : current;
                if (!navegacionContinuaMenuItems.isEmpty()) {
                    cmsList.add(new BlankElement());
                }
                mCurrentContinuousNavigationItem = section;
                populateNavigationContinuousList(cmsList);
            }
        }).executeAsync();
    }

    /**
     * The progress view appears only when nothing is shown; otherwise the swipe spinner is the
     * only feedback. This path goes straight to the network and skips any preloaded JSON.
     */
    @Override
    public void onRefresh() {
        if (mCMSList == null) {
            showProgressView();
        }
        mLoading = true;
        launchCMSTask();
    }

    @Override
    public void refreshDataChildren() {
        onRefresh();
    }

    /**
     * The bundle is not used.
     */
    public void refreshDataChildren(Bundle bundle) {
        onRefresh();
    }

    protected void showContentView() {
        setVisible(mErrorContainer, false);
        setVisible(mProgressContainer, false);
        setVisible(mCMSItemRecyclerView, true);
    }

    /**
     * The RecyclerView's visibility is left as it was, and showProgressView below does the same.
     */
    protected void showErrorView() {
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
        setVisible(mProgressContainer, false);
        setVisible(mErrorContainer, true);
    }

    protected void showProgressView() {
        setVisible(mErrorContainer, false);
        setVisible(mProgressContainer, true);
    }

    /**
     * GONE is used rather than INVISIBLE, so hidden containers take no space. Null views are
     * skipped.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passing false suppresses the analytics of the next fragmentIsVisibleToUser call.
     */
    public void setIsFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    /** Envía la analítica de la lista cuando pasa a verse; la ponen las subclases */
    public void sendAnalytics() {
    }

    /** Registra un error de lectura */
    protected void sendMessage(Exception e) {
        Log.e("UECMSListFragment", "Error leyendo la lista", e);
    }

    // ---------------------------------------------------------------- Pulsaciones

    /**
     * Abre el elemento en la posición del adaptador: los soportados en detalle (por el listener,
     * con la lista de los soportados) y el resto en la web.
     */
    protected void onCMSItemSelected(int position, View v) {
        // position is an adapter position, which counts ad slots and the stories row, so the item
        // comes from the adapter. Ad slots, sentinels and a missing list are ignored.
        Object object = mAdapter != null ? mAdapter.getItem(position) : null;
        if (!(object instanceof CMSItem) || object instanceof BlankElement || mCMSList == null) {
            return;
        }
        CMSItem item = (CMSItem) object;
        if (isCMSItemSoportado(item)) {
            // The detail list holds only supported items, so the index sent differs from the
            // adapter position. For example, with [noticia A, slot, redirecting noticia B, album
            // C], tapping C at position 3 sends [A, C] and index 1.
            CMSList detailList = new CMSList();
            detailList.setId(mCMSList.getId());
            detailList.setTitulo(mCMSList.getTitulo());
            detailList.setIdSeccion(mCMSList.getIdSeccion());
            for (CMSItem cmsItem : mCMSList) {
                if (!(cmsItem instanceof BlankElement) && isCMSItemSoportado(cmsItem)) {
                    detailList.add(cmsItem);
                }
            }
            if (mListener != null) {
                mListener.onCMSIndexClicked(detailList, detailList.indexOf(item), v);
            }
        } else {
            // The redirect link is preferred over the plain link, and if both are empty nothing
            // opens. External URLs go to openExternaly; the others open in a Chrome custom tab,
            // unless addCustomParamsToURL returns null.
            String url = !TextUtils.isEmpty(item.getLinkRedireccion()) ? item.getLinkRedireccion() : item.getLink();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (checkOpenInWebExternaly(url)) {
                openExternaly(url);
            } else {
                url = addCustomParamsToURL(url);
                if (url != null && getActivity() != null) {
                    Utils.openOnChromeCustomTab(getActivity(), url, null);
                }
            }
        }
    }

    /** Si el elemento se abre en el detalle de la app */
    protected boolean isCMSItemSoportado(CMSItem item) {
        // Opinion and live items are NoticiaItem too, so they open in detail unless they redirect.
        return (item instanceof NoticiaItem || item instanceof AlbumItem) && !item.isRedireccion();
    }

    protected boolean checkOpenInWebExternaly(String url) {
        return Utils.checkUrlOpenInWebExternally(getActivity(), url);
    }

    /** Un enlace se abre en el navegador externo; lo abren las subclases */
    protected void openExternaly(String url) {
    }

    /** La URL con la que se abre en la web un elemento no soportado; null si no hay que abrirla */
    protected String addCustomParamsToURL(String url) {
        return url;
    }

    /**
     * All three item clicks follow the same path through onCMSItemSelected.
     */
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

    /**
     * Returning null means the adapter adds no stories row.
     */
    @Override
    public View onCreateViewStoriesWidget(StoriesWidget storiesWidget) {
        return null;
    }

    @Override
    public void onFlexWidgetItemClick(String url) {
    }

    // ---------------------------------------------------------------- Filas

    /** Número de tipos de fila de los elementos */
    protected int getViewTypeCount() {
        // 6 with the base types; subclasses that add types must raise it.
        return TYPE_OTHER + 1;
    }

    /**
     * The order of checks matters. Blank comes first, and opinion is tested before the live types.
     * For example, a NoticiaItem of type "cronica" gives TYPE_DIRECTO, and one with any other type
     * gives TYPE_NOTICIA.
     */
    protected int getItemViewTypeCustomization(CMSItem item, int position) {
        if (item instanceof BlankElement) {
            return TYPE_BLANK;
        } else if (item instanceof AlbumItem) {
            return TYPE_ALBUM;
        } else if (item instanceof NoticiaItem && TextUtils.equals(item.getType(), "opinion")) {
            return TYPE_OPINION;
        } else if (item instanceof NoticiaItem && (TextUtils.equals(item.getType(), "directo")
                || TextUtils.equals(item.getType(), "cronica") || TextUtils.equals(item.getType(), "cronicadirecto"))) {
            return TYPE_DIRECTO;
        } else if (item instanceof NoticiaItem) {
            return TYPE_NOTICIA;
        }
        return TYPE_OTHER;
    }

    /**
     * Live, album, other and any unknown type all fall through to the noticia holder.
     */
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BLANK) {
            return BlankViewHolder.onCreate(parent);
        } else if (viewType == TYPE_OPINION) {
            return onCreateViewHolderOpinionItem(parent, viewType);
        }
        return onCreateViewHolderNoticiaItem(parent, viewType);
    }

    /**
     * Holders of any other class are left unbound here.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSItem item) {
        if (holder instanceof BlankViewHolder) {
            ((BlankViewHolder) holder).onBind(this);
        } else if (holder instanceof OpinionViewHolder) {
            ((OpinionViewHolder) holder).onBind(position, item, createImageOutlineProvider(), this);
        } else if (holder instanceof NoticiaViewHolder) {
            onBindViewHolderNoticiaItem((NoticiaViewHolder) holder, position, item, this);
        }
    }

    protected NoticiaViewHolder onCreateViewHolderNoticiaItem(ViewGroup parent, int viewType) {
        return new NoticiaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.portadilla_noticia_item, parent, false));
    }

    protected void onBindViewHolderNoticiaItem(NoticiaViewHolder holder, int position, CMSItem item, UECMSListInteractionListener listener) {
        holder.onBind(position, item, createImageOutlineProvider(), listener);
    }

    protected OpinionViewHolder onCreateViewHolderOpinionItem(ViewGroup parent, int viewType) {
        return new OpinionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.portadilla_blog_item, parent, false));
    }

    /** Si dos elementos seguidos (el primero puede ser null) van en la misma sección */
    protected boolean isTheSameSection(Object currentSectionObj, Object nextSectionObj) {
        // Returning true keeps every item in a single section, so no headers are inserted.
        return true;
    }

    /** Cabecera de sección; null: sin cabeceras */
    protected RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup viewGroup) {
        return null;
    }

    protected void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, int position, CMSItem cmsItem, UECMSListInteractionListener listener) {
    }

    /** Forma de las imágenes de las filas; null: sin recortar */
    protected ViewOutlineProvider createImageOutlineProvider() {
        return null;
    }

    /** Separador entre filas, del color y la altura (en píxeles) que dan las subclases */
    protected RecyclerView.ItemDecoration getItemDecorator() {
        // The divider's height comes from the drawable's size; with a vertical
        // DividerItemDecoration the drawable spans the row width, so the width given is 0.
        if (getContext() == null) {
            return null;
        }
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(ContextCompat.getColor(getContext(), getColorDividerResource()));
        divider.setSize(0, getDividerHeight());
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(divider);
        return decoration;
    }

    protected int getDividerHeight() {
        return 1;
    }

    protected int getColorDividerResource() {
        return R.color.gray_2;
    }

    protected int getColorSchemeResources() {
        return R.color.colorPrimary;
    }

    protected int getProgressBackgroundColor() {
        return R.color.white;
    }

    protected int getLayoutToLoad() {
        return R.layout.fragment_ue_cms_list;
    }

    protected int getErrorLayoutResource() {
        return R.layout.ue_cms_item_error;
    }

    protected int getProgresLayoutResource() {
        return R.layout.ue_cms_list_progress;
    }

    // ---------------------------------------------------------------- Huecos

    protected abstract Class<T> getHuecosClass();

    /** Huecos de publicidad de la lista; null: sin huecos */
    protected List<T> getHuecosList() {
        // The adapter receives these together with getHuecosPositions and getHuecosClass in
        // updateAdapter.
        return null;
    }

    /** Posición en la lista de cada hueco de getHuecosList() (-1: no se coloca) */
    protected Integer[] getHuecosPositions() {
        return null;
    }

    protected View getHuecoView(int position, T hueco, ViewGroup parent) {
        return null;
    }

    protected void startLoadHueco(View viewHueco, T hueco) {
    }

    /**
     * By default a reload loads the slot again.
     */
    protected void reloadHueco(ViewGroup huecoView, T hueco) {
        startLoadHueco(huecoView, hueco);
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

    /** Empieza a cargar los huecos de la lista */
    public void startLoadHuecos() {
        // The flag is set only when an adapter exists, so a call before the list loads leaves
        // fragmentIsVisibleToUser to start the slots later.
        if (mAdapter != null) {
            mHuecosStarted = true;
            mAdapter.startLoadHuecos();
        }
    }

    /** La lista vuelve a verse: recarga los huecos a la vista si se recargan al cambiar la visibilidad */
    protected void reloadAds() {
        // Runs only when a subclass enables reloadAdsWhenVisibilityChanges.
        if (mAdapter != null && reloadAdsWhenVisibilityChanges()) {
            mAdapter.updateHuecosVisibility(mCMSItemRecyclerView, 0);
        }
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return false;
    }

    /**
     * Adaptador de la lista: las filas y los huecos los crea y los carga el fragmento.
     */
    public class CMSListArrayAdapter extends SectionablePublicidadRecyclerAdapter<CMSItem, T> {

        /** Huecos pedidos antes de verse, con su vista ya cargándose */
        private final Map<T, View> anticipated = new IdentityHashMap<>();

        public CMSListArrayAdapter(Context context, List<CMSItem> objects, List<T> huecos, Class<CMSItem> itemType,
                                   Class<T> huecoType, Integer... positions) {
            super(context, objects, huecos, itemType, huecoType, positions);
        }

        /**
         * Con un widget de stories en el elemento del menú, su barra va en una fila en la posición
         * del widget, que cuenta los huecos si es contar_dfp y si no solo los elementos.
         */
        @Override
        protected void init(Context context, List<CMSItem> objects, List<T> huecos, Class<CMSItem> itemType,
                            Class<T> huecoType, Integer... positions) {
            // The stories view is created once and reused on every setData. With contar_dfp the
            // position is clamped to the item range and counts slots, so position 2 in ten items
            // gives index 2.
            super.init(context, objects, huecos, itemType, huecoType, positions);
            StoriesWidget widget = menuItem != null ? menuItem.getStoriesWidget() : null;
            if (widget != null && mStoriesView == null) {
                mStoriesView = onCreateViewStoriesWidget(widget);
            }
            if (widget == null || mStoriesView == null) {
                return;
            }
            int index = widget.isCountDFP() ? Math.min(Math.max(widget.getPosition(), 0), items.size()) : items.size();
            // Otherwise slots are skipped while counting. For example, [e0, slot, e1, e2] with
            // position 2 puts the row at index 3, before e2. With fewer elements than the
            // position, the row goes at the end.
            for (int i = 0, elements = 0; !widget.isCountDFP() && i < items.size(); i++) {
                if ((huecoType == null || !huecoType.isInstance(items.get(i))) && elements++ >= widget.getPosition()) {
                    index = i;
                    break;
                }
            }
            items.add(index, mStoriesRow);
            // The insertion shifts later positions, so the cached slot positions are recalculated.
            updatePositionsCache();
        }

        /** Cambia los elementos y los huecos del adaptador y vuelve a pintar la lista */
        public void setData(List<CMSItem> objects, List<T> huecos, Integer[] positions) {
            // init runs again in full, re-inserting the stories row into the new items.
            init(getActivity(), objects, huecos, itemType, huecoType, positions);
            notifyDataSetChanged();
        }

        /** Pide un hueco que aún no se ve para que esté cargado al llegar a él */
        public void doAnticipateRequest(T hueco, int position) {
            // A slot already anticipated, or a fragment with no list view yet, is skipped. The
            // view is kept so that getHuecoView returns it later and startLoadHueco does not load
            // it twice.
            if (hueco == null || anticipated.containsKey(hueco) || mCMSItemRecyclerView == null) {
                return;
            }
            View view = UECMSListFragment.this.getHuecoView(position, hueco, mCMSItemRecyclerView);
            if (view != null) {
                anticipated.put(hueco, view);
                UECMSListFragment.this.startLoadHueco(view, hueco);
            }
        }

        @Override
        public int getViewTypeCount() {
            return UECMSListFragment.this.getViewTypeCount();
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            // The stories row is checked first because casting it to an item type would choose the
            // wrong holder.
            if (getItem(position) == mStoriesRow) {
                return TYPE_STORIES;
            }
            return UECMSListFragment.this.getItemViewTypeCustomization((CMSItem) getItem(position), position);
        }

        @Override
        public boolean isTheSameSection(CMSItem previous, CMSItem item) {
            return UECMSListFragment.this.isTheSameSection(previous, item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return UECMSListFragment.this.onCreateViewHolderSection(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            // The holder is an empty full-width FrameLayout, and the stories bar is attached to it
            // when bound.
            if (viewType == TYPE_STORIES) {
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(container) {
                };
            }
            return UECMSListFragment.this.onCreateViewHolderItem(parent, viewType);
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, CMSItem sectionItem) {
            UECMSListFragment.this.onBindViewHolderSection(holder, position, sectionItem, UECMSListFragment.this);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSItem item) {
            if (item == mStoriesRow) {
                // The single stories view is moved between holders: it is detached from any old
                // parent first, because Android refuses to add a view that already has one.
                if (mStoriesView.getParent() != holder.itemView) {
                    if (mStoriesView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mStoriesView.getParent()).removeView(mStoriesView);
                    }
                    ((ViewGroup) holder.itemView).addView(mStoriesView);
                }
                return;
            }
            UECMSListFragment.this.onBindViewHolderItem(holder, position, item);
        }

        @Override
        public View getHuecoView(int position, T hueco, ViewGroup parent) {
            // An anticipated slot reuses the view that is already loading.
            View view = anticipated.get(hueco);
            return view != null ? view : UECMSListFragment.this.getHuecoView(position, hueco, parent);
        }

        @Override
        public void startLoadHueco(View huecoView, T hueco) {
            // Un hueco pedido por adelantado ya se está cargando
            if (anticipated.get(hueco) == huecoView) {
                anticipated.remove(hueco);
                return;
            }
            // The entry is cleared only when the adapter loads the same view object. For any other
            // view the slot loads normally and the entry stays.
            UECMSListFragment.this.startLoadHueco(huecoView, hueco);
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, T hueco) {
            return UECMSListFragment.this.isHuecoLoaded(huecoView, hueco);
        }

        @Override
        public boolean hasToRefresh(T hueco) {
            return UECMSListFragment.this.hasToRefreshHueco(hueco);
        }

        @Override
        public boolean hasToPreload(T hueco) {
            return UECMSListFragment.this.hasToPreload(hueco);
        }

        @Override
        public void reloadHueco(ViewGroup huecoView, T hueco) {
            UECMSListFragment.this.reloadHueco(huecoView, hueco);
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
