/*
 * Shows a live event's running commentary as a list with pull-to-refresh, and puts header rows
 * above the comments: goal rows for a football match and the leading drivers for a grand prix. Ad
 * slots are mixed into the list. The event comes from the OnDirectosInteractionListener found in
 * onAttach. onViewCreated and refreshData either show the error view or call populate, which
 * builds the row list, works out the ad positions and installs a new NarracionAdapter. onResume
 * and onPause resume or pause the ad banners. onDetach drops the adapter and every listener, so
 * each callback checks them for null.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Comentario;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Narracion;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.GolVista;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.directos.OnDirectoRefreshListener;
import tv.obs.ovp.android.AMXGEN.holders.narracion.GolesViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.narracion.NarracionSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.narracion.NarracionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.narracion.PilotosViewHolder;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.mapper.DirectosMapper;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

/**
 * Besides showing the list, it forwards pull-to-refresh and media clicks from the comment holders
 * to whichever parent fragment or activity implements the matching listener.
 */
public class NarracionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UERefreshFrame, UECMSItemDetailFragment.OnCMSHolderActionListener{

    /**
     * Upper bound on driver rows in the grand prix header; fewer results give fewer rows.
     */
    public static final int MAX_DRIVERS = 3;

    /**
     * View types returned by getItemViewTypeCustomization; any row that is neither a GolVista nor
     * a Piloto gets TYPE_COMENTARIO.
     */
    public static final int TYPE_GOL = 0;
    public static final int TYPE_PILOTO = 1;
    public static final int TYPE_COMENTARIO = 2;

    public static final String ARG_GOLES = "arg_key_goles";
    /**
     * Bundle key shared by newInstance and onCreate; the tab name read from it is what
     * analiticaStart reports.
     */
    public static final String ARG_TAB_NAME = "arg_tab_name";

    /**
     * Receives the media clicks that this fragment takes from the comment holders as
     * OnCMSHolderActionListener and passes on.
     */
    public interface OnNarracionImageClick {
        void onNarracionImageClick(View v, MultimediaImagen multimediaImagen);
        void onYoutubeVideoClick(String youtubeUri);
        void onDailymotionVideoClick(String dailymotionUri);
        void onMultimediaVideoClick(MultimediaVideo multimediaVideo);
    }

    // PUBLIC METHODS ----------------------------------------------------
    public static NarracionFragment newInstance(String title) {
        // The title is stored only in the arguments, so onCreate can read it back when the system
        // recreates the fragment.
        Bundle bundle = new Bundle();
        NarracionFragment narracionFragment = new NarracionFragment();
        bundle.putString(ARG_TAB_NAME, title);
        narracionFragment.setArguments(bundle);
        return narracionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabName = getArguments().getString(ARG_TAB_NAME);
        }
        // Restores the tracked flag so a recreated fragment keeps its earlier tracking state.
        if (savedInstanceState != null) {
            tracked = savedInstanceState.getBoolean("OMNITURE_TRACKED_KEY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_narracion, container, false);
        refreshContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.narracion_refresh_container);
        refreshContainer.setOnRefreshListener(this);
        mErrorView = rootView.findViewById(R.id.narracion_error);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.narracion_list);

        // The divider takes its color from getColorDividerResource and its thickness from
        // getDividerHeight, which a subclass can override.
        mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after populate has run and is cleared in onDetach, so the
        // banners are resumed only when a list is present.
        if (mAdapter != null) {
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any missing link in the chain, or an empty comment list, shows the error view instead of
        // the list; refreshData applies the same check.
        if (mOnDirectosInteractionListener == null || mOnDirectosInteractionListener.onGetDirecto() == null ||
                mOnDirectosInteractionListener.onGetDirecto().getNarracion() == null ||
                mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios() == null ||
                mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios().size() <= 0) {
            showErrorView();
        } else {
            populate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsVisible gates analiticaStart; hiding the tab clears tracked, so the next time it
        // becomes visible it can be reported again.
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            analiticaStart();
        } else {
            tracked = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For these three listeners a parent fragment is preferred, and the host activity is used
        // only when the parent does not implement the interface.
        if (getParentFragment() != null && getParentFragment() instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        } else if (context instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) context;
        }
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }
        if (getParentFragment() != null && getParentFragment() instanceof OnNarracionImageClick) {
            mOnNarracionImageClickListener = (OnNarracionImageClick) getParentFragment();
        } else if (context instanceof OnNarracionImageClick) {
            mOnNarracionImageClickListener = (OnNarracionImageClick) context;
        }

