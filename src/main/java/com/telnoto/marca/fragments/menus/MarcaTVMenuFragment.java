/*
 * Shows a pull-to-refresh list of Marca TV channels, grouped into sections, for the menu item
 * passed in the fragment arguments. onCreateView reads the item, wires the views and starts a
 * Volley GET for the item's JSON URL. The response is parsed on a thread pool through
 * ParseDataTask, and onFinish hands the channels to populate, which builds a sectioned adapter and
 * switches among the progress, error and content views. Analytics fire through analiticaStart from
 * setUserVisibleHint and after each successful populate, but only while the fragment is marked
 * visible. The host context must implement OnMarcaTVMenuItemClickListener, because onAttach casts
 * it and row holders receive that listener.
 */
package com.telnoto.marca.fragments.menus;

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

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.datatypes.marcatv.MarcaTVCanal;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.holders.marcatv.MarcaTVMenuItemViewHolder;
import com.telnoto.marca.holders.marcatv.MarcaTVMenuSectionItemViewHolder;
import com.telnoto.marca.parser.marcaTv.MarcaTVSubmenuParser;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragmento donde se muestran los submenús de los items Marca TV
 *
 * @see Fragment
 * @see MenuItemFragment
 */
public class MarcaTVMenuFragment extends MenuItemFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG_CONTENT = "tag_content_marcadores";
    /**
     * Bundle key under which newInstance stores the menu item; onCreate and onCreateView read it
     * back from the same arguments.
     */
    private static final String ARG_VIEW_ITEM = "viewitem";


    /**
     * Host context cast in onAttach; it is handed to every row view holder created by
     * onCreateViewHolderItem.
     */
    private OnMarcaTVMenuItemClickListener mListener;
    private MarcaTVAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshContainer;
    private MenuItem mMenuItem;
    private View mProgressView;
    private View mErrorView;
    /**
     * Starts true so that the analiticaStart call in populate can fire even if setUserVisibleHint
     * is never called; setUserVisibleHint overwrites it.
     */
    private boolean mIsVisible = true;

    public MarcaTVMenuFragment() {
    }

    /**
     * The item goes into the arguments bundle rather than a field, so a fragment recreated through
     * the empty constructor still finds it.
     */
    public static MarcaTVMenuFragment newInstance(MenuItem object) {
        MarcaTVMenuFragment fragment = new MarcaTVMenuFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIEW_ITEM, object);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_marcatv_menu, container, false);
        if (getArguments() != null) {
            // Read again here as well as in onCreate, so the URL below comes from the current
            // arguments.
            mMenuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
        }

        mErrorView = rootView.findViewById(R.id.directos_error);
        mProgressView = rootView.findViewById(R.id.directos_progress);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.directos_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.directos_list);
        // Added on each view creation with the gray_3 color and the height from getDividerHeight.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                getColorDividerResource(), getDividerHeight()));

        // Without a menu item there is no URL to fetch, so the error view is shown at once and no
        // request is made.
        if (mMenuItem != null) {
            launchSubMenuTask(mMenuItem.getUrlJSON());
        } else {
            showErrorView();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // OnMarcaTVMenuItemClickListener.
        mListener = (OnMarcaTVMenuItemClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMenuItem = arguments.getParcelable(ARG_VIEW_ITEM);
        }
    }

    @Override
    public void analiticaStart() {
        // Runs only while attached and visible. The GfK impression needs both an analytics
        // interface and a menu item, and the page view needs non-null tags from
        // Utils.getAnaliticaTags.
        if (getContext() != null && mIsVisible) {
            String[] tags = Utils.getAnaliticaTags(mMenuItem);
            UEAnalyticInterface analytics = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analytics != null && mMenuItem != null) {
                analytics.trackGfkImpression(mMenuItem.getActionType());
            }
            if (tags != null) {
                Analitica.sendAnalyticPageView(getContext(), tags, null, null, null,
                        null, "clasificados", null, null, null, null, null, null, false);

            }
        }
    }

    @Override
    public MenuItem getMenuItemSelected() {
        return mMenuItem;
    }

    @Override
    public void onRefresh() {
        // A pull reuses the URL of the current menu item, so it repeats the first load: progress
        // view, request, parse, populate.
        launchSubMenuTask(mMenuItem.getUrlJSON());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before analiticaStart because that method reads mIsVisible to decide whether to
        // send anything.
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            analiticaStart();
        }
    }

    /**
     * Launch submenu get request
     *
     * @param url Fichero a lanzar
     */
    private void launchSubMenuTask(final String url) {
        // Volley and the view helpers need a context; when detached the method returns without
        // touching the views.
        if (getContext() == null) {
            return;
        }
        // Each show*View helper passes its own view first to changeVisibility, followed by the
        // other two.
        showProgressView();
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest(url, true, new VolleyConnectionListener() {

            @Override
            public void onSuccess(String response) {

                // executeOnExecutor with THREAD_POOL_EXECUTOR runs the parse in parallel with
                // other AsyncTasks instead of queuing it on the default serial executor.
                new ParseDataTask<>(new ParseDataTask.OnParseTaskListener<ArrayList<MarcaTVCanal>>() {

                    @Override
                    public ArrayList<MarcaTVCanal> parseJson(String json) {
                        return MarcaTVSubmenuParser.getInstance().parseList(json);
                    }

                    @Override
                    public void onFinish(ArrayList<MarcaTVCanal> canales) {
                        // The fragment may have been detached while parsing ran, so it checks
                        // again before populating.
                        if (getContext() != null && isAdded()) {
                            populate(canales);
                        } else {
                            showErrorView();
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

            }

            @Override
            public void onError(VolleyError error) {
                showErrorView();
                // Volley errors with no HTTP response, such as a failed connection, carry no
                // status code and are not tracked.
                if (error.networkResponse != null) {
                    StatsTracker.trackFallaFichero(getContext(), "MarcaTV", url, error.networkResponse.statusCode);
                }
            }
        });
    }

    /**
     * Carga los elementos obtenidos desde el Servidor en la lista
     *
     * @param canales Lista de seccciones a visualizar
     */
    private void populate(final List<MarcaTVCanal> canales) {
        if (getContext() != null && isAdded()) {
            // A null or empty channel list is treated as a failure and shows the error view
            // instead of an empty list.
            if (canales != null && canales.size() > 0) {
                // A new adapter and layout manager are built on every load, so a refresh replaces
                // the whole list. The ad list is null and no positions are given, so there are no
                // ad slots.
                mAdapter = new MarcaTVAdapter(getContext(), canales, null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mAdapter);
                if (refreshContainer != null) {
                    // The spinner is stopped 500 ms later by a runnable posted on the container,
                    // not right away.
                    refreshContainer.postDelayed(() -> refreshContainer.setRefreshing(false), 500);
                }
                showContentView();
                // Sends analytics after every successful load, including loads started by
                // pull-to-refresh.
                analiticaStart();
            } else {
                showErrorView();
            }
        }
    }

    /**
     * Crea el ViewHolder que muestra cada item
     *
     * @return ViewHolder para cada item
     */
    protected MarcaTVMenuItemViewHolder onCreateViewHolderItem(ViewGroup parent) {
        // Passing mListener here is what routes row clicks to the host context.
        return MarcaTVMenuItemViewHolder.onCreate(parent, mListener);
    }

    /**
     * Indica si dos items contiguos forman parte de la misma sección
     *
     * @param first  Primer elemento a comprobar
     * @param second Segundo elemento a comprobar
     * @return indica si dos items contiguos forman parte de la misma sección
     */
    protected boolean isTheSameSection(final MarcaTVCanal first, final MarcaTVCanal second) {
        // Compares parent ids with TextUtils.equals, so two null ids count as equal. A null first
        // item always yields false. Example: parents "a" and "a" give true, "a" and "b" give
        // false.
        return first != null && TextUtils.equals(first.getIdParent(), second.getIdParent());
    }

    /**
     * Indica el color del separador entre cada item
     *
     * @return Color del separador entre cada item
     */
    private int getColorDividerResource() {
        return R.color.gray_3;
    }

    /**
     * Indica el tamaño del separador entre cada item
     *
     * @return Tamaño del separador entre cada item
     */
    protected int getDividerHeight() {
        return 1;
    }

    /**
     * Muestra el contenido de la vista
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
    }

    /**
     * Muestra la vista de error
     */
    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
    }

    /**
     * Muestra la vista de progreso
     */
    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
    }

    /**
     * Implementación del Adapter de MarcaTV
     */
    private class MarcaTVAdapter extends SectionablePublicidadRecyclerAdapter<MarcaTVCanal, UEAdItem> {

        /**
         * Constructor del Adapter de MarcaTV
         *
         * @param context    Context
         * @param elements   Elementos en el Adapter
         * @param viewSpaces Lista de Huecos del Adapter
         * @param position   Posiciones de Huecos
         */
        private MarcaTVAdapter(Context context, List<MarcaTVCanal> elements, List<UEAdItem> viewSpaces, Integer... position) {
            // The position varargs give ad slot positions; populate passes none, together with a
            // null ad list.
            super(context, elements, viewSpaces, MarcaTVCanal.class, UEAdItem.class, position);
        }

        @Override
        public boolean isTheSameSection(@Nullable MarcaTVCanal first, @Nullable MarcaTVCanal second) {
            return MarcaTVMenuFragment.this.isTheSameSection(first, second);
        }

        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(@NotNull ViewGroup viewGroup, int type) {
            return MarcaTVMenuFragment.this.onCreateViewHolderItem(viewGroup);
        }

        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(@NotNull ViewGroup viewGroup) {
            return MarcaTVMenuSectionItemViewHolder.onCreate(viewGroup);
        }

        @Override
        public void onBindViewHolderItem(@NotNull RecyclerView.ViewHolder viewHolder, int i, @Nullable MarcaTVCanal marcaTVCanal) {
            // The instanceof check skips binding when the holder is of another type.
            if (viewHolder instanceof MarcaTVMenuItemViewHolder) {
                ((MarcaTVMenuItemViewHolder) viewHolder).onBind(marcaTVCanal);
            }
        }

        @Override
        public void onBindViewHolderSection(@NotNull RecyclerView.ViewHolder viewHolder, int i, @Nullable MarcaTVCanal marcaTVCanal) {
            ((MarcaTVMenuSectionItemViewHolder) viewHolder).onBind(marcaTVCanal);
        }

        /**
         * The ad-slot hooks below return null or false, or do nothing, because populate supplies
         * no ad items.
         */
        @Nullable
        @Override
        public View getHuecoView(int i, @Nullable UEAdItem ueAdItem, @Nullable ViewGroup viewGroup) {
            return null;
        }

        @Override
        public boolean hasToRefresh(@Nullable UEAdItem ueAdItem) {
            return false;
        }

        @Override
        public boolean isHuecoLoaded(@Nullable View view, @Nullable UEAdItem ueAdItem) {
            return false;
        }

        @Override
        public void pauseHueco(@Nullable View view) {

        }

        @Override
        public void reloadHueco(@Nullable ViewGroup viewGroup, @Nullable UEAdItem ueAdItem) {

        }

        @Override
        public void resumeHueco(@Nullable View view) {

        }

        @Override
        public void startLoadHueco(@Nullable View view, @Nullable UEAdItem ueAdItem) {

        }
    }

    /**
     * Interface para comunicar al activity que se ha hecho click sobre un item
     */
    public interface OnMarcaTVMenuItemClickListener {
        /**
         * Implemented by the host context; onAttach casts it, and the listener is handed to each
         * row view holder.
         */
        void onMarcaTVClick(MarcaTVCanal object);
    }
}
