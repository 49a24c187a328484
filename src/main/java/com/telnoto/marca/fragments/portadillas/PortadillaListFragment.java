/*
 * Shows a scrolling list of news items and ad slots on top of UECMSListFragment. The newInstance
 * factories pack a MenuItem and flags into the arguments, and onCreate reads them back. The base
 * class then fetches content and hands it to parseItem and parseList, which delegate to
 * PortadillasParser. populateCMSList filters redirect items for subscribers, attaches a separately
 * fetched blog list, records section end indexes in mSectionSizes and starts a live-score request.
 * Those indexes drive header view types, section titles and section breaks as
 * continuous-navigation sections are appended. Ad slots come from AdHelper, keyed by getAdUnitKey
 * and getAdModel, and their positions are trimmed to the list length.
 */
package com.telnoto.marca.fragments.portadillas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.MainContainerActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.analitica.PendularMetric;
import com.telnoto.marca.analitica.WelredorTracker;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.asyncs.TaskRunner;
import com.telnoto.marca.configuration.Configuration;
import com.telnoto.marca.datatypes.portadilla.DirectoPatrocinado;
import com.telnoto.marca.datatypes.portadilla.MarcaAlbumItem;
import com.telnoto.marca.datatypes.portadilla.MarcaBlogsCMSItem;
import com.telnoto.marca.datatypes.portadilla.MarcaNoticiaItem;
import com.telnoto.marca.datatypes.portadilla.MarcaTVCMSItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.holders.marcatv.CarouselPortadillaViewHolder;
import com.telnoto.marca.holders.noticias.MCYoutubeCellViewHolder;
import com.telnoto.marca.holders.portadillas.DirectoPatrocinadoItemViewHolder;
import com.telnoto.marca.holders.portadillas.NoticiaItemViewHolder;
import com.telnoto.marca.holders.portadillas.SectionPortadillaHolder;
import com.telnoto.marca.holders.portadillas.blog.BlogPortadillaItemViewHolder;
import com.telnoto.marca.interfaces.OnTestColorListener;
import com.telnoto.marca.interfaces.RadioMarcaTooltipInteface;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parser.portadillas.JSONPortadillasParser;
import com.telnoto.marca.parser.portadillas.PortadillasParser;
import com.telnoto.marca.parserstasks.ParseBlogsTask;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.radiomarca.TooltipRadioMarca;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.FirebaseEventVisits;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.utils.firebase.RemoteConfigClient;
import com.telnoto.marca.utils.firebase.RemoteConfigFirebaseCintillo;
import com.ue.projects.framework.dfplibrary.dfp.interstitial.InterstitialDFPSingleton;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.ueanalitica.gfk.UEGfkManager;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.UEBlock;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.datatype.BlogItem;
import com.ue.projects.framework.uecoreeditorial.datatype.cmslist.BlankElement;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uecoreeditorial.parser.urlToTab.UrlElement;
import com.ue.projects.framework.uecoreeditorial.utils.EnlacesURL;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.datatypes.NavegacionContinuaMenuItem;
import com.ue.projects.framework.uemenu.datatypes.SectionLink;
import com.ue.projects.framework.uemenu.datatypes.StoriesWidget;
import com.ue.projects.framework.uemenu.fragments.TabsFragment;

import es.telvaro.uestories.UEStoriesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ListFragment with a list of CMSItems.
 */

public class PortadillaListFragment extends UECMSListFragment<UEAdItem> implements DirectoPatrocinadoItemViewHolder.SponsorListener, ScrollToTopListener {
    /**
     * The tooltip views are bound in onCreateView only when the content type is "portada", so they
     * stay null for every other list.
     */
    protected RelativeLayout tooltip_radio_marca;
    protected ImageView tool;
    protected TextView title_name;
    protected ImageView close;
    /**
     * Created in onCreate by initRemoteConfig and observed in observeRemoteConfig, whose observer
     * also runs completeConfig.
     */
    private LiveData<RemoteConfigFirebaseCintillo> remoteConfig;
    public static String MULTICOLOR = "multicolor";
    /**
     * Starts empty, is set to MULTICOLOR when observation begins, and is then replaced by the
     * value the remote config delivers.
     */
    private String mColorTest = "";

    /**
     * Refilled by getHuecosPositions on each call; an entry of -1 marks a slot that gets no row in
     * the list.
     */
    Integer[] mAdsPositions;
    /**
     * onResume multiplies this by 60 * 1000, so a pause longer than 900,000 ms triggers a reload
     * when the fragment comes back.
     */
    public static final Integer MINUTES_TO_RELOAD = 15;
    /**
     * Bundle keys used in onSaveInstanceState and read back in onCreateView.
     */
    public static final String SECTIONS_SIZE_KEY = "sections_size_key";
    public static final String NAV_CONTINUA_ITEMS_KEY = "nav_continua_items_key";

    public static final String ARG_ID_PUBLI_MY_TEAM = "ARG_ID_PUBLI_MY_TEAM";
    public static final String ARG_IS_MY_TEAM = "ARG_IS_MY_TEAM";
    public static final String ARG_CONTENT_TYPE = "ARG_CONTENT_TYPE";
    public static final String ARG_JSON_DATA = "ARG_JSON_DATA";
    /**
     * Filled from ARG_CONTENT_TYPE; "portada" enables the tooltip views, and the value is also
     * sent with the page-view analytics.
     */
    private String mContentType;
    private String mMyTeamIdPubli;
    /**
     * Read from the arguments or the saved state, then recomputed from the menu item id in
     * completeConfig; together with mMyTeamIdPubli it switches ad keys and the news holder layout.
     */
    private boolean isMiEquipo = false;
    /**
     * Set once blogs have been attached to the list, so populateCMSList does not attach the cached
     * blog list again on later populates.
     */
    private boolean mBlogsAdded = false;
    private boolean isFromTag = false;
    private String mJsonData;

    private String mNameTag = "";
    public static final String ARG_NAME_TAG = "ARG_NAME_TAG";
    public static final String PORTADA = "Portada";
    /**
     * Last fully visible position that triggered an early ad request; while the same row stays
     * last visible, scrolling does not repeat the request.
     */
    private int lastPosition = 0;
    /**
     * Insertion-ordered map from section name to the list index where that section ends. PORTADA
     * is put first with the size of the initial list, and each appended continuous-navigation
     * section follows under its title. Lookups walk this order, so it must stay ascending.
     */
    private HashMap<String,Integer> mSectionSizes=new LinkedHashMap<>();
    public static final String PREFIX_MIEQUIPO = "portadilla_futbol_";

    /**
     * Last parsed blog list. It is kept so populateCMSList and onBindViewHolderBlogsItem can fill
     * a blog item even when the blog request finished before or after the main list was parsed.
     */
    private CMSList mBlogsResult;
    public static final String AD_MODEL_MIEQUIPO = "portadilla";

    /**
     * The twelve custom view types run from 6 to 17, matching the 12 that getViewTypeCount adds to
     * the base count.
     */
    public static final int TYPE_HEADER_NOTICIA = 6;
    public static final int TYPE_HEADER_OPINION = 7;
    public static final int TYPE_HEADER_ALBUM = 8;
    public static final int TYPE_HEADER_CRONICA = 9;
    public static final int TYPE_BLOGS = 10;
    public static final int TYPE_MARCATV = 11;
    public static final int TYPE_DIRECTO_PATROCINADO = 12;
    public static final int TYPE_HEADER_DIRECTO_PATROCINADO = 13;
    public static final int TYPE_DIRECTO_BALONCESTO_PATROCINADO = 14;
    public static final int TYPE_DIRECTO_TENIS_PATROCINADO = 15;
    public static final int TYPE_VIDEO_YOUTUBE = 16;
    public static final int TYPE_UE_BLOCK = 17;

    /**
     * Timestamp in ms taken in onPause; -1 means no pause has been recorded, so onResume skips the
     * stale-data check.
     */
    protected long backgroundTime;
    protected IStickyManager mStickyManager;
    protected View mViewError;
    protected SwipeRefreshLayout swipeLayout;
    /**
     * Set when onResume starts a reload after a long pause; while it is true
     * fragmentIsVisibleToUser does nothing, and populateCMSList clears it.
     */
    private boolean isRefreshing;

    /**
     * Live-score results from the last successful request in loadCronicaDirectos, matched to items
     * by findLiveItem.
     */
    private List<DirectoPatrocinado> mDirectosPatrocinados;

    /**
     * Both click listeners are resolved in onAttach, from the parent fragment first and otherwise
     * from the activity, and are cleared in onDetach.
     */
    private CarouselPortadillaViewHolder.OnUEBlockItemClickListener mOnUEBlockItemClickListener;
    private BlogPortadillaItemViewHolder.OnBlogsItemClickListener mOnBlogsItemClickListener;

    private TooltipRadioMarca tooltipRadioMarca;
    /**
     * Positions that sponsored live-event holders report through addCronicaPatrocinadaLoaded; the
     * list is replaced on each populate and each time the fragment becomes visible.
     */
    private List<Integer> mAdsCronicasLoaded;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup travels through the arguments Bundle.
     */
    public PortadillaListFragment() {
    }

    /**
     * Wraps the raw section fields in a MenuItem with no tab flag and forwards it, so no content
     * type is set and mContentType stays null.
     */
    public static PortadillaListFragment newInstance(String sectionId, String model, String urlWeb, String urlCMSList, String sectionTitle, String analiticaId, boolean autoloadData) {
        return newInstance(new MenuItem("", 15, sectionTitle, -1, -1, -1, null, sectionId, model, analiticaId, "", urlWeb, urlCMSList, "", false), autoloadData);
    }

    /**
     * isInTab sets both the MenuItem's first argument ("tabs" or empty) and its tab flag, and
     * segmento becomes the content type.
     */
    public static PortadillaListFragment newInstance(String sectionId, String model, String urlWeb, String urlCMSList, String sectionTitle, boolean isInTab, String analiticaId, String segmento, boolean autoloadData) {
        return newInstance(new MenuItem(isInTab ? "tabs" : "", 15, sectionTitle, -1, -1, -1, null, sectionId, model, analiticaId, "", urlWeb, urlCMSList, "", isInTab), segmento, autoloadData);
    }

