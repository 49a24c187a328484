/*
 * Shows the live detail screen for one match: a header with teams, crests, score, channel, date,
 * odds and period markers, above a swipeable set of tabs. The match comes from the
 * OnDirectosInteractionListener found in onAttach. When that match or its narration is missing,
 * onCreateView starts RefreshDataAsynctask, and its onPostExecute stores the downloaded match,
 * fills the header and builds the tabs. Otherwise the tabs are built at once and onViewCreated
 * fills the header. mTabFragments holds the tab content, indexed in step with the TabLayout tabs
 * and the ViewPager pages through the inner PagerAdapter.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

import java.util.ArrayList;
import java.util.HashMap;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventType;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.fragments.WebFragment;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnActionBarTitleChangeListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.directos.estadisticas.EstadisticasParser;
import tv.obs.ovp.android.AMXGEN.stats.FabricEvent;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Fragment que muestra el detalle de una portada Directo, que será un {@linkplain PartidoFutbol}
 *
 */

public class DirectoFutbolFragment extends BaseFragment
        implements UERefreshFrame, OnAnaliticaTrack, OnActionBarTitleChangeListener {

    public static final String TAG_CONTENT = "tag_content_partido_futbol";
    /**
     * Odds template with six slots filled in pairs: a colour for the "1" label and the home odd,
     * then the draw "X" pair, then the away "2" pair.
     */
    private static final String CUOTAS_HTML = "<font color='%s'>1: </font> %s" +
            " - <font color='%s'>X: </font> %s" +
            " - <font color='%s'>2: </font> %s";

    /**
     * Stores the feed URL and the competition name in the arguments, which onCreate reads back
     * when there is no saved state.
     */
    public static DirectoFutbolFragment newInstance(String url,
                                                    String competicion) {
        Bundle args = new Bundle();
        args.putString("arg_url_directo", url);
        args.putString(KEY_COMPETICION, competicion);
        DirectoFutbolFragment fragment = new DirectoFutbolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saved-state key for the tab position read from mTabLayout in onSaveInstanceState and
     * restored into mSelectedTab.
     */
    private static final String KEY_SELECTED_TAB = "key_selected_tab";
    private static final String KEY_COMPETICION = "key_competicion";

    private String mCompeticion;
    private String mUrlDirecto;
    /**
     * Page shown when the pager is first built; it stays 0 unless onCreate restores it from saved
     * state.
     */
    private int mSelectedTab = 0;

    private View mErrorView;
    private TextView mLocalName;
    private ImageView mLocalImg;
    private TextView mVisitanteName;
    private ImageView mVisitanteImg;
    private TextView mResultado;
    private TextView mCanalTv;
    private TextView mFecha;
    private TextView mCuotas;
    private TextView mCuotasLink;
    private FrameLayout mApuestas;

    private LinearLayout mPartes;
    private View mParte1;
    private View mParte2;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnActionBarTitleChangeListener mActionBarTitleListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    /**
     * Built once in populatePager with a page count fixed to the tabs that exist at that moment.
     */
    private PagerAdapter mAdapter;

    private View mHeaderContainer;

    /**
     * Kept in a field so onDetach can remove this exact listener from the pager.
     */
    private TabLayout.TabLayoutOnPageChangeListener mOnPageChangeListener;

    /**
     * Tab content fragments in tab order: position i here is tab i and pager page i, as both
     * onTabSelected and PagerAdapter.getItem rely on.
     */
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a recreated fragment keeps the URL and
        // competition it had, plus the tab the user was on.
        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
            mSelectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB);
            mCompeticion = savedInstanceState.getString(KEY_COMPETICION);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                mUrlDirecto = args.getString("arg_url_directo");
                mCompeticion = args.getString(KEY_COMPETICION);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;

        // Handball and rugby matches use a different header layout; every other sport, or an
        // unknown match, gets the football layout.
        if (mOnDirectosInteractionListener != null &&
                mOnDirectosInteractionListener.onGetDirecto() != null &&
                (EventType.BALONMANO.contains(mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado()) ||
                EventType.RUGBY.contains(mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado()))) {
            view = inflater.inflate(R.layout.fragment_directo_detalle_balonmano, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_directo_detalle_futbol, container, false);
        }


        mLocalName = (TextView) view.findViewById(R.id.directo_detalle_futbol_local_nombre);
        mLocalImg = (ImageView) view.findViewById(R.id.directo_detalle_futbol_local_escudo);

        mVisitanteName = (TextView) view.findViewById(R.id.directo_detalle_futbol_visitante_nombre);
        mVisitanteImg = (ImageView) view.findViewById(R.id.directo_detalle_futbol_visitante_escudo);

        mResultado = (TextView) view.findViewById(R.id.directo_detalle_futbol_resultado);
        mCanalTv = (TextView) view.findViewById(R.id.directo_detalle_futbol_canal_tv);
        mFecha = (TextView) view.findViewById(R.id.directo_detalle_futbol_fecha);
        mCuotas = (TextView) view.findViewById(R.id.directo_detalle_futbol_cuotas);
        mCuotasLink = (TextView) view.findViewById(R.id.directo_detalle_futbol_cuotas_link);
        mApuestas = (FrameLayout) view.findViewById(R.id.directo_detalle_futbol_bloque_apuestas);

        mPartes = (LinearLayout) view.findViewById(R.id.directo_detalle_futbol_partes);
        mParte1 = view.findViewById(R.id.detalle_directo_parte_1);
        mParte2 = view.findViewById(R.id.detalle_directo_parte_2);

        mTabLayout = (TabLayout) view.findViewById(R.id.directo_detalle_futbol_tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.directo_detalle_futbol_pager);

        mErrorView = view.findViewById(R.id.directo_detalle_futbol_error);

        mHeaderContainer = view.findViewById(R.id.directo_detalle_futbol_header_container);

        // Tab indicator and selected text use the red colour, and unselected tab text is black.
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.marca_red));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.marca_red));

        // The list is cleared first so a recreated view does not keep the tabs of a previous one.
        mTabFragments.clear();
        // With no match or no narration the data must be downloaded, and the tabs are built later
        // in onPostExecute; otherwise the tabs are built now from the match already held by the
        // listener.
        if (mOnDirectosInteractionListener == null || mOnDirectosInteractionListener.onGetDirecto() == null
                || mOnDirectosInteractionListener.onGetDirecto().getNarracion() == null) {
            launchGetData();
        } else {
            populatePager();
        }

        return view;
    }

    /**
     * Builds the tabs and the pager from the current match. The live tab is always first, and
     * handball never gets any other tab. For other sports, each extra tab appears only when its
     * URL exists. Example: a football match with a lineups URL and a statistics URL but no
     * reader-comments URL gets three tabs: live, lineups, statistics. Callers must have a
     * PartidoFutbol on the listener, because the cast and the getters run without checks.
     */
    protected void populatePager() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
        mTabFragments.add(DirectoFutbolEnVivoFragment.newInstance());

        PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();

        if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getAlineacionesUrl() != null) {

            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_alineacion));
            mTabFragments.add(WebFragment.newInstance(partidoFutbol.getAlineacionesUrl(),
                    false,
                    true,
                    true,
                    getString(R.string.tab_directos_alineacion)));
        }

        if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) &&
                partidoFutbol.getNarracion() != null && partidoFutbol.getNarracion().getUrlComentariosLectores() != null) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_comentarios));
            mTabFragments.add(WebFragment.newInstance(partidoFutbol.getNarracion().getUrlComentariosLectores(),
                    false,
                    true,
                    true,
                    getString(R.string.tab_directos_comentarios)));
        }

        if (!EventType.BALONMANO.contains(partidoFutbol.getCodigoDeporteUnificado()) && partidoFutbol.getEstadisticasUrl() != null) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_estadisticas));
            mTabFragments.add(DirectoFutbolEstadisticasFragment.newInstance(getString(R.string.tab_directos_estadisticas)));
        }

        // A single tab hides the tab strip. On Lollipop and later the header then takes the
        // action-bar elevation so it still casts the shadow. Two or three tabs use fixed mode;
        // four keep the mode set in the layout.
        if (mTabFragments.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);

            if (mHeaderContainer != null && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                float elevation = getResources().getDimension(R.dimen.action_bar_default_elevation);
                mHeaderContainer.setElevation(elevation);
            }

        } else if (mTabFragments.size() <= 3) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        mAdapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());

        // The offscreen limit equals the tab count, so every tab page stays alive once created
        // rather than being destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mViewPager.setAdapter(mAdapter);

        // This listener moves the tab indicator when the user swipes the pager; the tab listener
        // below does the reverse, so the two stay in sync.
        mOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A BaseDirectoFragment supplies its own action bar title; other pages use the tab
                // label.
                Fragment fragment = mTabFragments.get(tab.getPosition());
                if (fragment instanceof BaseDirectoFragment) {
                    DirectoFutbolFragment.this.setActionBarTitle(((BaseDirectoFragment) fragment).getActionBarTitle());
                } else if (tab.getText() != null) {
                    DirectoFutbolFragment.this.setActionBarTitle(tab.getText().toString());
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Restores the saved page, or page 0 on a fresh start.
        mViewPager.setCurrentItem(mSelectedTab);
    }

    /**
     * Forwards straight to the title listener picked in onAttach.
     */
    private void setActionBarTitle(String title) {
        mActionBarTitleListener.onActionBarTitleChanged(title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A non-empty tab list means the match was already available when the view was created.
        // When a download was started instead, the error view shows until onPostExecute swaps in
        // the content.
        if (mOnDirectosInteractionListener != null &&
                mOnDirectosInteractionListener.onGetDirecto() != null
                && mTabFragments.size() > 0) {
            populate();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("key_url_directo", mUrlDirecto);
        // Reads the position from the tab strip, not mSelectedTab, so the page the user is on now
        // is what gets restored.
        outState.putInt(KEY_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
        outState.putString(KEY_COMPETICION, mCompeticion);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // For analytics and action bar titles, a parent fragment that implements the interface is
        // preferred over the hosting activity.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) getParentFragment();
        } else if (context instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) context;
        }

        // For the match listener the order is reversed: the activity is used if it implements it,
        // otherwise the parents are searched through Utils.
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void analiticaStart() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the listeners, the adapter and the tab fragments so nothing is held after the
        // fragment leaves its activity.
        mAnaliticaTrackListener = null;
        mAdapter = null;

        if (mViewPager != null) {
            // The view pager may be null if no view was ever created.
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = null;

        mTabFragments.clear();

        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void refreshData(Bundle args) {
        launchGetData();
    }

    /**
     * Fills the header from the listener's current match. It is called from onViewCreated and
     * again after every successful download, so each branch sets both the visible and hidden
     * states it needs.
     */
    private void populate() {
        // The image callbacks below run later and take their context from the image view, not
        // from this check.
        if (getContext() == null) {
            return;
        }

        final PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();

        // A missing team shows "-" as its name, and below its crest falls back to the default
        // badge.
        if (partidoFutbol.getLocal() != null) {
            mLocalName.setText(partidoFutbol.getLocal().getNombre());
        } else {
            mLocalName.setText("-");
        }

        if (partidoFutbol.getVisitante() != null) {
            mVisitanteName.setText(partidoFutbol.getVisitante().getNombre());
        } else {
            mVisitanteName.setText("-");
        }

        // The crest loads from its URL; a failed load puts the default badge in place.
        if (partidoFutbol.getLocal() != null && !TextUtils.isEmpty(partidoFutbol.getLocal().getImageUrl())) {
            UEImageLoader.loadImage(getContext(), partidoFutbol.getLocal().getImageUrl(), mLocalImg, new ImageListener() {
                @Override
                public void onSuccess() {
                    mLocalImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    mLocalImg.setImageDrawable(mLocalImg.getContext().getResources().getDrawable(R.drawable.ic_esc_default));
                }
            });
        } else {
            mLocalImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_esc_default));
        }

        if (partidoFutbol.getVisitante() != null && !TextUtils.isEmpty(partidoFutbol.getVisitante().getImageUrl())) {
            UEImageLoader.loadImage(getContext(), partidoFutbol.getVisitante().getImageUrl(), mVisitanteImg, new ImageListener() {
                @Override
                public void onSuccess() {
                    mVisitanteImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    mVisitanteImg.setImageDrawable(mVisitanteImg.getContext().getResources().getDrawable(R.drawable.ic_esc_default));
                }
            });
        } else {
            mVisitanteImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_esc_default));
        }

        // Missing scores count as "0": a null home score and an away score of "2" give "0 - 2".
        String resultado = (partidoFutbol.getResultadoLocal() != null ? partidoFutbol.getResultadoLocal() : "0")
                + " - " + (partidoFutbol.getResultadoVisitante() != null ? partidoFutbol.getResultadoVisitante() : "0");
        mResultado.setText(resultado);

        if (!TextUtils.isEmpty(partidoFutbol.getCanalTv())) {
            mCanalTv.setText(partidoFutbol.getCanalTv());
        } else {
            mCanalTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(partidoFutbol.getFecha())) {
            mFecha.setText(Utils.convertDate(partidoFutbol.getFecha()));
        }

        // The odds line shows only when all three odds are present; if any is empty the whole line
        // is hidden.
        if (!TextUtils.isEmpty(partidoFutbol.getCuotaLocal()) &&
                !TextUtils.isEmpty(partidoFutbol.getCuotaEmpate()) &&
                !TextUtils.isEmpty(partidoFutbol.getCuotaVisitante())) {
            mCuotas.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.directo_futbol_cuotas);
            // Each colour slot gets the same colour resource value, and each odd follows its
            // label.
            mCuotas.setText(Html.fromHtml(String.format(CUOTAS_HTML,
                    color,
                    partidoFutbol.getCuotaLocal(),
                    color,
                    partidoFutbol.getCuotaEmpate(),
                    color,
                    partidoFutbol.getCuotaVisitante())));
        } else {
            mCuotas.setVisibility(View.GONE);
        }

        // The betting link is hidden when empty. Otherwise a tap records the betting event with
        // the competition and both team names, then opens the link.
        if (TextUtils.isEmpty(partidoFutbol.getCuotasLink())) {
            mCuotasLink.setVisibility(View.GONE);
        } else {
            mCuotasLink.setVisibility(View.VISIBLE);
            mCuotasLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing team is tracked under the tracker's placeholder name.
                    StatsTracker.trackFabricApuestaEvent(FabricEvent.APUESTA_DIRECTO,
                            mCompeticion,
                            partidoFutbol.getLocal() != null ? partidoFutbol.getLocal().getNombre() : null,
                            partidoFutbol.getVisitante() != null ? partidoFutbol.getVisitante().getNombre() : null);
                    Utils.openOnWeb(getActivity(), getView(), partidoFutbol.getCuotasLink());
                }
            });
        }

        // Stays -1 when the match has no state; otherwise the state id and sport code are mapped
        // to a period number.
        int parteActual = -1;
        if (partidoFutbol.getEstado() != null) {
            parteActual = Utils.getParteFromEstadoEncuentro(partidoFutbol.getEstado().getId(),
                    partidoFutbol.getCodigoDeporteUnificado(),
                    "resultadosFutbol");
        }

        // Period 0 is before kick-off: only the date shows, not the score or the period bar.
        if (parteActual == 0) {
            mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
            mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));

            mResultado.setVisibility(View.GONE);
            mPartes.setVisibility(View.GONE);
            mFecha.setVisibility(View.VISIBLE);
        } else if (parteActual == 1) {
            mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_on));
            mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));

            mResultado.setVisibility(View.VISIBLE);
            mPartes.setVisibility(View.VISIBLE);
            mFecha.setVisibility(View.GONE);
        } else if (parteActual == 2) {
            mParte1.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_off));
            mParte2.setBackgroundColor(getContext().getResources().getColor(R.color.marcadores_parte_on));

            mResultado.setVisibility(View.VISIBLE);
            mPartes.setVisibility(View.VISIBLE);
            mFecha.setVisibility(View.GONE);
        } else if (parteActual == -1) {
            mResultado.setVisibility(View.VISIBLE);
            mPartes.setVisibility(View.GONE);
            mFecha.setVisibility(View.GONE);
            if (partidoFutbol.getEstado() != null) {
                mCanalTv.setText(partidoFutbol.getEstado().getNombre());
            }
            mCanalTv.setAllCaps(true);
            mCanalTv.setVisibility(View.VISIBLE);
            mApuestas.setVisibility(View.GONE);
        }

        showContentView();
    }

    /**
     * These two helpers pass the same pair of views in opposite order to flip between the pager
     * and the error view.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mViewPager, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mViewPager);
    }

    /**
     * Pages come from mTabFragments rather than being created here, and the count is frozen at
     * construction.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;

        private PagerAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            mNumOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            return mTabFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified.
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void launchGetData() {
        RefreshDataAsynctask task = new RefreshDataAsynctask();
        // The thread-pool executor lets this download run alongside other AsyncTasks instead of
        // waiting its turn on the serial one.
        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, mUrlDirecto);
    }

    private class RefreshDataAsynctask extends AsyncTask<String, Void, PartidoFutbol> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs off the main thread. It fetches the match feed through the volatile cache with a
         * modification-time check, and parses it with the XML-type detail parser using the default
         * parser rules.
         */
        @Override
        protected PartidoFutbol doInBackground(String... params) {
            HashMap reglas = Utils.getReglas(getContext(), "default_parser_rules.json");
            String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);

            DirectosDetalleParser parser = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML);
            PartidoFutbol futbol = (PartidoFutbol) parser.parseEventoItem(getActivity(), json, reglas);

            // When a statistics URL exists, a second request fills the statistics into the same
            // match object. A failed statistics parse is only logged, and the match is still
            // returned.
            if (futbol != null && !TextUtils.isEmpty(futbol.getEstadisticasUrl())) {
                EstadisticasParser estadisticasParser = EstadisticasParser.getInstance(EstadisticasParser.TypeService.XML);

                String jsonEstadisticas = Connections.getJSONFromURLConnection(getContext(),
                        futbol.getEstadisticasUrl(),
                        CacheManager.CacheType.VOLATILE,
                        Connections.CachePolicy.MODIFICATION_TIME_CHECK,
                        true);

                if (estadisticasParser.parseEstadisticaFutbol(jsonEstadisticas, futbol)) {
                    LogUtils.debug("UE", "Estadisticas completas");
                } else {
                    LogUtils.debug("UE", "Error Estadisticas");
                }
            }

            return futbol;
        }

        @Override
        protected void onPostExecute(PartidoFutbol currentPartido) {

            // A cancelled task, or a fragment no longer added to its activity, leaves the UI
            // alone.
            if (isCancelled()) {
                return;
            }

            if (isAdded()) {
                // The content is shown before the result is checked; on failure showErrorView
                // right after switches back to the error view.
                showContentView();

                //Actualizamos el listener
                if (currentPartido != null && mOnDirectosInteractionListener != null) {
                    mOnDirectosInteractionListener.onSetDirecto(currentPartido);

                    populate();

                    // The tabs are built only on the first successful download; later refreshes
                    // keep the existing tabs and pages.
                    if (mTabFragments == null || mTabFragments.size() == 0) {
                        populatePager();
                    }

                    // Called after populate so the child pages refresh once the new match is
                    // already on the listener.
                    refreshDataChildren();
                } else {
                    showErrorView();
                }
            }

        }
    }

    //region Analitica Listeners
    @Override
    public void onAnaliticaTrack(String seccion) {
        // Relays to the analytics listener chosen in onAttach, and does nothing when there is
        // none.
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(seccion);
        }
    }

    @Override
    public void onActionBarTitleChanged(String title) {
        // Relays titles upward to the listener chosen in onAttach; unlike setActionBarTitle it
        // does nothing when there is none.
        if (mActionBarTitleListener != null) {
            mActionBarTitleListener.onActionBarTitleChanged(title);
        }
    }
    //endregion
}
