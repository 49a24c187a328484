/*
 * Shows the live narration of a sports event as one scrolling list that mixes header rows,
 * commentary rows and ad slots. The event comes from an OnDirectosInteractionListener found in
 * onAttach. populate builds the rows through getMixedList, which puts the getHeaderList rows
 * first, then the comments and a comments button. It hands them to NarracionAdapter with ad items
 * and positions shifted by the same header count. The adapter maps each row's class to a view type
 * and a holder, while the fragment starts, pauses and reloads ads, the sticky ad and full-screen
 * ads from its lifecycle and visibility callbacks.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.ComentariosDetailActivity;
import com.telnoto.marca.datatypes.directos.Comentario;
import com.telnoto.marca.datatypes.directos.WidgetOpta;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.holders.narracion.ArbitroViewHolder;
import com.telnoto.marca.holders.narracion.CommentariesButtonViewHolder;
import com.telnoto.marca.holders.narracion.GolesViewHolder;
import com.telnoto.marca.holders.narracion.NarrationViewHolder;
import com.telnoto.marca.holders.narracion.PilotosViewHolder;
import com.telnoto.marca.holders.narracion.WidgetOptaViewHolder;
import com.telnoto.marca.holders.noticias.ImageItemViewHolder;
import com.telnoto.marca.holders.noticias.LadilloViewHolder;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEWidgetOptaConfig;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TextCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Comentarista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Goleador;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.ArbitroVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CommentariesButtonView;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.GolVista;
import com.ue.projects.framework.ueeventosdeportivos.mapper.DirectosMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NarracionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UERefreshFrame, UECMSItemDetailFragment.OnCMSHolderActionListener, CommentariesButtonViewHolder.OnCommentariesButtonInteraction, ScrollToTopListener {

    /**
     * View type ids that getItemViewTypeCustomization returns for each row class and
     * onCreateViewHolderItem maps back to a holder; the nine values 0 to 8 match getViewTypeCount.
     */
    public static final int TYPE_GOL = 0;
    public static final int TYPE_PILOTO = 1;
    public static final int TYPE_COMENTARIO = 2;
    public static final int TYPE_ARBITRO = 3;
    public static final int TYPE_BUTTON_COMMENTARIES = 4;
    public static final int TYPE_WIDGET_OPTA = 5;
    public static final int TYPE_TEXTO_PREVIA = 6;
    public static final int TYPE_IMAGEN_PREVIA = 7;
    public static final int TYPE_SUBHEADLINE_PREVIA = 8;
    public static final String ARG_TAB_NAME = "arg_tab_name";
    public static final String ARG_OLD_API = "arg_key_api";
    public static final String ARG_GOLES = "arg_key_goles";
    /**
     * True while the ad slots still need their first load; startLoadHuecos clears it only once
     * both the ad list and the adapter exist, and onCreate and onRefresh set it again.
     */
    private boolean mStartLoadHuecosPending = true;
    private OnDirectoRefreshListener mRefreshListener;
    private OnNarracionImageClick mOnNarracionImageClickListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private RecyclerView mRecyclerView;
    private NarracionAdapter mAdapter;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private String mTabName;
    private boolean isOldApi;
    /**
     * Cached ad items for this narration; null means getHuecosList must fetch them again, which
     * populate forces on every rebuild.
     */
    @Nullable
    protected List<UEAdItem> mListHuecos;
    private View mErrorView;
    /**
     * Number of rows placed before the first comment; getMixedList resets it to the header count
     * and getHuecosPositions raises it by one per ad pinned there, so positions must be computed
     * after the list.
     */
    private int count_before_scorers_line;
    private IStickyManager mStickyManager;
    private TextView errorText;
    /**
     * Set once the list or the error view has been shown, so fragmentIsVisibleToUser only reloads
     * ads instead of building the list again.
     */
    private boolean loaded;
    private SwipeRefreshLayout refreshContainer;

    /**
     * Stores the tab name used for analytics and the old-API switch, which changes how goal rows
     * are built and whether the button and widget rows appear.
     */
    public static NarracionFragment newInstance(String tabName, boolean oldApi) {
        Bundle args = new Bundle();
        NarracionFragment fragment = new NarracionFragment();
        args.putString(ARG_TAB_NAME, tabName);
        args.putBoolean(ARG_OLD_API, oldApi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new fragment instance starts with ad loading pending, even when restored from saved
        // state.
        mStartLoadHuecosPending = true;
        if (getArguments() != null) {
            mTabName = getArguments().getString(ARG_TAB_NAME);
            isOldApi = getArguments().getBoolean(ARG_OLD_API);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The layout holds a swipe-refresh container wrapping the list and a separate error view;
        // showContentView and showErrorView swap between the two.
        View view = inflater.inflate(R.layout.fragment_narracion, container, false);
        if (view != null) {
            refreshContainer = view.findViewById(R.id.narracion_refresh_container);
            refreshContainer.setOnRefreshListener(this);

            mErrorView = view.findViewById(R.id.narracion_error);
            mRecyclerView = view.findViewById(R.id.narracion_list);
            final LinearLayoutManager lMan = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(lMan);
            errorText = view.findViewById(R.id.ue_cms_item_error_text);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no event, no narration or an empty comment list, the error text is shown instead
        // and the icon hidden; loaded is set so a later visibility change does not retry populate.
        if (isNarracionValid()) {
            populate();
        } else {
            loaded = true;
            errorText.setText(getString(R.string.error_datos_directo));
            showErrorView();
            View errorIcon = view.findViewById(R.id.marca_error_icon);
            errorIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For the refresh, analytics and media-click listeners the parent fragment wins over the
        // host context; the event source looks at the context first and then up the parent chain
        // through Utils.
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
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad views are paused and resumed with the fragment; the adapter is null until populate
        // has run at least once.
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
    public void onDetach() {
        // Detaching the adapter from the list and dropping every listener avoids holding on to the
        // host after detach; populate will create a new adapter if the fragment is reused.
        if (mRecyclerView != null) {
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
        // Only stops the refresh spinner; the list itself is rebuilt through refreshData.
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
    }

    @Override
    public void refreshData(@NonNull Bundle bundle) {
        // Unlike onViewCreated, an invalid narration here leaves the icon and message untouched
        // and does not set loaded.
        if (isNarracionValid()) {
            populate();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onRefresh() {
        // Marks ads as pending so the next visibility change starts a fresh ad load, and resets
        // tracking so analytics fire again; nothing is reset when no refresh listener is attached.
        mStartLoadHuecosPending = true;
        if (mRefreshListener != null) {
            mRefreshListener.onDirectoRefresh();
            //poner a false la flag de tracked para que vuelva a mandar la analitica
            tracked = false;
        }
    }

    @Override
    public void onNoticiaImageClick(View v, MultimediaImage multimedia) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onNarracionImageClick(v, multimedia);
        }
    }

    @Override
    public void onSubtituloClick(String videoId) {

    }

    @Override
    public void onSumarioTitleClick(String id) {

    }

    @Override
    public void onOoyalaVideoClick(String ooyalaId) {

    }

    @Override
    public void onAlbumImageClick(View v, MultimediaImage multimedia) {

    }

    @Override
    public void onAlbumImageShareClick(View v, ImageView imageView, MultimediaImage imgToShare) {

    }

    @Override
    public void onNewNoticiaDetailClick(int position) {

    }

    @Override
    public void onYoutubeVideoClick(String idVideo) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onYoutubeVideoClick(idVideo);
        }
    }

    @Override
    public void onMultimediaMPVideoClick(ElementMediaPro multimedia) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onMultimediaMPVideoClick(multimedia);
        }
    }

    @Override
    public void onDailymotionVideoClick(String videoId) {
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onDailymotionVideoClick(videoId);
        }
    }

    @Override
    public void onMultimediaVideoClick(MultimediaVideo multimedia, FrameLayout auxPlayPadre, View imagenIntro) {
        // Only the video item is passed on; the frame and intro view given by the holder are
        // dropped.
        if (mOnNarracionImageClickListener != null) {
            mOnNarracionImageClickListener.onMultimediaVideoClick(multimedia);
        }
    }

    @Override
    public void analiticaStart() {
        // The tab is tracked once per visible period: tracked blocks repeats until onRefresh or
        // fragmentIsVisibleToUser clears it, and it only fires while the fragment is active and
        // attached.
        if (getActivity() != null && mAnaliticaTrackListener != null && fragmentActive && !tracked) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
            //Para que solo de una vez el track en la tab
            tracked = true;
        }
    }

    /**
     * The spinner is stopped first so it ends even when the narration turns out to be missing and
     * the error view is shown.
     */
    private void populate() {
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
        }
        Narracion narracion = null;
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            narracion = mOnDirectosInteractionListener.onGetDirecto().getNarracion();
        }
        if (narracion == null) {
            showErrorView();
            return;
        }

        List<Object> list = getMixedList(narracion);
        if (list == null) {
            showErrorView();
            return;
        }

        // First run: the adapter is created with the list, ads and positions, and ads load only if
        // the fragment is already active. Later runs: the cached ads are dropped so updateList
        // refetches them with positions from the new header count, and ads reload only if the user
        // can see the tab.
        if (mAdapter == null) {
            mAdapter = new NarracionAdapter(getContext(), list, getHuecosList(), getHuecosPositions());
            mRecyclerView.setAdapter(mAdapter);
            if (fragmentActive) {
                analiticaStart();
                startLoadHuecos();
            }
        } else {
            mListHuecos = null;
            updateList();
            mAdapter.notifyDataSetChanged();
            if (getUserVisibleHint()) {
                analiticaStart();
                reloadAds();
            }
        }
        showContentView();
        loaded = true;
    }

    @Nullable
    private List<Object> getMixedList(Narracion narracion) {
        List<Object> list = null;
        // Reset here because getHuecosPositions adds to this counter and must start from the
        // header count of this very list.
        count_before_scorers_line = 0;
        ArrayList<Object> goleadoresList = getHeaderList(narracion, isOldApi);
        int mixed_list_init_index = goleadoresList.size();
        if (mixed_list_init_index > 0) {
            list = new ArrayList<>();
            list.addAll(0, goleadoresList);
            count_before_scorers_line += mixed_list_init_index;
            if (narracion != null && narracion.getComentarios() != null) {
                list.addAll(mixed_list_init_index, narracion.getComentarios());
            }
        } else if (narracion != null && narracion.getComentarios() != null) {
            list = new ArrayList<>();
            list.addAll(0, narracion.getComentarios());
        }

        // The same button object is used for both the top and the bottom row, so a comment count
        // set later on it shows in both places.
        if (!isOldApi) {
            CommentariesButtonView btn = getComentariosHeader();
            if (btn != null) {
                if (list == null) list = new ArrayList<>();
                list.add(mixed_list_init_index, btn);
                list.add(btn);
            }
        }
        return list;
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        // A first visit builds the list; later visits restart analytics, then either start the
        // pending first ad load or reload the ads already placed.
        if (!loaded) {
            populate();
        } else {
            tracked = false;
            analiticaStart();
            if (mStartLoadHuecosPending) {
                checkHuecos();
            } else {
                reloadAds();
            }
        }
    }

    public void startLoadHuecos() {
        // Ads can only start once both the ad items and the adapter exist; otherwise the pending
        // flag stays set so checkHuecos or populate retries later. Clearing the flag first makes
        // repeated calls start the slots and the sticky ad only once.
        if (mListHuecos != null && mAdapter != null) {
            if (mStartLoadHuecosPending) {
                mStartLoadHuecosPending = false;
                mAdapter.startLoadHuecos();
                getStickyManager().loadSticky();
            }
        } else {
            mStartLoadHuecosPending = true;
        }
    }

    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    protected void checkHuecos() {
        if (getUserVisibleHint()) {
            startLoadHuecos();
            showFullScreenAds();
        }
    }

    private void reloadAds() {
        // The sticky ad is reloaded on each visibility change only when AdHelper asks for it, or
        // if it never loaded.
        if (getStickyManager() != null && (reloadAdsWhenVisibilityChanges() || !getStickyManager().isStickyLoaded())) {
            getStickyManager().loadSticky();
        }
        showFullScreenAds();
    }

    private void updateList() {
        Narracion narracion = null;
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            narracion = mOnDirectosInteractionListener.onGetDirecto().getNarracion();
        }
        if (narracion != null) {
            List<Object> list = getMixedList(narracion);
            if (list != null) {
                mAdapter.updateList(list);
            }
        }
    }

    private void showFullScreenAds() {
        if (getActivity() != null) {
            // The ad model name follows the pattern directos_<sport>_narracion, the same one
            // getHuecosList and getHuecosPositions use, so full-screen ads and list slots come
            // from one configuration.
            String urlFriendly = "";
            if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
                urlFriendly = mOnDirectosInteractionListener.onGetDirecto().getUrlWeb();
            }
            String deporte = "";
            if (mOnDirectosInteractionListener != null) {
                deporte = String.format("directos_%s_narracion", Utils.getDeporteFromEvento(mOnDirectosInteractionListener.onGetDirecto()));
            }
            AdHelper.getInstance().requestFullScreenAds(getActivity(), deporte, "directo_narracion", urlFriendly, null);
        }
    }

    private boolean isNarracionValid() {
        // Valid means the listener, the event and the narration exist and there is at least one
        // comment; headers alone do not count.
        return mOnDirectosInteractionListener != null
                && mOnDirectosInteractionListener.onGetDirecto() != null
                && mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null
                && mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios() != null
                && mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios().size() > 0;
    }

    private void showContentView() {
        // changeVisibility shows its second argument and hides its third, so these two helpers
        // only differ in which view wins.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer);
    }

    /**
     * Rows are added in a fixed order: goals for a football match or podium pilots for a Grand
     * Prix, then referee, then writers, then the widget. The listener is used without a null
     * check, so callers must have checked it, as populate and updateList do.
     */
    private ArrayList<Object> getHeaderList(Narracion narracion, boolean oldApi) {
        ArrayList<Object> list = new ArrayList<>();
        if (mOnDirectosInteractionListener.onGetDirecto() instanceof PartidoFutbol) {
            list.addAll(getGolesHeader(narracion, oldApi));
        } else if (mOnDirectosInteractionListener.onGetDirecto() instanceof GranPremio) {
            list.addAll(getPilotosHeader());
        }

        if (!TextUtils.isEmpty(narracion.getNombreArbitro())) {
            String header = getString(R.string.narracion_header_arbitro) + " " + narracion.getNombreArbitro();
            list.add(new ArbitroVista(header, R.color.comentarios_header_bg));
        }

        // Writer names are joined with commas after the first one, so writers A and B give the
        // header text followed by "A, B"; both header rows reuse ArbitroVista and so render with
        // the referee holder.
        if (narracion.getRedactoresList() != null && narracion.getRedactoresList().size() != 0) {
            String nombres = "";
            for (int i = 0; i < narracion.getRedactoresList().size(); i++) {
                Comentarista comentarista = narracion.getRedactoresList().get(i);
                if (comentarista != null) {
                    if (i == 0) {
                        nombres = comentarista.getName();
                    } else {
                        nombres = nombres + ", " + comentarista.getName();
                    }
                }
            }
            String header = getString(R.string.narracion_header) + " " + nombres;
            list.add(new ArbitroVista(header, R.color.comentarios_header_bg));
        }

        // The widget row needs the listener to be a DirectoDetalleFragment, since the competition
        // and the API id for the event are read from it.
        if (!oldApi) {
            //Añadir el HEADER de WidgetOpta
            final OnDirectosInteractionListener listener = mOnDirectosInteractionListener;
            if (listener instanceof DirectoDetalleFragment) {
                String competitionId = "";
                String apiId = "";
                DirectoDetalleFragment detalleFragment = (DirectoDetalleFragment) listener;
                if (detalleFragment.getDirecto() instanceof Encuentro && ((Encuentro) detalleFragment.getDirecto()).getCompeticion() != null)
                    competitionId = ((Encuentro) detalleFragment.getDirecto()).getCompeticion().getId();

                //Competiciones en las que se muestra el WidgetOpta
                String[] competiciones = {"0103", "0104", "0102", "0101", "0113", "0115", "0105", "0195"};
                List<String> listaOptaIds = new ArrayList<>(Arrays.asList(competiciones));

                // Only events whose competition id is in this fixed list can get the widget; a
                // missing competition leaves the id empty and no match is found.
                if (listaOptaIds.contains(competitionId)) {
                    UEWidgetOptaConfig widgetOptaConfig = UEMaster.getMaster(getContext()).getEdition().getWidgetOptaConfig();
                    apiId = detalleFragment.getSportEventIdApi();
                    // The widget also needs a non-empty API id and an enabled config; its URL is
                    // the configured URL with "?id=" and the API id appended, and odds are linked
                    // only for an Encuentro.
                    if (!TextUtils.isEmpty(apiId) && widgetOptaConfig != null && widgetOptaConfig.getEnabled()) {
                        WidgetOpta widgetOpta = new WidgetOpta();
                        widgetOpta.setApiId(apiId);
                        widgetOpta.setUrl(widgetOptaConfig.getUrl() + "?id=" + apiId);
                        if (detalleFragment.getDirecto() instanceof Encuentro)
                            widgetOpta.setUrlCuotas(((Encuentro) detalleFragment.getDirecto()).getCuotasLink());
                        list.add(widgetOpta);
                    }
                }
            }
        }
        return list;
    }

    private ArrayList<Piloto> getPilotosHeader() {
        ArrayList<Piloto> list = new ArrayList<>();
        // Pilots are shown only when the Grand Prix phase id is "1".
        if (mOnDirectosInteractionListener.onGetDirecto() instanceof GranPremio
                && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion() != null
                && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase() != null
                && "1".equals(((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase().getId())) {
            GranPremio granPremio = (GranPremio) mOnDirectosInteractionListener.onGetDirecto();
            if (granPremio != null) {
                ArrayList<Piloto> pilotos = granPremio.getResultados();
                if (pilotos != null && pilotos.size() > 0) {
                    int count = 0;
                    for (Piloto p : pilotos) {
                        // Takes the first three non-null results, skipping nulls, so [P1, null,
                        // P2, P3, P4] yields P1, P2, P3.
                        if (p != null && count < 3) {
                            list.add(p);
                            count++;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Callers only reach this for a PartidoFutbol, so the cast always holds. The old API maps each
     * team's goals with DirectosMapper and sorts them by GolVista's own ordering; the new API
     * builds the rows from the narration's scorers.
     */
    private ArrayList<GolVista> getGolesHeader(Narracion narracion, boolean oldApi) {
        ArrayList<GolVista> list = new ArrayList<>();
        PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
        if (oldApi) {
            if (partidoFutbol != null) {
                if (partidoFutbol.getLocal() != null) {
                    list.addAll(DirectosMapper.golesToGolesItem(partidoFutbol.getGolesLocal(), ((EquipoFutbol) partidoFutbol.getLocal())));
                }
                if (partidoFutbol.getVisitante() != null) {
                    list.addAll(DirectosMapper.golesToGolesItem(partidoFutbol.getGolesVisitante(), ((EquipoFutbol) partidoFutbol.getVisitante())));
                }
                Collections.sort(list);
            }
        } else {
            // With no scorers the list stays empty, so no goal rows appear and the header count is
            // unaffected.
            if (narracion.getGoleadores() == null || narracion.getGoleadores().size() <= 0)
                return list;

            // Scorers are sorted by minute before the running score is built; every time must
            // parse as an integer, or Integer.parseInt throws a NumberFormatException out of the
            // sort.
            ArrayList<Goleador> goleadores = narracion.getGoleadores();
            String localFlag = partidoFutbol.getLocal().getImageUrl();
            String visitorFlag = partidoFutbol.getVisitante().getImageUrl();
            //ordenar goleadores
            Collections.sort(narracion.getGoleadores(), (o1, o2) -> Integer.parseInt(o1.getTime()) - Integer.parseInt(o2.getTime()));
            int golesVisitante = 0;
            int golesLocal = 0;
            // The running score is written back onto each scorer. For a local goal at 12, a
            // visiting goal at 30 and a local goal at 55 the scores read "1 - 0", "1 - 1" and "2 -
            // 1".
            for (Goleador goleador : goleadores) {
                if (goleador.isLocal()) {
                    golesLocal = golesLocal + 1;
                    goleador.setParcialScore(golesLocal + " - " + golesVisitante);
                } else {
                    golesVisitante = golesVisitante + 1;
                    goleador.setParcialScore(golesLocal + " - " + golesVisitante);
                }

                GolVista g = new GolVista();
                //Si existe causa del gol
                if (!TextUtils.isEmpty(goleador.getCause()) && !TextUtils.equals(goleador.getCause(), "normal")) {
                    g.setJugadorNombre(goleador.getName() + " (" + goleador.getAbbrCause() + ")");
                } else {
                    g.setJugadorNombre(goleador.getName());
                }
                g.setResultadoParcial(goleador.getParcialScore());
                g.setMinuto(Integer.parseInt(goleador.getTime()));

                if (goleador.isLocal()) {
                    g.setEscudoEquipo(localFlag);
                } else {
                    g.setEscudoEquipo(visitorFlag);
                }
                list.add(g);
            }
        }
        return list;
    }

    private CommentariesButtonView getComentariosHeader() {
        // The editorial URL of the event is preferred over its web URL, and events whose URL
        // contains "/eventos/marcador" get no button.
        if (mOnDirectosInteractionListener.onGetDirecto() instanceof EventoDeportivo) {
            final EventoDeportivo eventoDeportivo = mOnDirectosInteractionListener.onGetDirecto();
            if (eventoDeportivo == null)
                return null;
            String urlAux = eventoDeportivo.getEditorialInfoUrlDirecto() != null ? eventoDeportivo.getEditorialInfoUrlDirecto() : eventoDeportivo.getUrlWeb();
            if (!TextUtils.isEmpty(urlAux) && !urlAux.contains("/eventos/marcador")) {
                final CommentariesButtonView item = new CommentariesButtonView();
                item.setButtonTitle(getString(R.string.commentaries_button));
                // The query is stripped before the pattern captures the path after the site's
                // host.
                String cleanUrl = Uri.parse(urlAux).buildUpon().clearQuery().build().toString();
                Pattern pattern = Pattern.compile("http.?://www\\.marca\\.com/(.*)");

                String urlComentarios = "";
                String urlNumComentarios = "";
                Matcher matcher = pattern.matcher(cleanUrl);
                if (matcher.find()) {
                    urlNumComentarios = String.format("", matcher.group(1));
                    urlComentarios = String.format("", matcher.group(1));
                }
                item.setUrlCommentaries(urlComentarios);
                //Obtener numero de comentarios
                if (getContext() != null && !TextUtils.isEmpty(urlNumComentarios)) {
                    final String finalUrlNumComentarios = urlNumComentarios;
                    VolleyConnection.Companion.getInstance(getContext()).createGetRequest(urlNumComentarios, true, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(@Nullable String response) {
                            // Replies arrive after the fact, so each one checks the fragment is
                            // still attached; a reply of digits only becomes the count and
                            // anything else shows "-".
                            if (getContext() == null) return;
                            if (TextUtils.isDigitsOnly(response)) {
                                item.setCommentariesNumber(response);
                            } else {
                                item.setCommentariesNumber("-");
                            }
                            // Skips the refresh while the list is laying out, because notifying
                            // the adapter during a layout pass is not allowed.
                            if (null != mAdapter && !mRecyclerView.isComputingLayout()) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(@NonNull VolleyError error) {
                            // A failed request shows "0" and, when the server replied at all, logs
                            // the failed URL with its status code.
                            if (getContext() == null) return;
                            item.setCommentariesNumber("0");
                            if (null != mAdapter && !mRecyclerView.isComputingLayout()) {
                                mAdapter.notifyDataSetChanged();
                            }
                            if (error.networkResponse != null)
                                StatsTracker.trackFallaFichero(getContext(), "narracion", finalUrlNumComentarios, error.networkResponse.statusCode);
                        }
                    });
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Fetched once and cached until populate clears it; each fetch also tells the sticky manager
     * which ad items are fixed, which later decides which slots are hidden in getHuecoView and
     * startLoadHueco.
     */
    protected List<UEAdItem> getHuecosList() {
        if (mListHuecos == null) {
            String urlFriendly = "";
            if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
                urlFriendly = mOnDirectosInteractionListener.onGetDirecto().getUrlWeb();
            }
            // This line uses the listener without the null check done just above and below it.
            String deporte = Utils.getDeporteFromEvento(mOnDirectosInteractionListener.onGetDirecto());
            String model = "";
            if (mOnDirectosInteractionListener != null) {
                model = String.format("directos_%s_narracion", deporte);
            }
            mListHuecos = AdHelper.getInstance().getAdsListByModel(model, "directo_narracion", urlFriendly);
            getStickyManager().setFixedPosition(mListHuecos);
        }
        return mListHuecos;
    }

    protected Integer[] getHuecosPositions() {
        String deporte = "";
        if (mOnDirectosInteractionListener != null) {
            deporte = String.format("directos_%s_narracion", Utils.getDeporteFromEvento(mOnDirectosInteractionListener.onGetDirecto()));
        }
        Integer[] positions = AdHelper.getInstance().getAdsPositionsByModel(deporte, "directo_narracion");
        // -1 places the ad right after the header items; other positions are shifted past them
        for (int i = 0, l = positions.length; i < l; i++) {
            // With 3 header rows and configured positions {-1, 5, -1}, the first -1 becomes 3 and
            // the counter 4, 5 becomes 9, and the second -1 becomes 4 with the counter at 5. This
            // method changes the counter, so it must run once per getMixedList call.
            if (positions[i] == -1) {
                positions[i] = count_before_scorers_line;
                count_before_scorers_line++;
            } else {
                positions[i] = positions[i] + count_before_scorers_line;
            }
        }
        return positions;
    }

    @Override
    public void onCommentariesClick(final String url) {
        if (getActivity() == null) return;
        // The comments page is found from the event URL by turning "x.html" into
        // "x_comentarios.html"; the url passed in by the button is only used as the fallback page.
        final EventoDeportivo eventoDeportivo = mOnDirectosInteractionListener.onGetDirecto();
        String commentariesUrl = eventoDeportivo.getEditorialInfoUrlDirecto() != null ? eventoDeportivo.getEditorialInfoUrlDirecto() : eventoDeportivo.getUrlWeb();
        if (commentariesUrl != null) {
            if (getActivity() == null) return;

            commentariesUrl = commentariesUrl.replace(".html", "_comentarios.html");

            VolleyConnection.Companion.getInstance(getActivity()).createGetRequest(commentariesUrl, true, new VolleyConnectionListener() {
                @Override
                public void onSuccess(@Nullable String response) {
                    // The comment id is the text between data-commentId=" and the next quote in
                    // the fetched page; a page without that marker leaves the click with no
                    // effect.
                    String[] respArr = response.split("data-commentId=\"");
                    if (respArr.length > 1) {
                        String commentariesId = respArr[1].split("\"")[0];
                        if (getActivity() == null) return;
                        if (!TextUtils.isEmpty(commentariesId)) {
                            Intent intent = new Intent(getActivity(), ComentariosDetailActivity.class);
                            // A match gets "Local - Visitante" short names as the subtitle; other
                            // events use their name.
                            if (eventoDeportivo instanceof Encuentro) {
                                intent.putExtra("toolbar_subtitle_key", ((Encuentro) eventoDeportivo).getLocal().getShortName() + " - " +
                                        ((Encuentro) eventoDeportivo).getVisitante().getShortName());
                            } else {
                                intent.putExtra("toolbar_subtitle_key", eventoDeportivo.getNombre());
                            }
                            intent.putExtra("comments_id_key", commentariesId);
                            startActivity(intent);
                        } else {
                            // An empty id or a failed request opens the given url in a Chrome
                            // Custom Tab instead of the native comments screen.
                            com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(getActivity(), url, null);
                        }
                    }
                }

                @Override
                public void onError(@NonNull VolleyError error) {
                    com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(getActivity(), url, null);
                }
            });
        }
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the top with no animation; does nothing before the view exists.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    private IStickyManager getStickyManager() {
        // Created on first use; init only runs if the fragment view exists by then, and a later
        // call will not init it again.
        if (mStickyManager == null) {
            mStickyManager = StickyManager.newInstance();
            if (getView() != null) {
                mStickyManager.init(getView());
            }
        }
        return mStickyManager;
    }

    /**
     * Implemented by the parent fragment or the host activity to handle images and videos tapped
     * in the narration.
     */
    public interface OnNarracionImageClick {
        void onNarracionImageClick(View v, MultimediaImage multimedia);

        void onYoutubeVideoClick(String idVideo);

        void onMultimediaMPVideoClick(ElementMediaPro idVideo);

        void onDailymotionVideoClick(String idVideo);

        void onMultimediaVideoClick(MultimediaVideo multimedia);
    }

    /**
     * Mixes narration rows with ad slots at the given positions through
     * SectionablePublicidadRecyclerAdapter; sections are switched off because isTheSameSection
     * always returns true.
     */
    private class NarracionAdapter extends SectionablePublicidadRecyclerAdapter<Object, UEAdItem> {
        int narradorPrev = -1;

        private NarracionAdapter(Context c, List<Object> narracionList, List<UEAdItem> adsList, Integer... positions) {
            super(c, narracionList, adsList, Object.class, UEAdItem.class, positions);
        }

        private void updateList(List<Object> list) {
            if (NarracionFragment.this.getContext() != null) {
                // Re-runs the parent init with the new rows, the cached or refetched ads and
                // freshly shifted positions; the fragment's getMixedList must have run just before
                // so the header count is current.
                init(NarracionFragment.this.getContext(), list, NarracionFragment.this.getHuecosList(), Object.class, UEAdItem.class, NarracionFragment.this.getHuecosPositions());
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets holders that extend UEViewHolder release their resources when their view is
            // recycled.
            if (holder instanceof UEViewHolder) {
                ((UEViewHolder) holder).recycleHolder();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            // Any view type not listed here, including the fallback type from
            // getItemViewTypeCustomization, gets a NarrationViewHolder with its last flag false;
            // comment rows get it with true.
            if (viewType == TYPE_GOL) {
                return GolesViewHolder.onCreate(parent);
            } else if (viewType == TYPE_PILOTO) {
                return PilotosViewHolder.onCreate(parent);
            } else if (viewType == TYPE_ARBITRO) {
                return ArbitroViewHolder.onCreate(parent);
            } else if (viewType == TYPE_BUTTON_COMMENTARIES) {
                return CommentariesButtonViewHolder.onCreate(parent, NarracionFragment.this);
            } else if (viewType == TYPE_WIDGET_OPTA) {
                return WidgetOptaViewHolder.onCreate(parent);
            } else if (viewType == TYPE_TEXTO_PREVIA) {
                return TextCellViewHolder.onCreateViewHolderTextCell(parent, viewType);
            } else if (viewType == TYPE_SUBHEADLINE_PREVIA) {
                return LadilloViewHolder.onCreateViewHolderLadilloCellDirecto(parent);
            } else if (viewType == TYPE_IMAGEN_PREVIA) {
                return ImageItemViewHolder.onCreateViewHolderImagenCell(parent);
            } else if (viewType == TYPE_COMENTARIO) {
                return NarrationViewHolder.onCreate(parent, isOldApi,true);
            }
            return NarrationViewHolder.onCreate(parent, isOldApi,false);
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Object item) {
            if (holder instanceof ArbitroViewHolder) {
                ((ArbitroViewHolder) holder).onBind(item);
            } else if (holder instanceof NarrationViewHolder) {
                // The minute shown is the hour field with a "'" appended when it is all digits, so
                // "45" shows as "45'" while any other text is shown as given and an empty value
                // shows as a single space.
                if (item instanceof Comentario) {
                    Comentario comentario = (Comentario) item;
                    String min;
                    if (!TextUtils.isEmpty(comentario.getHora())) {
                        if (TextUtils.isDigitsOnly(comentario.getHora())) {
                            min = comentario.getHora() + "'";
                        } else {
                            min = comentario.getHora();
                        }
                    } else {
                        min = " ";
                    }

                    ((NarrationViewHolder) holder).onBind(NarracionFragment.this, min, comentario.getIcono(), comentario.getNarrador(), comentario.getTexto(), comentario.isShowComentarista() == Boolean.TRUE, comentario.isDestacado(), comentario.isPinned(), comentario.getType(), NarracionFragment.this);
                } else if (item instanceof ParagraphElement) {
                    // A paragraph element that is neither a text nor a subheadline reaches the
                    // fallback holder; it is wrapped in a one-element Paragraph so the narration
                    // holder can render it like comment text.
                    List<Paragraph> list = new ArrayList<>();
                    List<ParagraphElement> elements = new ArrayList<>();
                    Paragraph p = new Paragraph("", 1, true);
                    elements.add((ParagraphElement) item);
                    p.setElements(elements);
                    list.add(p);
                    ((NarrationViewHolder) holder).onBind(NarracionFragment.this, "", "", null, list, false, false, false, "", NarracionFragment.this);
                }
            } else if (holder instanceof GolesViewHolder) {
                // These casts rely on getItemViewTypeCustomization having picked the holder from
                // the same item's class.
                GolVista golVista = (GolVista) item;
                ((GolesViewHolder) holder).onBind(golVista);
            } else if (holder instanceof PilotosViewHolder) {
                Piloto piloto = (Piloto) item;
                ((PilotosViewHolder) holder).onBind(piloto);
            } else if (holder instanceof CommentariesButtonViewHolder) {
                CommentariesButtonView btn = (CommentariesButtonView) item;
                ((CommentariesButtonViewHolder) holder).onBind(btn);
            } else if (holder instanceof WidgetOptaViewHolder) {
                ((WidgetOptaViewHolder) holder).onBind((WidgetOpta) item);
            } else if (holder instanceof TextCellViewHolder) {
                // Text and subheadline holders bind only when the item has the matching element
                // class; otherwise the row is left unbound.
                if (item instanceof ElementTexto) {
                    ((TextCellViewHolder) holder).onBindViewHolderTextCell(position, (CMSCell) item);
                }
            } else if (holder instanceof LadilloViewHolder) {
                if (item instanceof ElementLadillo) {
                    ((LadilloViewHolder) holder).onBindViewHolderLadilloCell(position, (CMSCell) item);
                }
            } else if (holder instanceof ImageItemViewHolder) {
                if (item instanceof MultimediaImage) {
                    ((ImageItemViewHolder) holder).onBindViewHolderImagenCell((MultimediaImage) item, NarracionFragment.this);
                }
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Object item) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup viewGroup) {
            // No section holders are created, since isTheSameSection reports every item as
            // belonging to the same section.
            return null;
        }

        @Override
        public boolean isTheSameSection(Object previousItem, Object item) {
            return true;
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            // Classes not listed here, such as other paragraph elements, get getViewTypeCount() +
            // 1, which is 10, and so use the fallback narration holder.
            Object obj = getItem(position);
            if (obj instanceof GolVista) {
                return TYPE_GOL;
            } else if (obj instanceof Piloto) {
                return TYPE_PILOTO;
            } else if (obj instanceof Comentario) {
                return TYPE_COMENTARIO;
            } else if (obj instanceof ArbitroVista) {
                return TYPE_ARBITRO;
            } else if (obj instanceof CommentariesButtonView) {
                return TYPE_BUTTON_COMMENTARIES;
            } else if (obj instanceof WidgetOpta) {
                return TYPE_WIDGET_OPTA;
            } else if (obj instanceof ElementTexto) {
                return TYPE_TEXTO_PREVIA;
            } else if (obj instanceof ElementLadillo) {
                return TYPE_SUBHEADLINE_PREVIA;
            } else if (obj instanceof MultimediaImage) {
                return TYPE_IMAGEN_PREVIA;
            }
            return getViewTypeCount() + 1;
        }

        @Override
        public int getViewTypeCount() {
            return 9;
        }

        @Override
        public boolean hasToPreload(UEAdItem item) {
            // Ads are preloaded or refreshed only when their own item asks for it.
            return item != null && item.isPreload();
        }

        @Override
        public void reloadHueco(ViewGroup view, UEAdItem item) {
            Log.d("AUTORELOAD_ADS", "reloadHueco: " + item.getId() + " p=" + item.getParams().get("p"));
            // Marks the request as a refresh with rfrsh=1, added only once even if the slot
            // reloads many times.
            if (!item.getParams().containsKey("rfrsh")) {
                Bundle params = new Bundle();
                params.putString("rfrsh", "1");
                item.addParams(params);
            }
            startLoadHueco(view, item);
        }

        @Override
        public boolean isHuecoLoaded(View huecoView, UEAdItem item) {
            Log.d("AUTORELOAD_ADS", "isHuecoLoaded: " + item.getId() + " p=" + item.getParams().get("p"));
            // A slot counts as loaded only while the adapter is in the foreground and its banner
            // view exists and reports itself as loaded.
            return !isBackground && huecoView != null && huecoView.findViewById(R.id.bannerview) != null && ((UEBannerView) huecoView.findViewById(R.id.bannerview)).isLoaded();
        }

        @Override
        public boolean hasToRefresh(UEAdItem ad) {
            return ad != null && ad.isRefresh();
        }

        @Override
        public View getHuecoView(int position, UEAdItem item, ViewGroup container) {
            // Slots for the sticky ad unit are inflated but hidden, since the sticky manager shows
            // that ad elsewhere; other slots get their maximum size from AdHelper.
            View view = NarracionFragment.this.mAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, container, false);
            if (!getStickyManager().isAdUnitSticky(item)) {
                AdHelper.getInstance().setMaxSize(item, view);
            } else {
                view.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public void pauseHueco(View huecoView) {
            // Slots without a banner view are left alone on pause and resume.
            UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
            if (bannerView != null) {
                bannerView.pause();
            }
        }

        @Override
        public void resumeHueco(View huecoView) {
            UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
            if (bannerView != null) {
                bannerView.resume();
            }
        }

        @Override
        public void startLoadHueco(View huecView, UEAdItem item) {
            // Sticky units are hidden rather than loaded here; each other banner that loads makes
            // the adapter update slot visibility with AdHelper's refresh time.
            if (!getStickyManager().isAdUnitSticky(item)) {
                AdHelper.getInstance().startLoadDefaultHuecoList(huecView, item, NarracionFragment.this.mAdapter, false, new OnBannerViewListener() {
                    @Override
                    public void onBannerViewAdLoaded() {
                        if (NarracionFragment.this.mAdapter != null) {
                            NarracionFragment.this.mAdapter.updateHuecosVisibility(NarracionFragment.this.mRecyclerView, AdHelper.getInstance().getAdsRefreshTime().intValue());
                        }
                    }

                    @Override
                    public void onBannerViewAdFailedToLoad(int i) {

                    }
                });
            } else {
                huecView.setVisibility(View.GONE);
            }
        }
    }
}