    /**
     * With a null competidor the content URL, web URL and ad id are all empty strings, so the list
     * has no content address to load.
     */
    public static PortadillaListFragment newInstance(String sectionId, String model, Competidor competidor, String sectionTitle, boolean isInTab, String analiticaId, String segmento, boolean autoloadData) {
        String urlCMSList = competidor != null ? competidor.getNoticiasUrl() : "";
        String idPubli = competidor != null ? competidor.getIdPubli() : "";
        String urlWeb = competidor != null ? competidor.getUrlWeb() : "";
        return newInstance(new MenuItem(isInTab ? "tabs" : "", 15, sectionTitle, -1, -1, -1, null, sectionId, model, analiticaId, "", urlWeb, urlCMSList, "", isInTab), segmento, idPubli, autoloadData);
    }

    /**
     * Only the menu item and the auto-load flag are stored, so content type, ad id and tag fields
     * are unset in onCreate.
     */
    public static PortadillaListFragment newInstance(MenuItem menuItem, boolean autoLoad) {
        PortadillaListFragment fragment = new PortadillaListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        args.putBoolean("arg_auto_load", autoLoad);
        fragment.setArguments(args);
        return fragment;
    }

    public static PortadillaListFragment newInstance(MenuItem menuItem, String segmento, boolean autoloadData) {
        PortadillaListFragment portadillaListFragment = new PortadillaListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        args.putString(ARG_CONTENT_TYPE, segmento);
        args.putBoolean("arg_auto_load", autoloadData);
        portadillaListFragment.setArguments(args);
        return portadillaListFragment;
    }

    /**
     * idPubliePartido is stored under ARG_ID_PUBLI_MY_TEAM; it changes ad keys only when
     * isMiEquipo is also true.
     */
    public static PortadillaListFragment newInstance(MenuItem menuItem, String segmento, String idPubliePartido, boolean autoloadData) {
        PortadillaListFragment portadillaListFragment = new PortadillaListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        args.putString(ARG_CONTENT_TYPE, segmento);
        args.putString(ARG_ID_PUBLI_MY_TEAM, idPubliePartido);
        args.putBoolean("arg_auto_load", autoloadData);
        portadillaListFragment.setArguments(args);
        return portadillaListFragment;
    }

    /**
     * Builds a MenuItem with the "portada" id whose web and JSON URLs are both urlBase. jsonData
     * is parsed directly on the new instance and is not put in the arguments, so onCreate finds no
     * ARG_JSON_DATA for it and does not parse it again.
     */
    public static PortadillaListFragment newInstance(String urlBase, String segment, boolean isFromTag, boolean autoloadData, String tag, String jsonData) {
        PortadillaListFragment portadillaListFragment = new PortadillaListFragment();
        Bundle args = new Bundle();
        MenuItem menuItem = new MenuItem();
        menuItem.setId("portada");
        menuItem.setAdModel("portadilla");
        menuItem.setActionType("noticias");
        menuItem.setUrlWeb(urlBase);
        menuItem.setPositionInMenu(0);
        menuItem.setUrlJSON(urlBase);
        args.putParcelable("arg_menu_item", menuItem);
        args.putString(ARG_CONTENT_TYPE, segment);
        args.putBoolean("arg_auto_load", autoloadData);
        args.putBoolean("arg_from_tag", isFromTag);
        args.putString(ARG_NAME_TAG, tag);
        portadillaListFragment.parsePreloadedJSONData(jsonData);
        portadillaListFragment.setArguments(args);
        return portadillaListFragment;
    }

    /**
     * Reads the arguments, lets the saved state override the ad id and my-team flag, and creates
     * the remote-config LiveData, all before super.onCreate runs. It then optionally retains the
     * instance and parses any preloaded JSON passed in the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mContentType = getArguments().getString(ARG_CONTENT_TYPE);
            mMyTeamIdPubli = getArguments().getString(ARG_ID_PUBLI_MY_TEAM);
            isMiEquipo = getArguments().getBoolean(ARG_IS_MY_TEAM);
            isFromTag = getArguments().getBoolean("arg_from_tag");
            mNameTag = getArguments().getString(ARG_NAME_TAG);
            mJsonData = getArguments().getString(ARG_JSON_DATA);
        }
        // Saved values win over the arguments, so the ad id and my-team flag survive recreation
        // even if the arguments differ.
        if (savedInstanceState != null) {
            mMyTeamIdPubli = savedInstanceState.getString(ARG_ID_PUBLI_MY_TEAM);
            isMiEquipo = savedInstanceState.getBoolean(ARG_IS_MY_TEAM);
            Log.i("Bg", "Bg:" + savedInstanceState.getBoolean("is_bg", false));
        }
        mAdsCronicasLoaded = new ArrayList<>();
        // Reset so the first onResume after creation does not count as a return from the
        // background.
        this.backgroundTime = -1;
        initRemoteConfig();
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes only when the master config
        // enables "saveTooLargeExc".
        if (UEMaster.isConfigEnabled(getContext(), "saveTooLargeExc")) {
            setRetainInstance(true);
        }
        if (!TextUtils.isEmpty(mJsonData)) {
            parsePreloadedJSONData(mJsonData);
        }
    }

    /**
     * Makes sure the core manager is initialised and, for non-subscribers, that the ad structure
     * is being checked before the base class inflates the view. It then starts remote-config
     * observation, restores section data and binds the tooltip and tag-mode views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!UECoreManager.Companion.getInstance().isInitialized()) {
            UEApplication.getInstance().initCoreImpl();
        }
        if (getContext() != null && !PurchaseManager.get(getContext()).isSubscribed() && !AdHelper.isDFPStructureAvailable()) {
            AdHelper.checkAdsStructure(getContext());
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            observeRemoteConfig(rootView);
        }
        // The navigation stack is restored only when mSectionSizes holds more than the PORTADA
        // entry, meaning at least one section had been appended, and the saved value really is a
        // Stack.
        if (savedInstanceState != null && savedInstanceState.containsKey(SECTIONS_SIZE_KEY)) {
            mSectionSizes = (HashMap<String,Integer>) savedInstanceState.getSerializable(SECTIONS_SIZE_KEY);
            if (mSectionSizes != null && mSectionSizes.size() > 1 && savedInstanceState.getSerializable(NAV_CONTINUA_ITEMS_KEY) instanceof Stack) {
                navegacionContinuaMenuItems = (Stack<NavegacionContinuaMenuItem>) savedInstanceState.getSerializable(NAV_CONTINUA_ITEMS_KEY);
            }
        }
        if (rootView != null) {
            if (TextUtils.equals(mContentType, "portada")) {
                tool = rootView.findViewById(R.id.tool);
                tooltip_radio_marca = rootView.findViewById(R.id.tooltip_radio_marca);
                title_name = rootView.findViewById(R.id.title_name);
                close = rootView.findViewById(R.id.cancel);
                setTooltipRMOnclick();
            }
            // In tag mode the refresh container gets the action bar height added to its top
            // padding, the tooltip is hidden and the action bar title becomes the tag name.
            if (isFromTag) {
                refreshContainer = rootView.findViewById(R.id.noticias_refresh_container);
                if (refreshContainer != null) {
                    int pad = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
                    refreshContainer.setPadding(refreshContainer.getPaddingLeft(), refreshContainer.getPaddingTop() + pad, refreshContainer.getPaddingRight(), refreshContainer.getPaddingBottom());
                    // The tooltip views are only bound for "portada" content
                    if (tooltip_radio_marca != null) {
                        tooltip_radio_marca.setVisibility(View.GONE);
                    }
                    if (mNameTag != null && !mNameTag.isEmpty()) {
                        getActionBar().setTitle(mNameTag);
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Pending TaskRunner work, such as live-score parsing, is cancelled before the base teardown;
     * afterwards UEGfkManager is asked to stop its current video.
     */
    @Override
    public void onDestroy() {
        TaskRunner.get().cancel();
        super.onDestroy();
        UEGfkManager.Companion.getInstance().tryToStopCurrentVideo(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.mViewError != null) {
            // 8 is the value of View.GONE.
            this.mViewError.setVisibility(8);
        }
        if (this.refreshContainer != null) {
            this.refreshContainer.setColorSchemeResources(R.color.white);
        }
        TextView errorText = view.findViewById(R.id.ue_cms_item_error_text);
        if (errorText != null) {
            // Tapping the error text reloads through the same path as pull-to-refresh.
            errorText.setOnClickListener(view1 -> onRefresh());
        }
        if (mCMSItemRecyclerView != null) {
            // With no item animator, the notifyItemChanged and notifyDataSetChanged calls from the
            // live-score and blog callbacks redraw rows without change animations.
            mCMSItemRecyclerView.setItemAnimator(null);
            loadPubli();
        }
        // The tooltip controller is created only when the menu item's action type is "portada" and
        // the tooltip views were bound in onCreateView.
        if (TextUtils.equals(menuItem.getActionType(), "portada") && tooltip_radio_marca != null && getContext() != null) {
            tooltipRadioMarca = new TooltipRadioMarca(getContext());
            setContentTooltipRM();
        }
    }

    /**
     * Stores the values that onCreate and onCreateView read back. mSectionSizes and the navigation
     * stack must be saved together, because the stack is restored only when the section map shows
     * appended sections.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstance) {
        savedInstance.putString(ARG_ID_PUBLI_MY_TEAM, mMyTeamIdPubli);
        savedInstance.putBoolean(ARG_IS_MY_TEAM, isMiEquipo);
        savedInstance.putSerializable(SECTIONS_SIZE_KEY, mSectionSizes);
        savedInstance.putSerializable(NAV_CONTINUA_ITEMS_KEY, navegacionContinuaMenuItems);
        super.onSaveInstanceState(savedInstance);
    }

    /**
     * If neither the parent fragment nor the activity implements a listener interface, that
     * listener stays null; the blog and carousel holders receive whatever was resolved here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof CarouselPortadillaViewHolder.OnUEBlockItemClickListener) {
            mOnUEBlockItemClickListener = (CarouselPortadillaViewHolder.OnUEBlockItemClickListener) getParentFragment();
        } else if (getActivity() instanceof CarouselPortadillaViewHolder.OnUEBlockItemClickListener) {
            mOnUEBlockItemClickListener = (CarouselPortadillaViewHolder.OnUEBlockItemClickListener) getActivity();
        }

        if (getParentFragment() instanceof BlogPortadillaItemViewHolder.OnBlogsItemClickListener) {
            mOnBlogsItemClickListener = (BlogPortadillaItemViewHolder.OnBlogsItemClickListener) getParentFragment();
        } else if (getActivity() instanceof BlogPortadillaItemViewHolder.OnBlogsItemClickListener) {
            mOnBlogsItemClickListener = (BlogPortadillaItemViewHolder.OnBlogsItemClickListener) getActivity();
        }
    }

    /**
     * A loaded interstitial is shown once when the interaction-area flag is set, and the flag is
     * cleared first. Then the pause length is checked: paused at 0 and resumed at 1,000,000 ms
     * exceeds 900,000, so the data reloads; resuming at 600,000 does not. backgroundTime is then
     * reset to -1.
     */
    @Override
    public void onResume() {
        if (InterstitialDFPSingleton.getInstance().isInteractionArea() && InterstitialDFPSingleton.getInstance().isInterstitialLoaded()) {
            InterstitialDFPSingleton.getInstance().setInteractionArea(false);
            showFullScreenAds();
        }
        long currentBackgroundTime = Calendar.getInstance().getTimeInMillis();
        if ((this.backgroundTime > 0 && currentBackgroundTime - backgroundTime > MINUTES_TO_RELOAD * 60 * 1000)) {
            this.isRefreshing = true;
            refreshDataChildren();
        }
        this.backgroundTime = -1;
        super.onResume();
    }