        // The order is reversed here: the activity is checked first, and only if it does not
        // implement the interface are the parent fragments searched.
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener)context;
        }else{
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        // The adapter is taken off the RecyclerView before the reference is dropped, so the view
        // no longer holds an adapter from a detached fragment.
        if (mRecyclerView != null){
            mRecyclerView.setAdapter(null);
        }
        mAdapter = null;
        mOnNarracionImageClickListener = null;
        mAnaliticaTrackListener = null;
        mRefreshListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void refreshDataChildren() {
        // Only stops the refresh spinner; new data arrives through refreshData.
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
    }

    @Override
    public void refreshData(Bundle bundle) {
        if (mOnDirectosInteractionListener == null || mOnDirectosInteractionListener.onGetDirecto() == null ||
                mOnDirectosInteractionListener.onGetDirecto().getNarracion() == null ||
                mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios() == null ||
                mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios().size() <= 0) {
            showErrorView();
        } else {
            populate();
        }
    }

    @Override
    public void analiticaStart() {
        // Reports only while attached to an activity, with a listener and while visible;
        // mIsVisible starts true, so a fragment that never receives a visibility hint still
        // reports.
        if (getActivity() != null && mAnaliticaTrackListener != null && mIsVisible) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    // PRIVATE METHODS ---------------------------------------------------
    private void populate() {
        // Reset on every populate because getHuecosPositions, called further down, increments it;
        // without the reset, ad offsets would grow with each refresh.
        count_before_scorers_line = 0;
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }

        // Empty unless the event is a football match or a grand prix in phase "1".
        ArrayList<Object> headerList = getHeaderList();
        int headerSize = headerList.size();
        Narracion narracion = mOnDirectosInteractionListener.onGetDirecto().getNarracion();

        List<Object> comentariosList = null;
        if (narracion != null) {
            // Header rows come first and comments follow. For example, 2 goals and 10 comments
            // give 12 rows with headers at 0 and 1, and the count becomes 2.
            if (headerSize > 0) {
                comentariosList = new ArrayList<>(narracion.getComentarios().size()+headerSize);
                comentariosList.addAll(0,headerList);
                count_before_scorers_line += headerSize;
                comentariosList.addAll(headerSize,narracion.getComentarios());
            } else {
                comentariosList = new ArrayList<>(narracion.getComentarios().size());
                comentariosList.addAll(0,narracion.getComentarios());
            }


        }

        String redactor = null;
        if (narracion != null) {
            redactor = narracion.getNombreRedactor();
        }

        // getHuecosPositions must run after the count above is set, because it offsets every ad
        // position by that count.
        mAdapter = new NarracionAdapter(getContext(), redactor, comentariosList, getHuecosList(), getHuecosPositions());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        showContentView();
        analiticaStart();
    }

    private ArrayList<Object> getHeaderList() {
        ArrayList<Object> headerList = new ArrayList<>();
        ArrayList<GolVista> golesHeader = getGolesHeader();
        ArrayList<Piloto> pilotosHeader = getPilotosHeader();

        // The event type decides which header is used; any other event type keeps the empty list.
        if (mOnDirectosInteractionListener.onGetDirecto() instanceof PartidoFutbol){
            // clone makes a shallow copy, which lets the typed list be used as a list of Object.
            headerList =  (ArrayList<Object>) golesHeader.clone();
        }else if (mOnDirectosInteractionListener.onGetDirecto() instanceof GranPremio){
            headerList = (ArrayList<Object>) pilotosHeader.clone();
        }

        return headerList;
    }

    private ArrayList<Piloto> getPilotosHeader() {
        ArrayList<Piloto> pilotos = new ArrayList<>();
        // Driver rows appear only for a GranPremio whose competition phase has id "1"; both null
        // checks guard that lookup.
        if (mOnDirectosInteractionListener.onGetDirecto() instanceof GranPremio){
            GranPremio gp = (GranPremio) mOnDirectosInteractionListener.onGetDirecto();
            // Only for the phase with id "1"
            if (((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getCompeticion()!=null
                    && ((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase()!=null
                    && "1".equals(((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase().getId())) {
                if (gp != null) {
                    // The first results, capped at MAX_DRIVERS: 5 results give 3 rows and 2
                    // results give 2. The subList is copied into its own ArrayList.
                    int numDrivers = Math.min(MAX_DRIVERS, gp.getResultados().size());
                    pilotos = new ArrayList<>(gp.getResultados().subList(0, numDrivers));
                }
            }
        }

        return pilotos;
    }


    private ArrayList<GolVista> getGolesHeader() {
        ArrayList<GolVista> golesList = new ArrayList<>();
        if (mOnDirectosInteractionListener.onGetDirecto() instanceof PartidoFutbol) {
            PartidoFutbol partido = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            if (partido != null) {
                // Join lists
                if (partido.getLocal() != null){
                    // Goals from both teams are mapped with their team and merged into one list,
                    // then sorted by the natural order of GolVista.
                    golesList.addAll(DirectosMapper.golesToGolesItem(partido.getGolesLocal(), (EquipoFutbol)partido.getLocal()));
                }

                if (partido.getVisitante() != null){
                    golesList.addAll(DirectosMapper.golesToGolesItem(partido.getGolesVisitante(), (EquipoFutbol)partido.getVisitante()));
                }
                Collections.sort(golesList);
            }
        }
        return golesList;
    }

    protected List<UEAdItem> getHuecosList() {
        // Stays empty when there is no event, so the ad request still has a zone value.
        String urlZone = "";
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            urlZone = mOnDirectosInteractionListener.onGetDirecto().getUrlWeb();
        }
        return AdHelper.getInstance().getAdsListByModel("directos", "directo_narracion", urlZone);
    }

    protected Integer[] getHuecosPositions() {
        // The array from AdHelper is rewritten in place. A position of -1 puts the slot right
        // after the rows placed so far and moves later slots down by one; other positions are
        // shifted by that count. For example, with 2 header rows and {-1, 5}, the first slot goes
        // to 2, the count becomes 3, and the second slot goes to 8.
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel("directos", "directo_narracion");
        Integer posicion;
        for(int i = 0, length = positions.length; i < length; i++) {
            posicion = positions[i];
            if(posicion == -1) {
                positions[i] = count_before_scorers_line;
                count_before_scorers_line++;
            } else {
                positions[i] = posicion + count_before_scorers_line;
            }
        }
        return positions;
    }

    /**
     * Hook for subclasses; by default it uses the banner layout built by getDefaultHuecoView.
     */
    protected View getHuecoView(UEAdItem uead, ViewGroup viewGroup) {
        return getDefaultHuecoView(uead, viewGroup);
    }

    protected void resumeHueco(View view) {
        // Slot views without a banner view are ignored; pauseHueco follows the same rule.
        UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null){
            bannerView.resume();
        }
    }

    protected void pauseHueco(View view) {
        UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null){
            bannerView.pause();
        }
    }

    protected View getDefaultHuecoView(final UEAdItem uead, final ViewGroup parent) {
        // Uses the adapter's inflater, so this may only run once mAdapter is set; the adapter
        // calls it through getHuecoView.
        View convertView = mAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
        final UEBannerView bannerView = (UEBannerView) convertView.findViewById(R.id.bannerview);
        AdHelper.getInstance().showAds(bannerView, uead, false,
                                       new OnBannerViewListener() {
                                           @Override
                                           public void onBannerViewAdLoaded() {
                                               // A loaded banner is made visible and the list is
                                               // refreshed so the row can take its new size.
                                               bannerView.setVisibility(View.VISIBLE);
                                               if (mAdapter != null) {
                                                   mAdapter.notifyDataSetChanged();
                                               }
                                           }

                                           @Override
                                           public void onBannerViewAdFailedToLoad(int errorCode) {
                                               // A failed load hides the banner and asks the
                                               // adapter to remove that ad slot from the list.
                                               bannerView.setVisibility(View.GONE);
                                               if (mAdapter != null) {
                                                   mAdapter.hideHueco(uead, parent);
                                               }
                                           }
                                       });

        return convertView;
    }

    /**
     * showErrorView passes the same two views in the opposite order; showProgressView uses the
     * same order as this method.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mErrorView);
    }

    @Override
    public void onRefresh() {
        // Asks the parent or activity to reload the event; the spinner stops later through
        // refreshDataChildren or populate.
        if (mRefreshListener != null) {
            mRefreshListener.onDirectoRefresh();
        }
    }

    @Override
    public void onNoticiaImageClick(View view, MultimediaImagen multimedia) {
        // Media clicks from the comment holders are passed on only while a listener is attached,
        // which also covers the time after onDetach.
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onNarracionImageClick(view, multimedia);
        }
    }

    @Override
    public void onYoutubeVideoClick(String youtubeUrl) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onYoutubeVideoClick(youtubeUrl);
        }
    }

    @Override
    public void onDailymotionVideoClick(String dailymotionUrl) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onDailymotionVideoClick(dailymotionUrl);
        }
    }

    @Override
    public void onMultimediaVideoClick(MultimediaVideo videoMultimedia) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onMultimediaVideoClick(videoMultimedia);
        }
    }

    @Override
    public void onOoyalaVideoClick(String ooyalaCode) {
        // Opened through the framework's video interactor with the "ooyala" type when one is
        // registered; otherwise the click does nothing.
        if (UEMaster.getUeVideosInteractor() != null){
            UEMaster.getUeVideosInteractor().openExternalVideo(ooyalaCode, "ooyala");
        }
    }

    @Override
    public void onNewNoticiaDetailClick(int id) {

    }

    @Override
    public void onSubtituloClick(String subtitulo) {

    }

    @Override
    public void onSumarioTitleClick(String sumarioTitle) {

    }

    @Override
    public void onAlbumImageClick(View img, MultimediaImagen multimedia) {

    }

    @Override
    public void onAlbumImageShareClick(View img, ImageView imgShare, MultimediaImagen multimedia) {

    }

    private int getColorDividerResource() {
        return R.color.gray_3;
    }

    protected int getDividerHeight() {
        return 1;
    }

    // INNER CLASS -------------------------------------------------------
    private class NarracionAdapter extends SectionablePublicidadRecyclerAdapter<Object, UEAdItem> {

        /**
         * Redactor name of the commentary, shown in every section header.
         */
        private String mNombreRedactor;

        private NarracionAdapter(Context context, String nombreRedactor, List<Object> list, List<UEAdItem> adItemList, Integer... positions) {
            super(context, list, adItemList, Object.class, UEAdItem.class, positions);
            mNombreRedactor = nombreRedactor;
        }

        @Override
        public boolean isTheSameSection(Object object1, Object object2) {
            // A Piloto always joins the current section; otherwise two rows share a section when
            // their classes match. For example, a GolVista followed by a Comentario starts a new
            // section, and a null first item starts one unless the second item is a Piloto.
            return object2 instanceof Piloto || (object1 != null && object1.getClass().getName().equals(object2.getClass().getName()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            // Maps the three view types to their holders; any other type falls back to the comment
            // holder.
            if(viewType == TYPE_GOL){
                return GolesViewHolder.onCreate(parent);
            }else if(viewType == TYPE_PILOTO){
                return PilotosViewHolder.onCreate(parent);
            }
            return NarracionViewHolder.onCreate(parent);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
            return NarracionSectionViewHolder.onCreate(parent);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Object newsYear) {
            // The casts depend on getItemViewTypeCustomization: any row that is neither a GolVista
            // nor a Piloto is bound as a Comentario, and the fragment itself handles the holder's
            // media clicks.
            if (holder instanceof NarracionViewHolder) {
                Comentario comentario = (Comentario)newsYear;
                ((NarracionViewHolder) holder).onBind(comentario.getHora(), comentario.getIcono(), comentario.getTexto(), NarracionFragment.this);
            } else if (holder instanceof GolesViewHolder) {
                GolVista gol = (GolVista) newsYear;
                ((GolesViewHolder) holder).onBind(gol);
            } else if (holder instanceof PilotosViewHolder) {
                Piloto piloto = (Piloto) newsYear;
                ((PilotosViewHolder) holder).onBind(piloto);
            }
        }

        @Override
        public boolean hasToPreload(UEAdItem object) {
            // Preloading follows the flag on each ad item; a null item is never preloaded.
            return object != null && object.isPreload();
        }

        @Override
        public View getHuecoView(int position, UEAdItem object, ViewGroup parentView) {
            // Goes through the fragment so that a subclass override of getHuecoView is used.
            return NarracionFragment.this.getHuecoView(object, parentView);
        }

        @Override
        public void startLoadHueco(View view, UEAdItem object) {

        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Object object) {
            ((NarracionSectionViewHolder) holder).onBind(object, mNombreRedactor);
        }

        @Override
        public void pauseHueco(View view) {
            // Together with resumeHueco, this is how the adapter's pauseHuecos and resumeHuecos
            // reach the banner views in onPause and onResume.
            NarracionFragment.this.pauseHueco(view);
        }

        @Override
        public void resumeHueco(View view) {
            NarracionFragment.this.resumeHueco(view);
        }


        @Override
        public int getItemViewTypeCustomization(int position) {
            // The row type is chosen by the class of the item at that position.
            return getItem(position) instanceof GolVista ? TYPE_GOL : getItem(position) instanceof Piloto ?  TYPE_PILOTO : TYPE_COMENTARIO;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the three TYPE_ constants.
            return 3;
        }
    }

    // DATA --------------------------------------------------------------
    private RecyclerView mRecyclerView;
    private String mTabName;
    private View mErrorView;
    private NarracionAdapter mAdapter;
    private OnDirectoRefreshListener mRefreshListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnNarracionImageClick mOnNarracionImageClickListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private SwipeRefreshLayout refreshContainer;
    /**
     * Number of rows ahead of the comments, meaning header rows plus any -1 ad slots already
     * placed; it is rebuilt by populate and getHuecosPositions.
     */
    private int count_before_scorers_line;
    /**
     * Starts true, so tracking works before any visibility hint arrives.
     */
    private boolean mIsVisible=true;
}