    /**
     * Closes the Welredor tracker, cancels pending full-screen ads and records the pause time that
     * onResume compares against.
     */
    @Override
    public void onPause() {
        WelredorTracker.Companion.getInstance().closeTracker();
        AdHelper.getInstance().cancelPendingFullAds();
        this.backgroundTime = Calendar.getInstance().getTimeInMillis();
        super.onPause();
    }

    @Override
    public void onDetach() {
        mOnUEBlockItemClickListener = null;
        mOnBlogsItemClickListener = null;
        super.onDetach();
    }

    /**
     * @param content
     * @return CMSList with the NoticiaItems parsed from json data in content.
     */
    @Override
    protected CMSList parseItem(String content, UECMSParser.TypeService typeService, String rules, String rulesAtomos) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String urlYMAL = menuItem != null && menuItem.getExtras() != null && !TextUtils.isEmpty(menuItem.getExtras().getString("urlVideos", "")) ? menuItem.getExtras().getString("urlVideos", "") : "";
        String urlBlogs = menuItem != null && menuItem.getExtras() != null && !TextUtils.isEmpty(menuItem.getExtras().getString("urlBlogs", "")) ? menuItem.getExtras().getString("urlBlogs", "") : "";
        getBlogsList(urlBlogs);
        return PortadillasParser.getInstance(typeService, urlYMAL, urlBlogs).parseList(content, isRedireccionAllowed(), -1, rules, rulesAtomos, getAssignedBlockIds());
    }

    /**
     * Returns a new list copied from the edition's available block ids, or an empty list when
     * there are none, so callers never receive null.
     */
    private ArrayList<String> getAssignedBlockIds() {
        List<String> allBlockIds = UEMaster.getMaster(getContext()).getEdition().getListBlockIdsAvailable();
        if (allBlockIds == null || allBlockIds.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(allBlockIds);
    }

    /**
     * While a long-pause reload is running, the base visibility handling is skipped entirely;
     * otherwise the reported sponsored positions are cleared before the base class runs.
     */
    @Override
    public void fragmentIsVisibleToUser() {
        if (!isRefreshing) {
            mAdsCronicasLoaded = new ArrayList<>();
            super.fragmentIsVisibleToUser();
        }
    }

    /**
     * After the base class starts loading the list slots, full-screen ads are requested and the
     * sticky slot is loaded.
     */
    @Override
    public void startLoadHuecos() {
        super.startLoadHuecos();
        showFullScreenAds();
        if (getStickyManager() != null) {
            getStickyManager().loadSticky();
        }
    }

    /**
     * The sticky slot is reloaded only when AdHelper's configuration says ads reload on visibility
     * changes; full-screen ads are requested regardless.
     */
    @Override
    protected void reloadAds() {
        super.reloadAds();
        showFullScreenAds();
        boolean reloadAdsWhenResume = reloadAdsWhenVisibilityChanges();
        if (getStickyManager() != null && reloadAdsWhenResume) {
            getStickyManager().loadSticky();
        }
    }

    @Override
    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    /**
     * Keeps redirect items only when they map to a native screen. Web items and native videos are
     * always kept. The filtered list replaces the current list.
     */
    private void filterCMSListForSubscribedUsers(CMSList cmsList) {
        CMSList filteredCMSList = new CMSList();
        // Only the id, section id and title are copied to the new list before items are re-added.
        filteredCMSList.setId(cmsList.getId());
        filteredCMSList.setIdSeccion(cmsList.getIdSeccion());
        filteredCMSList.setTitulo(cmsList.getTitulo());
        if (cmsList.getCMSListItems() != null) {
            for (CMSItem item : cmsList.getCMSListItems()) {
                if (item.isRedireccion() && !item.isTipoWeb() && !Utils.isNativeVideo(item)) {
                    // getElementByUrl returns null without a context or without a native mapping,
                    // and in both cases the redirect item is dropped.
                    if (getElementByUrl(item.getLinkRedireccion()) != null) {
                        filteredCMSList.add(item);
                    }
                } else {
                    filteredCMSList.add(item);
                }
            }
        }
        // Replacing mCMSList here means the steps that follow in populateCMSList see the filtered
        // list.
        mCMSList = filteredCMSList;
    }

    /**
     * Used for follow-up parsing with an original list; unlike parseItem it passes no video or
     * blog URLs and starts no blog request.
     */
    @Override
    protected CMSList parseList(String content, UECMSParser.TypeService typeService, String rules, String rulesAtomos, int maxItems, CMSList originalCMSList) {
        return PortadillasParser.getInstance(typeService, null, null).parseList(content, isRedireccionAllowed(), maxItems, rules, rulesAtomos, originalCMSList);
    }

    /**
     * The order matters. Subscriber filtering runs first, so the blog index and the PORTADA size
     * refer to the filtered list. The blog list is attached once, section sizes are recorded, and
     * the live-score request starts before the base class binds rows.
     */
    @Override
    protected void populateCMSList() {
        if (getContext() != null && PurchaseManager.get(getContext()).isSubscribed()) {
            filterCMSListForSubscribedUsers(mCMSList);
        }
        // Needs a blog result that has already been parsed; if it arrives later, the getBlogsList
        // callback attaches it instead. mBlogsAdded is set even when the item at that index is not
        // a blog item.
        if (!mBlogsAdded && mBlogsResult != null && JSONPortadillasParser.INDEX_ITEM_BLOGS < mCMSList.size()) {
            CMSItem cmsItem = mCMSList.get(JSONPortadillasParser.INDEX_ITEM_BLOGS);
            if (cmsItem instanceof MarcaBlogsCMSItem) {
                ((MarcaBlogsCMSItem)cmsItem).setBlogsList(mBlogsResult);
            }
            mBlogsAdded = true;
        }
        // For example, 25 items whose last one is a BlankElement give a PORTADA size of 24.
        int portadaSize = getPortadaSize();
        mAdsCronicasLoaded = new ArrayList<>();
        mSectionSizes.put(PORTADA, portadaSize);
        loadCronicaDirectos();
        super.populateCMSList();
        this.isRefreshing = false;
    }

    /**
     * A trailing BlankElement is not counted, so the size is where real content ends; an empty or
     * null list gives 0.
     */
    private int getPortadaSize() {
        int portadaSize = 0;
        if (mCMSList != null) {
            portadaSize = mCMSList.size() > 0 && mCMSList.get(mCMSList.size() - 1) instanceof BlankElement? mCMSList.size() - 1 : mCMSList.size();
        }
        return portadaSize;
    }

    /**
     * Stops the refresh spinner while keeping its container visible, shows the error view and
     * hides the list.
     */
    @Override
    protected void showErrorView() {
        super.showErrorView();
        if (mViewError != null) {
            mViewError.setVisibility(View.VISIBLE);
        }
        if (refreshContainer != null) {
            refreshContainer.setRefreshing(false);
            refreshContainer.setVisibility(View.VISIBLE);
        }
        if (mCMSItemRecyclerView != null) {
            mCMSItemRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showContentView() {
        super.showContentView();
        if ((mViewError != null)) {
            mViewError.setVisibility(View.GONE);
        }
        if (mCMSItemRecyclerView != null) {
            mCMSItemRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the sports-event ids of live and "cronicadirecto" items, up to 30, along with their
     * list positions, and asks the sports API for all of them in one GET request. The response is
     * parsed off the main thread by TaskRunner; on a non-empty result the scores are stored and
     * each recorded row and the row after it are refreshed.
     */
    private void loadCronicaDirectos() {
        final List<String> ids = new ArrayList<>();
        final ArrayList<Integer> positionsToUpdate = new ArrayList<>();
        if (mCMSList.getCMSListItems() == null) {
            return;
        }
        int position = 0;
        for (CMSItem cmsItem : mCMSList.getCMSListItems()) {
            String idApiSport;
            // Once 30 ids are collected later live items are skipped, but position keeps counting
            // so the recorded indexes stay correct.
            if ((Utils.isDirectoAPI(cmsItem.getType()) || TextUtils.equals(cmsItem.getType(), "cronicadirecto")) && !TextUtils.isEmpty(idApiSport = cmsItem.getIdApiSportEvent())
                    && ids.size() < 30) {
                ids.add(idApiSport);
                positionsToUpdate.add(Integer.valueOf(position));
            }
            position++;
        }
        if (!ids.isEmpty()) {
            // Sorting only changes the order of ids in the URL; positionsToUpdate keeps list
            // order, and findLiveItem matches by id, not by position.
            Collections.sort(ids, String.CASE_INSENSITIVE_ORDER);
            final String urlDirectosPatrocinados = String.format("https://sports-api.example/sports/v1/events/list?site=%s&eventsIds=%s", UEApplication.getInstance().getIdSite(), TextUtils.join(",", ids));
            if (getContext() != null) {
                VolleyConnection.Companion.getInstance(getContext()).createGetRequest(urlDirectosPatrocinados, false, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(final String response) {
                        // Responses that arrive after the fragment has been detached are dropped.
                        if (PortadillaListFragment.this.isAdded()) {
                            TaskRunner.get().executeAsync(new TaskRunner.Callback<List<DirectoPatrocinado>>() {
                                @Override
                                public void onComplete(List<DirectoPatrocinado> data) {
                                    // A null or empty parse keeps the previous
                                    // mDirectosPatrocinados.
                                    if (data != null && data.size() > 0) {
                                        mDirectosPatrocinados = data;
                                        if (mAdapter != null && getActivity() != null) {
                                            Iterator<Integer> it = positionsToUpdate.iterator();
                                            while (it.hasNext()) {
                                                int position = it.next().intValue();
                                                mAdapter.notifyItemChanged(position);
                                                mAdapter.notifyItemChanged(position + 1);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public List<DirectoPatrocinado> doBg() {
                                    // The shared parser instance is cast to JSONPortadillasParser;
                                    // another parser type here would throw ClassCastException.
                                    return ((JSONPortadillasParser) PortadillasParser.getInstance()).parseMarcadoresPortada(response);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        // A failed score request keeps the loaded list visible.
                        if (volleyError.networkResponse != null) {
                            // Volley leaves networkResponse null when no HTTP response came back,
                            // as with timeouts or no connection, so only server errors are
                            // tracked.
                            StatsTracker.trackFallaFichero(PortadillaListFragment.this.getContext(), "Portadillas", urlDirectosPatrocinados, volleyError.networkResponse.statusCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * True for items at or past the PORTADA size, that is, in an appended section. An item not in
     * the list has index -1, and a missing PORTADA entry gives false.
     */
    protected boolean isInSection(CMSItem cmsItem) {
        if (getCMSList() == null || cmsItem == null) {
            return false;
        }
        int indexOf = getCMSList().indexOf(cmsItem);
        Integer portadaSize = mSectionSizes.get(PORTADA);
        return portadaSize != null && indexOf >= portadaSize;
    }

    @Override
    protected void populateNavigationContinuousList(CMSList cmsList) {
        super.populateNavigationContinuousList(cmsList);
        // Stores where the added section ends: the size of the whole list it was appended to,
        // without its trailing BlankElement, keyed by the section's title, in insertion order.
        int addedSize = cmsList == null? 0 : cmsList.size() > 0 && cmsList.get(cmsList.size() - 1) instanceof BlankElement ? cmsList.size() - 1: cmsList.size();
        // A repeated title replaces the earlier value but keeps that key's original place in the
        // insertion order.
        mSectionSizes.put(getCurrentContinuousNavigationItem().getTexto(), addedSize);
        // Live scores are requested again for the whole combined list, and the 30-id cap counts
        // from the top of it.
        loadCronicaDirectos();
    }

    /**
     * Linear scan by id that returns the first match, skipping null items, or -1 for a null, empty
     * or non-matching list. TextUtils.equals treats two nulls as equal, so a null id matches an
     * item whose id is null.
     */
    protected int isIdInList(String idToFind, CMSList cmsList) {
        if (cmsList != null && cmsList.size() > 0) {
            for (int i = 0; i < cmsList.size(); i++) {
                CMSItem cmsItem = cmsList.get(i);
                if (cmsItem != null && TextUtils.equals(cmsItem.getId(), idToFind)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Walks sections in insertion order and returns the first one whose end is past the item's
     * index. With {Portada:20, Futbol:35}, index 5 gives Portada, 25 gives Futbol and 40 gives
     * null. An item that is not found has index -1 and gets the first named section.
     */
    private String getSectionNameFromItem(CMSItem cmsItem) {
        String sectionName = null;
        int index = isIdInList(cmsItem.getId(), getCMSList());
        Set<String> sections = mSectionSizes.keySet();
        for (String section: sections) {
            if (section != null && !section.isEmpty()) {
                Integer end = mSectionSizes.get(section);
                if (end != null && index < end.intValue()) {
                    sectionName = section;
                    break;
                }
            }
        }
        return sectionName;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * The Bundle is ignored; every child refresh goes through onRefresh.
     */
    @Override
    public void refreshDataChildren(Bundle bundle) {
        onRefresh();
    }

    @Override
    protected int getProgressBackgroundColor() {
        return super.getProgressBackgroundColor();
    }

    @Override
    protected int getColorSchemeResources() {
        return super.getColorSchemeResources();
    }

    /**
     * Returns null when detached; requireNonNull throws if the divider drawable cannot be loaded.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecorator() {
        if (getContext() != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_portadilla);
            dividerItemDecoration.setDrawable(Objects.requireNonNull(drawable));
            return dividerItemDecoration;
        }
        return null;
    }

    /**
     * Exceptions the base class reports are recorded in Crashlytics.
     */
    @Override
    protected void sendMessage(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * The early-load scroll listener is installed only if "indice_anticipado" is set when the view
     * is created.
     */
    private void loadPubli() {
        String previousIndice = AdHelper.getInstance().getConfigValue("indice_anticipado");
        if (!TextUtils.isEmpty(previousIndice)) {
            doPreviousAdsLoad();
        }
    }

    /**
     * On each scroll while visible, reads "indice_anticipado" as a row offset, where zero or less
     * disables the check. It finds the last completely visible row and requests early the slot
     * whose position equals that row plus the offset. Example: offset 3 with row 7 fully visible
     * requests the slot at position 10. The slot item is taken from getHuecosList at the same
     * index as its position.
     */
    protected void doPreviousAdsLoad() {
        mCMSItemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getUserVisibleHint() && mCMSItemRecyclerView.getLayoutManager() != null) {
                    super.onScrolled(recyclerView, dx, dy);
                    int indice;
                    String previousIndice = AdHelper.getInstance().getConfigValue("indice_anticipado");
                    if (!TextUtils.isEmpty(previousIndice)) {
                        indice = Integer.parseInt(previousIndice);
                    } else {
                        indice = 0;
                    }
                    boolean shouldHaveToReceiveAd = true;
                    if (indice <= 0) {
                        shouldHaveToReceiveAd = false;
                    }
                    if (shouldHaveToReceiveAd) {
                        final LinearLayoutManager l = (LinearLayoutManager) mCMSItemRecyclerView.getLayoutManager();
                        final int visibleItemPosition = l.findLastCompletelyVisibleItemPosition();
                        // Slot positions are recomputed through AdHelper on every scroll event, so
                        // they follow list growth from continuous navigation.
                        Integer[] huecos = getHuecosPositions();
                        if (huecos != null) {
                            for (int i = 0; i < huecos.length; i++) {
                                int huecoPosition = huecos[i];
                                if (huecoPosition == visibleItemPosition + indice && lastPosition != visibleItemPosition) {
                                    lastPosition = visibleItemPosition;
                                    if (getHuecosList() != null) {
                                        try {
                                            UEAdItem huecoItem = getHuecosList().get(i);
                                            if (mAdapter != null) {
                                                mAdapter.doAnticipateRequest(huecoItem, huecoPosition);
                                            }
                                        } catch (IndexOutOfBoundsException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * My-team lists use the prefixed team ad id with the "portadilla" model, and other lists use
     * the menu item's id and model. The web URL falls back to a fixed address when the menu has
     * none, and the callback clears isFirstTime.
     */
    private void showFullScreenAds() {
        if (menuItem != null) {
            String idItem;
            String adModel;
            if (isMiEquipo && mMyTeamIdPubli != null) {
                idItem = PREFIX_MIEQUIPO + mMyTeamIdPubli;
                adModel = AD_MODEL_MIEQUIPO;
            }else {
                idItem = menuItem.getId();
                adModel = menuItem.getAdModel();
            }
            AdHelper.getInstance().requestFullScreenAds(getActivity(), idItem,adModel, !TextUtils.isEmpty(menuItem.getUrlWeb()) ? menuItem.getUrlWeb() : "http://www.sports-news.example", () -> isFirstTime = false);
        }
    }

    /**
     * Fetches the blog feed and parses it on the thread pool with ParseBlogsTask. The result is
     * stored in mBlogsResult in every non-null case and is attached right away only if the main
     * list already has a blog item at INDEX_ITEM_BLOGS. mBlogsAdded is set only when an adapter
     * exists to refresh. Errors with an HTTP status are tracked.
     */
    private void getBlogsList(final String urlBlog) {
        if (!TextUtils.isEmpty(urlBlog) && getContext() != null) {
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(urlBlog, false, new VolleyConnectionListener() {
                @Override
                public void onSuccess(String response) {
                    if (PortadillaListFragment.this.isAdded()) {
                        new ParseBlogsTask(cmsList -> {
                            if (cmsList != null) {
                                if (PortadillaListFragment.this.getCMSList() != null) {
                                    if (JSONPortadillasParser.INDEX_ITEM_BLOGS < PortadillaListFragment.this.getCMSList().size()) {
                                        CMSItem cmsItem = PortadillaListFragment.this.getCMSList().get(JSONPortadillasParser.INDEX_ITEM_BLOGS);
                                        if (cmsItem instanceof MarcaBlogsCMSItem) {
                                            ((MarcaBlogsCMSItem) cmsItem).setBlogsList(cmsList);
                                        }
                                        if (PortadillaListFragment.this.mAdapter != null) {
                                            mBlogsAdded = true;
                                            PortadillaListFragment.this.mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                mBlogsResult = cmsList;
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{response});
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    if (volleyError.networkResponse != null) {
                        StatsTracker.trackFallaFichero(PortadillaListFragment.this.getContext(), "Portadillas", urlBlog, volleyError.networkResponse.statusCode);
                    }
                }
            });
        }
    }

    /**
     * Sends the page view with "portada" only for portada lists, then a Welredor page view with
     * the first analytics tag as its single key. Nothing is sent when there is no activity or the
     * tags are null.
     */
    @Override
    public void sendAnalytics() {
        super.sendAnalytics();
        if (getActivity() != null) {
            String[] analiticaTags = Utils.getAnaliticaTags(menuItem);
            if (analiticaTags != null) {
                Analitica.sendAnalyticPageView(getActivity(), analiticaTags, null, !TextUtils.equals(menuItem.getActionType(), "portada") ? null : "portada", null, null, mContentType, null, null, null, null, null, null, true);
                List<String> keys = new ArrayList<>();
                keys.add(analiticaTags[0]);
                WelredorTracker.Companion.getInstance().trackWelredorPageView(getContext(), analiticaTags, mCMSList.getId(), mCMSList.getTitulo(), menuItem.getUrlWeb(), keys, null);
            }
        }
    }

    /**
     * The tooltip JSON comes from Configuration; TooltipRadioMarca decides whether to call
     * showTooltipRM or hideTooltipRM. An empty value hides the tooltip, and malformed JSON is only
     * logged, leaving visibility unchanged.
     */
    private void setContentTooltipRM() {
        String response = Configuration.getInstance().getTooltipRadiomarca();
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                tooltipRadioMarca.controlShowTooltip(jsonObject, this::showTooltipRM, this::hideTooltipRM );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tooltip_radio_marca.setVisibility(View.GONE);
        }
    }

    /**
     * Returns Unit so the Kotlin controller can use it as a callback. color must be a string
     * Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    public Unit showTooltipRM(String urlImage, String title, String color) {
        if (tooltip_radio_marca.getVisibility() == View.GONE || tooltip_radio_marca.getVisibility() == View.INVISIBLE) {
            tooltip_radio_marca.setVisibility(View.VISIBLE);
        }
        UEImageLoader.Companion.loadImage(getContext(), urlImage, tool);
        title_name.setText(title);
        // The color filter acts on whichever background drawable the tooltip holds at this point.
        tooltip_radio_marca.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.DST_OVER);
        int targetColor = Color.parseColor(color);
        if (getContext() != null) {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.background_tooltip_partidazo);
            if (drawable != null) {
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrappedDrawable, targetColor);
            }
        }
        tooltip_radio_marca.setBackgroundResource(R.drawable.background_tooltip_partidazo);
        return Unit.INSTANCE;
    }

    /**
     * Marks the tooltip closed and collapses it by shrinking its height from the measured height
     * to zero, then hides it at the end. Example: initialHeight 120 at interpolatedTime 0.5 gives
     * 60.
     */
    public void closeTooltipRM() {
        tooltipRadioMarca.setTooltipRadioMarcaClosed(true);
        final int initialHeight = tooltip_radio_marca.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    tooltip_radio_marca.setVisibility(View.GONE);
                } else {
                    tooltip_radio_marca.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    tooltip_radio_marca.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is the layout-param height plus 500 ms: a 120 px height lasts 620 ms, while
        // WRAP_CONTENT (-2) gives 498 ms.
        a.setDuration(tooltip_radio_marca.getLayoutParams().height + 500);
        tooltip_radio_marca.startAnimation(a);
    }

    /**
     * Unlike closeTooltipRM, this marks the tooltip as not closed before hiding it without
     * animation.
     */
    public Unit hideTooltipRM() {
        tooltipRadioMarca.setTooltipRadioMarcaClosed(false);
        tooltip_radio_marca.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    /**
     * Requires the tooltip views to be bound, so it is called only from the "portada" branch of
     * onCreateView. The close button collapses the tooltip, and a tap on the tooltip goes to the
     * activity if it implements RadioMarcaTooltipInteface.
     */
    public void setTooltipRMOnclick() {
        close.setOnClickListener(view -> {
            closeTooltipRM();
        });
        tooltip_radio_marca.setOnClickListener(view -> {
            if (getActivity() instanceof RadioMarcaTooltipInteface) {
                ((RadioMarcaTooltipInteface) getActivity()).onClickTooltipRM(view);
            }
        });
    }

    @Override
    public void onSponsorClick(String url) {
        Utils.openOnChromeCustomTab(getActivity(), url);
    }
    /**
     * Positions reported here refer to the current list, since the list is replaced on each
     * populate and each visibility change.
     */
    @Override
    public void addCronicaPatrocinadaLoaded(int position) {
        mAdsCronicasLoaded.add(Integer.valueOf(position));
    }

    @Override
    public List<Integer> getCronicasPatrocinadaLoaded() {
        return mAdsCronicasLoaded;
    }

    /**
     * Adds the twelve custom types, 6 through 17.
     */
    @Override
    protected int getViewTypeCount() {
        return super.getViewTypeCount() + 12;
    }

    /**
     * True only for the first item of an appended section. With {Portada:20, Futbol:35}, index 20
     * belongs to Futbol; when the loop reaches Futbol, lastSectionSize holds 20, so found is true.
     * Index 21 gives false, and anything below 20 returns early.
     */
    protected boolean isFirstInSection(CMSItem cmsItem) {
        if (getCMSList() == null || cmsItem == null || mSectionSizes == null) {
            return false;
        }
        int index = getCMSList().indexOf(cmsItem);
        Integer start = mSectionSizes.get(PORTADA);
        if (start == null || index < start) {
            return false;
        }
        boolean found = false;
        Set<String> sections = mSectionSizes.keySet();
        Integer lastSectionSize = 0;
        for (String section : sections) {
            if (TextUtils.equals(section, getSectionNameFromItem(cmsItem))) {
                found = lastSectionSize != null && index == lastSectionSize;
            }
            lastSectionSize = mSectionSizes.get(section);
        }
        return found;
    }

    /**
     * Checks are ordered: a YouTube video wins even as the first item. The list's first item or a
     * section's first item then gets a header type by class and type, with all live variants
     * sharing one header type. Other items map to blogs, TV, live, basketball, tennis or block
     * types before falling back to the base class.
     */
    @Override
    protected int getItemViewTypeCustomization(CMSItem model, int position) {
        if (getCMSList() != null) {
            MultimediaVideo multimediaVideo = getVideoYoutube(model);
            if (multimediaVideo != null && !TextUtils.isEmpty(multimediaVideo.getId())) {
                return TYPE_VIDEO_YOUTUBE;
            }

            CMSItem firstItem = getCMSList().get(0);
            if ((firstItem != null && firstItem.equals(model)) || isFirstInSection(model)) {
                if (model instanceof AlbumItem) {
                    return TYPE_HEADER_ALBUM;
                } else if (model instanceof NoticiaItem && TextUtils.equals(model.getType(), "opinion")) {
                    return TYPE_HEADER_OPINION;
                } else if (model instanceof NoticiaItem && TextUtils.equals(model.getType(), "cronica")) {
                    return TYPE_HEADER_CRONICA;
                } else if (TextUtils.equals(model.getType(), "directo") || TextUtils.equals(model.getType(), "cronicadirecto") || TextUtils.equals(model.getType(), "directoeditorial") || TextUtils.equals(model.getType(), "directobaloncesto") || TextUtils.equals(model.getType(), "directotenis")) {
                    return TYPE_HEADER_DIRECTO_PATROCINADO;
                }
                return TYPE_HEADER_NOTICIA;
            } else if (model instanceof MarcaBlogsCMSItem) {
                return TYPE_BLOGS;
            } else if (model instanceof MarcaTVCMSItem) {
                return TYPE_MARCATV;
            } else if (TextUtils.equals(model.getType(), "directo") || TextUtils.equals(model.getType(), "cronicadirecto") || TextUtils.equals(model.getType(), "directoeditorial")) {
                return TYPE_DIRECTO_PATROCINADO;
            } else if (TextUtils.equals(model.getType(), "directobaloncesto")) {
                return TYPE_DIRECTO_BALONCESTO_PATROCINADO;
            } else if (TextUtils.equals(model.getType(), "directotenis")) {
                return TYPE_DIRECTO_TENIS_PATROCINADO;
            }  else if (model instanceof UEBlock) {
                return TYPE_UE_BLOCK;
            }
        }
        return super.getItemViewTypeCustomization(model, position);
    }

    /**
     * Only "video" items are checked; a null provider falls back to getVideoProvider, and the
     * first YouTube video in the map's iteration order is returned.
     */
    private MultimediaVideo getVideoYoutube(CMSItem model) {
        if (TextUtils.equals(model.getType(), "video") && model.getMultimedia() != null) {
            for (Multimedia multimedia : model.getMultimedia().values()) {
                if (multimedia instanceof MultimediaVideo) {
                    MultimediaVideo multimediaVideo = (MultimediaVideo) multimedia;
                    String provider = multimediaVideo.getProvider();
                    if (provider == null) {
                        provider = multimedia.getVideoProvider();
                    }
                    if (TextUtils.equals(provider, "youtube")) {
                        return multimediaVideo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Header chronicles and all live types share the sponsored live holder. The YouTube holder
     * depends on Google Play services being available. TV and block types share the carousel
     * holder and read "canales_marcatv" from the menu extras, which must be present. Unknown types
     * go to the base class.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            default:
                break;
            case TYPE_NOTICIA:
            case TYPE_OPINION:
            case TYPE_HEADER_NOTICIA:
            case TYPE_HEADER_OPINION:
            case TYPE_HEADER_ALBUM:
                return onCreateViewHolderNoticiaItem(viewGroup, viewType);
            case TYPE_HEADER_CRONICA:
            case TYPE_DIRECTO:
            case TYPE_DIRECTO_PATROCINADO:
            case TYPE_DIRECTO_TENIS_PATROCINADO:
            case TYPE_HEADER_DIRECTO_PATROCINADO:
            case TYPE_DIRECTO_BALONCESTO_PATROCINADO:
                return onCreateViewHolderDirectoPatrocinado(viewGroup, viewType);
            case TYPE_BLOGS:
                return onCreateViewHolderBlogsItem(viewGroup);
            case TYPE_VIDEO_YOUTUBE:
                if (Utils.isGmsAvailable(viewGroup.getContext())) {
                    return MCYoutubeCellViewHolder.onCreateViewHolderYoutubeCell(viewGroup);
                } else {
                    return YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(viewGroup);
                }
            case TYPE_MARCATV:
            case TYPE_UE_BLOCK:
                String canalesMarcaTv = menuItem.getExtras().getString("canales_marcatv");
                return onCreateViewHolderUEBlockItem(viewGroup, canalesMarcaTv);
        }
        return super.onCreateViewHolderItem(viewGroup, viewType);
    }

    /**
     * Dispatches on the holder's class. For YouTube cells the section id is split on "/": "a/b"
     * gives seccion "a" and subseccion "b", and "a" leaves subseccion null. The plain holder opens
     * links with ACTION_VIEW. When the item has no YouTube video, nothing is bound.
     */
    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder viewHolder, int position, CMSItem cmsItem) {
        if (viewHolder instanceof YoutubeCellViewHolder) {
            MultimediaVideo multimediaVideo = getVideoYoutube(cmsItem);
            if (multimediaVideo != null) {
                ElementYoutube elementYoutube = new ElementYoutube();
                elementYoutube.setVideoId(multimediaVideo.getId());
                // This branch is reached only for holders that are also YoutubeCellViewHolder
                // instances.
                if (viewHolder instanceof MCYoutubeCellViewHolder) {
                    String seccion = null;
                    String subseccion = null;
                    if (cmsItem.getSectionId() != null && !TextUtils.isEmpty(cmsItem.getSectionId())) {
                        String[] parts = cmsItem.getSectionId().split("/");
                        if (parts.length > 0) {
                            seccion = parts[0];
                        }
                        if (parts.length > 1) {
                            subseccion = parts[1];
                        }
                    }
                    ((MCYoutubeCellViewHolder) viewHolder).onBindViewHolderYoutubeNativeCell(this,
                            elementYoutube,
                            multimediaVideo.getCategoria(),
                            multimediaVideo.getProvider(),
                            multimediaVideo.getTitle(),
                            seccion,
                            subseccion,
                            cmsItem.getLink(),
                            null);
                } else {
                    ((YoutubeCellViewHolder) viewHolder).onBindViewHolderYoutubeCell(elementYoutube,
                            link -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
                }
            }
        } else if (viewHolder instanceof CarouselPortadillaViewHolder) {
            onBindViewHolderMarcaTVItem(viewHolder, cmsItem);
        } else if (viewHolder instanceof BlogPortadillaItemViewHolder) {
            onBindViewHolderBlogsItem(viewHolder, cmsItem);
        } else if (viewHolder instanceof DirectoPatrocinadoItemViewHolder) {
            onBindViewHolderDirectoPatrocinado(viewHolder, position, cmsItem);
        } else {
            super.onBindViewHolderItem(viewHolder, position, cmsItem);
        }
    }

    /**
     * Passes isMiEquipo so the holder can pick its my-team layout.
     */
    @Override
    protected NoticiaViewHolder onCreateViewHolderNoticiaItem(ViewGroup viewGroup, int viewType) {
        return NoticiaItemViewHolder.onCreate(viewGroup, viewType, isMiEquipo);
    }

    /**
     * For "video" items the last MultimediaVideo in the map wins, because the loop does not stop
     * at the first. A redirect to a native video builds a MultimediaVideo from the link. When a
     * video exists, the caller's listener is replaced by one that launches the video player on tap
     * and opens flex widgets in the detail activity; its other callbacks do nothing.
     */
    @Override
    protected void onBindViewHolderNoticiaItem(final NoticiaViewHolder noticiaViewHolder, int position, final CMSItem item, UECMSListInteractionListener listener) {
        MultimediaVideo multimediaVideo = null;

        if ("video".equals(item.getType())) {
            if (item.getMultimedia() != null && !item.getMultimedia().isEmpty()) {
                for (Multimedia multimedia : item.getMultimedia().values()) {
                    if (multimedia instanceof MultimediaVideo) {
                        multimediaVideo = (MultimediaVideo) multimedia;
                    }
                }
            }

        }
        if (multimediaVideo == null && !TextUtils.isEmpty(item.getLinkRedireccion()) && Utils.isNativeVideo(item.getLinkRedireccion())) {
            multimediaVideo = new MultimediaVideo();
            multimediaVideo.setId(Utils.getNativeVideoId(item.getLinkRedireccion()));
            multimediaVideo.setTitle(item.getTitulo());
            multimediaVideo.setExternalUrl(item.getLink());
        }

        if (multimediaVideo != null) {
            final MultimediaVideo finalMultimediaVideo = multimediaVideo;
            listener = new UECMSListInteractionListener() {
                @Override
                public View onCreateViewStoriesWidget(StoriesWidget storiesWidget) {
                    return null;
                }

                @Override
                public void onFlexWidgetItemClick(String url) {
                    if (PortadillaListFragment.this.getActivity() == null)
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_url_cms_item", url);
                    Intent intent = new Intent(PortadillaListFragment.this.getActivity(), CMSSingleDetailActivity.class);
                    intent.putExtras(bundle);
                    ActivityCompat.startActivity(PortadillaListFragment.this.getActivity(), intent, null);
                }


                @Override
                public void onBlogWidgetItemClick(BlogItem blogItem) {}

                
                @Override
                public void onPremiumWidgetItemClick(View view) {}

                @Override
                public void onSectionLinkClick(SectionLink sectionLink) {}

                @Override
                public void onAlbumClick(int position, View v) {

                }

                @Override
                public void onNoticiaClick(int position, View v) {
                    PortadillaListFragment.this.setIsFirstTime(false);
                    Utils.launchVideoActivity(getContext(), finalMultimediaVideo, item.getSectionId(), "", "", "", item.getPatrocinio(), item.getType());
                }

                @Override
                public void onOpinionClick(int position, View v) {

                }
            };
        }

        noticiaViewHolder.onBind(position, item, null, listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup viewGroup) {
        return SectionPortadillaHolder.onCreateViewHolderSection(viewGroup);
    }

    /**
     * The title comes from getSectionNameFromItem and is null when the item lies past every
     * recorded section end.
     */
    @Override
    protected void onBindViewHolderSection(RecyclerView.ViewHolder viewHolder, int position, CMSItem cmsItem, UECMSListInteractionListener listener) {
        if (viewHolder instanceof SectionPortadillaHolder) {
                String sectionName = getSectionNameFromItem(cmsItem);
                ((SectionPortadillaHolder)viewHolder).onBindViewHolderSection(sectionName);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderBlogsItem(ViewGroup viewGroup) {
        return BlogPortadillaItemViewHolder.onCreate(viewGroup, mOnBlogsItemClickListener);
    }

    /**
     * A blog item that still has no blogs gets the cached mBlogsResult at bind time, which covers
     * a blog request that finished before the list was parsed.
     */
    protected void onBindViewHolderBlogsItem(RecyclerView.ViewHolder viewHolder, CMSItem cmsItem) {
        if (viewHolder instanceof BlogPortadillaItemViewHolder) {
            if (cmsItem instanceof MarcaBlogsCMSItem) {
                MarcaBlogsCMSItem blogsCMSItem = (MarcaBlogsCMSItem) cmsItem;
                CMSList cmsList = blogsCMSItem.getBlogsList();
                if (cmsList == null || cmsList.size() == 0) {
                    blogsCMSItem.setBlogsList(mBlogsResult);
                }
            }
            ((BlogPortadillaItemViewHolder)viewHolder).onBindViewHolderBlogsItem(viewHolder, cmsItem);
        }
    }

    /**
     * Each click is forwarded to the listener resolved in onAttach; a video click also clears
     * isFirstTime, as other video launches in this list do.
     */
    protected RecyclerView.ViewHolder onCreateViewHolderUEBlockItem(ViewGroup viewGroup, String canalesMarcaTv) {
        return CarouselPortadillaViewHolder.onCreate(viewGroup, new CarouselPortadillaViewHolder.OnUEBlockItemClickListener() {
            @Override
            public void onUEBlockItemClick(CMSItem cmsItem) {
                mOnUEBlockItemClickListener.onUEBlockItemClick(cmsItem);
            }

            @Override
            public void onMarcaTVVideoItemClick(MultimediaVideo multimediaVideo) {
                isFirstTime = false;
                mOnUEBlockItemClickListener.onMarcaTVVideoItemClick(multimediaVideo);
            }

            @Override
            public void onMarcaTVItemClick(String marcaTVItemUrl) {
                mOnUEBlockItemClickListener.onMarcaTVItemClick(marcaTVItemUrl);
            }
        }, canalesMarcaTv);
    }

    protected void onBindViewHolderMarcaTVItem(RecyclerView.ViewHolder viewHolder, CMSItem cmsItem) {
        if (viewHolder instanceof CarouselPortadillaViewHolder) {
            ((CarouselPortadillaViewHolder) viewHolder).onBindViewHolder(cmsItem);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderDirectoPatrocinado(ViewGroup viewGroup, int viewType) {
        return DirectoPatrocinadoItemViewHolder.onCreate(viewGroup, viewType);
    }

    /**
     * The cast relies on onBindViewHolderItem calling this only after its instanceof check.
     * findLiveItem returns null until the live-score request has finished.
     */
    private void onBindViewHolderDirectoPatrocinado(final RecyclerView.ViewHolder viewHolder, final int position, final CMSItem cmsItem) {
            DirectoPatrocinadoItemViewHolder directoCerradoItemViewHolder = (DirectoPatrocinadoItemViewHolder) viewHolder;
            directoCerradoItemViewHolder.onBind(position, cmsItem, null, this, findLiveItem(cmsItem), getAdUnitKey(), getAdModel(), menuItem.getUrlWeb(), this);
    }

    /**
     * Matches a NoticiaItem to a live-score entry by sports-event id, ignoring case; it returns
     * null for other item types, before scores load or when nothing matches.
     */
    private DirectoPatrocinado findLiveItem(CMSItem cmsItem) {
        if (cmsItem instanceof NoticiaItem) {
            if (mDirectosPatrocinados != null) {
                Iterator it = mDirectosPatrocinados.iterator();
                while (it.hasNext()) {
                    DirectoPatrocinado directoPatrocinado = (DirectoPatrocinado) it.next();
                    if (!(directoPatrocinado.getId() == null || !directoPatrocinado.getId().equalsIgnoreCase(cmsItem.getIdApiSportEvent()))) {
                        return directoPatrocinado;
                    }
                }
            }
        }
        return null;
    }

    /**
     * "video" items and links that open in a web view, inside or outside the app, are unsupported.
     * MarcaNoticiaItem uses its own flag, MarcaAlbumItem counts only when flagged, and every other
     * type is unsupported.
     */
    @Override
    protected boolean isCMSItemSoportado(CMSItem item) {
        if (TextUtils.equals(item.getType(), "video")) {
            return false;
        }
        if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebInternally(getActivity(), item.getLink())) {
            return false;
        } else if (com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(getActivity(), item.getLink())) {
            return false;
        } else if (item instanceof MarcaNoticiaItem) {
            return ((MarcaNoticiaItem) item).isSoportado();
        } else if (item instanceof MarcaAlbumItem && ((MarcaAlbumItem) item).isSoportado()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Links with a web-view URL open in a custom tab and are tracked by event id; the others
     * navigate through MainContainerActivity, whose cast requires that host, and are tracked by
     * parent id. The analytics destination is the event id in both cases, with hyphens turned into
     * underscores, so "a-b" becomes "a_b".
     */
    @Override
    public void onSectionLinkClick(SectionLink sectionLink) {
        if (getActivity() != null) {
            String destination;
            if (!TextUtils.isEmpty(sectionLink.getUrlWebview())) {
                destination = sectionLink.getIdEvent();
                StatsTracker.trackSectionLink(getContext(), sectionLink.getIdEvent(),sectionLink.getPosition());
                Utils.openOnChromeCustomTab(getActivity(), sectionLink.getUrlWebview());
            } else {
                destination = sectionLink.getIdEvent();
                StatsTracker.trackSectionLink(getContext(), sectionLink.getIdParent(),sectionLink.getPosition());
                ((MainContainerActivity) getActivity()).navigateToMenu(sectionLink.getIdParent(), sectionLink.getIdNav());
            }
            if (destination != null && destination.contains("-")) {
                destination = destination.replace("-", "_");
            }
            FirebaseEventVisits eventVisits = new FirebaseEventVisits(getActivity());
            Bundle bundle = new Bundle();
            bundle.putString("posicion", String.valueOf(sectionLink.getPosition()));
            bundle.putString("destino", destination);
            eventVisits.sendAnalyticEventWithBundle("botonPortada2", bundle);
        }
    }

    /**
     * The URL travels to the detail activity under "arg_url_cms_item"; nothing happens when
     * detached.
     */
    @Override
    public void onFlexWidgetItemClick(String url) {
        if (getActivity() == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("arg_url_cms_item", url);
        Intent intent = new Intent(getActivity(), CMSSingleDetailActivity.class);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(getActivity(), intent, null);
    }


    /**
     * Initialises the stories manager with this widget's configuration on each call and returns
     * its bar view. If the bar is a LinearLayout, its first child gets 8 px of top padding and 30
     * px of bottom padding. A view event is tracked, and the pendular view event is sent only when
     * the manager decides this user falls within the widget's percentage.
     */
    @Override
    public View onCreateViewStoriesWidget(StoriesWidget storiesWidget) {
        Context ctx = getContext();
        if (ctx == null) return null;
        UEStoriesManager.Companion.getInstance().init(
                storiesWidget.getApiKey(),
                storiesWidget.getIdAccount(),
                storiesWidget.getIdBar(),
                storiesWidget.getEndPointBar(),
                storiesWidget.getEndPointScene(),
                storiesWidget.getDomain(),
                storiesWidget.getProviderUrl(),
                storiesWidget.getTimeScene(),
                storiesWidget.getTimeSceneAd());
        View v = UEStoriesManager.Companion.getInstance().getBarView(ctx);
        v.setBackgroundResource(R.color.avatars_bg);

        if (v instanceof LinearLayout) {
            ((LinearLayout) v).getChildAt(0).setPadding(0, 8, 0, 30);
        }
        HashMap<String, Object> statsData = new HashMap<>();
        String nameBar = UEStoriesManager.Companion.getInstance().getNameBar();
        if (nameBar != null) {
            statsData.put("pendular_bar_name", nameBar);
        }
        statsData.put("pendular_bar_id", storiesWidget.getIdBar());
        StatsTracker.trackEvent(ctx, "stories - view bar", statsData);
        StatsTracker.trackFabricEventName(ctx, "instastories_view_portada_up");
        PendularMetric.Companion.getInstance().setUrlMetricPendular(storiesWidget.getDomainApiEvent());
        if (getContext() != null &&
                PendularMetric.Companion.getInstance().haveToSendPendularViewBarEvent(getContext(), storiesWidget.getPercentageUser())) {
            PendularMetric.Companion.getInstance().sendPendularEvent(getContext(), "view-bar");
        }
        return v;
    }

    /**
     * Reports a break only when a recorded section end lies between the two items, with the
     * current index below it and the next index at or past it. With {Portada:20}, items 19 and 20
     * give false and items 18 and 19 give true. A trailing BlankElement and non-CMSItem objects
     * count as the same section.
     */
    @Override
    protected boolean isTheSameSection(Object currentSectionObj, Object nextSectionObj) {
        if (nextSectionObj instanceof BlankElement) {
            return true;
        }
        if (nextSectionObj instanceof CMSItem && currentSectionObj instanceof CMSItem) {
            int indexOfCurrent = isIdInList(((CMSItem) currentSectionObj).getId(), getCMSList());
            int indexOfNext = isIdInList(((CMSItem) nextSectionObj).getId(), getCMSList());
            if (mSectionSizes != null) {
                Set<String> sections = mSectionSizes.keySet();
                for (String section : sections) {
                    Integer end = mSectionSizes.get(section);
                    if (end != null && indexOfCurrent < end && indexOfNext >= end) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onCMSItemSelected(int position, View v) {
        // The menu item rides on the view's tag into the base selection handling, and any
        // exception it throws is printed instead of propagating.
        v.setTag(menuItem);
        try {
            super.onCMSItemSelected(position, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when detached or when the URL has no native mapping.
     */
    public UrlElement getElementByUrl(String url) {
        if (getContext() != null) {
            return EnlacesURL.Companion.getInstance().getNativeFromUrl(getContext(),url);
        }
        return null;
    }

    /**
     * The target name is the tab name, falling back to the link name. Navigation is tried three
     * ways in order: a tab by name (only with a tab id), then a menu by parent and tab id, then
     * the URL in a custom tab with tracking. With no name both ids are empty strings, and the menu
     * attempt still runs if the name is empty rather than null.
     */
    public void goToNativeFromUrl(String url, UrlElement nativeFromUrl) {
        String tabNameExtra;
        String idParent;
        String idTarget;

        String tabName = nativeFromUrl.getTabName();
        if (!TextUtils.isEmpty(tabName)) {
            tabNameExtra = nativeFromUrl.getTabName();
        } else {
            tabNameExtra = nativeFromUrl.getNombreEnlace();
        }

        boolean navegacion = false;
        if (!TextUtils.isEmpty(tabNameExtra)) {
            idTarget = nativeFromUrl.getIdTab();
            idParent = nativeFromUrl.getIdParent();
            if (!TextUtils.isEmpty(idTarget) && getActivity() != null) {
                if (((MainContainerActivity) getActivity()).goToTabFromUrl(tabNameExtra)) {
                    navegacion = true;
                }
            }
        } else {
            idTarget = "";
            idParent = "";
        }
        if (!navegacion) {
            if (idParent != null && idTarget != null && tabNameExtra != null && getActivity() != null) {
                if (((MainContainerActivity) getActivity()).navigateToMenu(idParent, idTarget)) {
                    navegacion = true;
                }
            }
        }
        if (!navegacion) {
            StatsTracker.trackOpenWebviewFromURl(getContext(), url);
            Utils.openOnChromeCustomTab(getActivity(), url);
        }
    }

    /**
     * A URL with a native mapping triggers navigation here and returns null instead of a URL; any
     * other URL gets the app's extra parameters.
     */
    @Override
    protected String addCustomParamsToURL(String url) {
        UrlElement nativeFromUrl = getElementByUrl(url);
        if (nativeFromUrl != null) {
            goToNativeFromUrl(url, nativeFromUrl);
            return null;
        }
        return Utils.addExtraParamsToUrl(url);
    }

    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    /**
     * The slot list is cached in mListHuecos and fetched again only while it is null or empty;
     * each fetch also hands the list to the sticky manager.
     */
    @Override
    protected List<UEAdItem> getHuecosList() {
        if (mListHuecos == null || mListHuecos.size() == 0) {
            mListHuecos = AdHelper.getInstance().getAdsListByModel(getAdUnitKey(), getAdModel(), menuItem.getUrlWeb());
            if (getStickyManager() != null) {
                getStickyManager().setFixedPosition(mListHuecos);
            }
        }
        return mListHuecos;
    }

    /**
     * My-team lists use PREFIX_MIEQUIPO plus the team id, for example "portadilla_futbol_" +
     * "123". Otherwise the loaded list's section id gives "portadilla_" + id, falling back to the
     * menu id before a list is loaded.
     */
    private String getAdUnitKey() {
        String menuID = menuItem.getId();
        String sectionName;
        if (mCMSList != null && !TextUtils.isEmpty(mCMSList.getIdSeccion())) {
            sectionName = "portadilla_" + mCMSList.getIdSeccion();
        } else {
            sectionName = menuID;
        }
        if (isMiEquipo && mMyTeamIdPubli != null) {
            menuID = PREFIX_MIEQUIPO + mMyTeamIdPubli;
        } else {
            menuID = sectionName;
        }
        return menuID;
    }

    /**
     * My-team lists use AD_MODEL_MIEQUIPO; every other list uses the menu item's ad model.
     */
    private String getAdModel() {
        String model = menuItem.getAdModel();
        String adUnit;
        if (isMiEquipo && mMyTeamIdPubli != null) {
            adUnit = AD_MODEL_MIEQUIPO;
        } else {
            adUnit = model;
        }
        return adUnit;
    }

    /**
     * Trims configured positions to the content. shifts counts slots already kept, because each
     * kept ad adds a row. With 10 content items and positions [3, 8, 14, 20], 3 is kept (shifts
     * 1), 8 ≤ 11 is kept (shifts 2), and 14 and 20 exceed 12 and become -1. A negative entry
     * becomes 0 only for the first slot when its id is "banner".
     */
    @Override
    protected Integer[] getHuecosPositions() {
        String adUnitKey = getAdUnitKey();
        String adModel = getAdModel();
        mAdsPositions = AdHelper.getInstance().getAdsPositionsByModel(adUnitKey, adModel);
        List<UEAdItem> listHuecos = getHuecosList();
        if (mAdsPositions != null && getCMSList() != null && getCMSList().size() > 0) {
            int sz = mAdsPositions.length;
            int szCms = getCMSList().size();
            if (szCms > 0 && getCMSList().get(szCms - 1) instanceof BlankElement) {
                szCms--;
            }
            int shifts = 0;
            for (int i = 0; i < sz; i++) {
                if (mAdsPositions[i] > -1) {
                    if (mAdsPositions[i] > szCms + shifts) {
                        mAdsPositions[i] = -1;
                        continue;
                    }
                } else if (listHuecos != null){
                    UEAdItem uAdItem = listHuecos.get(i);
                    if (i == 0 && TextUtils.equals(uAdItem.getId(), "banner")) {
                        mAdsPositions[i] = 0;
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                shifts++;
            }
        }
        return mAdsPositions;
    }

    /**
     * Pauses the banner inside a slot view, if that slot holds one.
     */
    @Override
    public void pauseHueco(View huecoView) {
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

    /**
     * Null slots are never preloaded; otherwise the slot's own flag decides.
     */
    @Override
    protected boolean hasToPreload(UEAdItem hueco) {
        return hueco != null && hueco.isPreload();
    }

    @Override
    public boolean hasToRefreshHueco(UEAdItem hueco) {
        return hueco != null && hueco.isRefresh();
    }

    /**
     * The "rfrsh"="1" parameter is added only if missing and stays on the slot for later loads.
     */
    @Override
    protected void reloadHueco(ViewGroup wrapseView, UEAdItem hueco) {
        Log.d("AUTORELOAD_ADS", "reloadHueco: " + hueco.getId() + " p=" + hueco.getParams().get("p"));
        if (!hueco.getParams().containsKey("rfrsh")) {
            Bundle b = new Bundle();
            b.putString("rfrsh","1");
            hueco.addParams(b);
        }
        startLoadDefaultHueco(wrapseView, hueco);
    }

    /**
     * Reports not loaded while the fragment is in the background or when the slot has no banner
     * view.
     */
    @Override
    public boolean isHuecoLoaded(View wrapseView, UEAdItem hueco) {
        Log.d("AUTORELOAD_ADS", "isHuecoLoaded: " + hueco.getId() + " p=" + hueco.getParams().get("p"));
        return !isBackground && wrapseView!= null && wrapseView.findViewById(R.id.bannerview) != null && ((UEBannerView) wrapseView.findViewById(R.id.bannerview)).isLoaded();
    }

    /**
     * The three native ids get the native container; others get the banner layout. Sticky slots
     * are hidden in the list, and other banners get AdHelper's maximum size.
     */
    @Override
    protected View getHuecoView(int positionInList, final UEAdItem hueco, final ViewGroup parentView) {
        View viewHueco;
        if (hueco.getId().equals("native_content") || hueco.getId().equals("native_appinstall") || hueco.getId().equals("native")) {
            viewHueco = getNativeHuecoView(parentView);
        } else {
            viewHueco = getDefaultHuecoView(parentView);
            if (!getStickyManager().isAdUnitSticky(hueco)) {
                AdHelper.getInstance().setMaxSize(hueco, viewHueco);
            } else {
                viewHueco.setVisibility(View.GONE);
            }
        }
        return viewHueco;
    }

    /**
     * The base class runs first; native ids then load through startLoadNativeHueco and every other
     * id through the banner path.
     */
    @Override
    protected void startLoadHueco(View viewHueco, final UEAdItem hueco) {
        super.startLoadHueco(viewHueco, hueco);
        if (hueco.getId().equals("native_content") || hueco.getId().equals("native_appinstall") || hueco.getId().equals("native")) {
            startLoadNativeHueco((ViewGroup) viewHueco, hueco);
        } else {
            startLoadDefaultHueco(viewHueco, hueco);
        }
    }

    /**
     * Sticky slots are hidden rather than loaded. When a banner loads, the adapter updates slot
     * visibility using AdHelper's refresh time; load failures leave the slot as it is.
     */
    protected void startLoadDefaultHueco(View viewHueco, final UEAdItem hueco) {

        if (!getStickyManager().isAdUnitSticky(hueco)) {
            AdHelper.getInstance().startLoadDefaultHuecoList(viewHueco, hueco, mAdapter, false, new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    if (mAdapter != null) {
                        mAdapter.updateHuecosVisibility(mCMSItemRecyclerView, AdHelper.getInstance().getAdsRefreshTime());
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int errorCode) {
                }
            });
        } else {
            viewHueco.setVisibility(View.GONE);
        }
    }

    /**
     * Either native callback clears the container before inflating its own layout, so a slot never
     * shows two ads. The com.facebook.ads callback wraps its view in a NativeAdLayout. The Google
     * callback picks the app-install or content layout by slot id and sets the list's text
     * colours. On failure the adapter hides the slot.
     */
    private void startLoadNativeHueco(final ViewGroup viewHueco, UEAdItem hueco) {

        AdHelper.getInstance().showNativeAds(getActivity(), hueco, new UEDFPHelper.OnFacebookNativeDFPViewListener() {
            @Override
            public void onFacebookNativeViewContentAdLoaded(NativeAd nativeAd, UEAdItem huecoItemPassed) {
                if (getActivity() != null) {
                    viewHueco.removeAllViews();
                    NativeAdLayout  nativeAdLayout = new NativeAdLayout(getActivity());
                    ViewGroup adView = (ViewGroup) View.inflate(getActivity(), R.layout.facebook_native, null);
                    nativeAdLayout.addView(adView);
                    viewHueco.addView(nativeAdLayout);
                    AdHelper.getInstance().fillFacebookNativeView(getActivity(), nativeAd, adView);
                }
            }

            @Override
            public void onNativeViewContentAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd, UEAdItem hueco) {
                if (getActivity() != null) {
                    viewHueco.removeAllViews();
                    NativeAdView nativeAdView;
                    if ("native_appinstall".equals(hueco.getId())) {
                        nativeAdView = (NativeAdView) View.inflate(getActivity(), R.layout.noticia_native_unified_appinstall_item, null);
                    } else {
                        nativeAdView = (NativeAdView) View.inflate(getActivity(), R.layout.noticia_native_unified_item, null);
                    }
                    TextView textBody = nativeAdView.findViewById(R.id.dfp_native_unified_body);
                    TextView textAdvertiser = nativeAdView.findViewById(R.id.dfp_native_unified_advertiser);
                    if (textBody != null) {
                        textBody.setTextColor(getResources().getColor(R.color.text_title_portadilla));
                    }
                    if (textAdvertiser != null) {
                        textAdvertiser.setTextColor(getResources().getColor(R.color.text_subtitulo_portadilla));
                    }
                    viewHueco.addView(nativeAdView);
                    AdHelper.getInstance().fillNativeAdView(nativeAd, nativeAdView);
                    AdHelper.getInstance().showDebugAdsInfo(viewHueco, hueco, textBody);
                }

                Log.d("UE", String.valueOf(nativeAd.getCallToAction()));
            }

            @Override
            public void onNativeViewAdFailed(UEAdItem hueco, int errorCode) {
                Log.d("UE", "native Ad fail " + errorCode);
                if (mAdapter != null) {
                    mAdapter.hideHueco(hueco, viewHueco);
                }
            }

        });
    }

    /**
     * Inflated with the adapter's inflater without attaching to the parent, so mAdapter must
     * already exist.
     */
    protected View getDefaultHuecoView(final ViewGroup parent) {
        return mAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, parent, false);
    }

    /**
     * The dynamic container is used when AdHelper forces dynamic ads; returns null when detached.
     */
    public View getNativeHuecoView(final ViewGroup parent) {
        return getActivity() != null ? LayoutInflater.from(getActivity()).inflate(AdHelper.getInstance().forceDinamicAd() ? R.layout.native_content_container_dinamic : R.layout.native_content_container, parent, false) : null;
    }

    /**
     * Jumps straight to the first row without smooth scrolling.
     */
    @Override
    public void scrollToTop() {
        if (mCMSItemRecyclerView != null) {
            mCMSItemRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Runs in onCreate, so each fragment instance gets its own LiveData before its view is
     * created.
     */
    private void initRemoteConfig(){
        RemoteConfigClient client = new RemoteConfigClient(0);
        remoteConfig = client.getRemoteConfigCintillos();
    }

    /**
     * The unbraced if guards only the observe call, so nothing is observed for my-team lists or
     * hosts without OnTestColorListener. completeConfig runs only inside the observer, so the
     * error view, swipe layout and recomputed isMiEquipo are set only once a value arrives.
     * "control" maps to MULTICOLOR, "negro" passes through, and any other or null value sends an
     * empty colour.
     */
    private void observeRemoteConfig(final View rootView) {
        mColorTest = MULTICOLOR;
        if(!isMiEquipo && getActivity() != null && getActivity() instanceof OnTestColorListener)
        remoteConfig.observe(getViewLifecycleOwner(), firebaseCintillo -> {
            if (getActivity() == null){
                return;
            }
            if(firebaseCintillo != null){
                mColorTest = firebaseCintillo.getColor();
                Log.i("Test A/B Firebase: ", "Color:" + mColorTest);
                switch (mColorTest){
                    case "control" :
                        mColorTest = MULTICOLOR;
                        ((OnTestColorListener)getActivity()).setTestColor(mColorTest);
                        break;
                    case "negro":
                        ((OnTestColorListener)getActivity()).setTestColor(mColorTest);
                        break;
                    default:
                        mColorTest = MULTICOLOR;
                        ((OnTestColorListener)getActivity()).setTestColor("");
                        break;
                }
            }else{
                mColorTest = MULTICOLOR;
                ((OnTestColorListener)getActivity()).setTestColor("");
            }
            completeConfig(rootView);
        });

    }

    /**
     * Overwrites isMiEquipo from the menu id, replacing the value read from the arguments or saved
     * state, and removes the action bar elevation inside a TabsFragment.
     */
    private void completeConfig(View rootView) {
        mViewError = rootView.findViewById(R.id.portadilla_error);
        isMiEquipo = TextUtils.equals(menuItem.getId(), "tag_content_my_team") || TextUtils.equals(menuItem.getId(), "miequipo_noticias");
        swipeLayout = rootView.findViewById(R.id.noticias_refresh_container);
        if (getParentFragment() != null && getParentFragment() instanceof TabsFragment && getActionBar() != null) {
            getActionBar().setElevation(0.0f);
        }
    }

    /**
     * After the base handling, the URL is tracked and opened in the web.
     */
    @Override
    protected void openExternaly(String url) {
        super.openExternaly(url);
        StatsTracker.trackOpenedInWeb(getContext(), url);
        Utils.openOnWeb(getActivity(), null, url);
    }

    @Override
    protected boolean checkOpenInWebExternaly(String url) {
        return com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(getActivity(), url);
    }

    /**
     * Created lazily from getView(); a manager requested before the view exists is built with a
     * null view and is kept.
     */
    protected IStickyManager getStickyManager(){
        if (mStickyManager == null){
            mStickyManager = StickyManager.newInstance(getView());
        }
        return mStickyManager;
    }

    @Override
    protected ViewOutlineProvider createImageOutlineProvider() {
        return null;
    }

    @Override
    protected int getErrorLayoutResource() {
        return R.layout.ue_cms_item_error;
    }

    /**
     * The list, error and progress layouts returned by these three methods are the ones the base
     * class inflates for this screen.
     */
    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_marca_cms_list;
    }

    @Override
    protected int getProgresLayoutResource() {
        return R.layout.ue_cms_list_progress;
    }
}
