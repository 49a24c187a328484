/*
 * Shows one news article as a recycler list of typed cells inside the shared editorial detail
 * fragment, adding this app's cell types, ad slots, signwall handling, Taboola recommendations,
 * YouTube playback and analytics. The superclass drives the lifecycle and calls back into the
 * overrides here: getCellsList builds the cached cell list, getItemViewTypeCustomization and
 * onCreateViewHolderItem/onBindViewHolderItem turn cells into holders, and getHuecosList plus
 * getHuecosPositions decide which ad slots exist and where they sit. The signwall rule in
 * hasToShowSignWall is read by many of these steps, so changing it changes cells, ads and text
 * binding together. populateCMSItem clears the cell cache and, when the fragment is active, reruns
 * the visibility steps that fragmentIsVisibleToUser performs.
 */
package com.telnoto.marca.fragments.detalles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.activities.ComentariosDetailActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.analitica.WelredorTracker;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.datatypes.comentarios.CommentsCell;
import com.telnoto.marca.datatypes.noticias.AdemasCMSItem;
import com.telnoto.marca.datatypes.noticias.DirectoNoticiaItem;
import com.telnoto.marca.datatypes.noticias.TagsItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MCYoutubeFragment;
import com.telnoto.marca.holders.noticias.AdemasItemViewHolder;
import com.telnoto.marca.holders.noticias.CitaCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.ClavesCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.ClavesTitleCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.CommentsBtnViewHolder;
import com.telnoto.marca.holders.noticias.EntradillaItemViewHolder;
import com.telnoto.marca.holders.noticias.EntrevistaTitleCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.FichaCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.FichaTitleCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.FirmasViewHolder;
import com.telnoto.marca.holders.noticias.GlosarioCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.InterviewCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.LadilloViewHolder;
import com.telnoto.marca.holders.noticias.MCGraphWebViewCellViewHolder;
import com.telnoto.marca.holders.noticias.MCInstagramCellViewHolder;
import com.telnoto.marca.holders.noticias.MCMultimediaVideoViewHolder;
import com.telnoto.marca.holders.noticias.MCSumarioCellViewHolder;
import com.telnoto.marca.holders.noticias.MCYoutubeCellViewHolder;
import com.telnoto.marca.holders.noticias.MarcaImgVerticalViewHolder;
import com.telnoto.marca.holders.noticias.PlayBuzzCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.RankingCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.RankingTitleCMSItemViewHolder;
import com.telnoto.marca.holders.noticias.SubTitleItemViewHolder;
import com.telnoto.marca.holders.noticias.TagsViewHolder;
import com.telnoto.marca.holders.noticias.TextItemViewHolder;
import com.telnoto.marca.holders.noticias.TituloViewHolder;
import com.telnoto.marca.interfaces.OnViewVisibilityListener;
import com.telnoto.marca.interfaces.RegistroNewsInterface;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.taboola.TaboolaCMSItem;
import com.telnoto.marca.taboola.TaboolaViewHolder;
import com.telnoto.marca.utils.FirebaseEventVisits;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.gfk.UEGfkManager;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementAd;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardCompetitor;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardPlayer;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaPreguntaRespuesta;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementPlayBuzz;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.ueconnectivity.UECookiesManager;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UETaboolaConfig;
import com.ue.projects.framework.uecoreeditorial.holders.EntradillaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.MediaProCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TextCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TwitterTweetViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UENoticiaDetailFragment;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.teads.sdk.renderer.InReadAdView;

@SuppressWarnings({"unchecked", "rawtypes"})
public class NoticiaDetailFragment extends UENoticiaDetailFragment<UEAdItem> implements
        AdemasCMSItem.OnAditionalItemListener,
        FirmasViewHolder.OnCommentsItemListener,
        MCYoutubeFragment.OnYoutubeListener,
        TagsItem.OnTagsListener,
        OnViewVisibilityListener {

    // JSON keys read by ignoreAtomos from the raw article response to refresh the access type and
    // preview flag before any signwall decision is made.
    public static final String PARSE_PREVIEW = "isPreview";
    public static final String PARSE_ACCESS_TYPE = "tipoAcceso";
    public final static String ARG_CMS_URL_WEB = "arg_cms_url_web";
    // Ad-unit prefixes picked by getPrefix: the chronicle prefix applies only when isCronica is
    // set.
    public final static String ADUNIT_PREFIX = "noticia_";
    public final static String ADUNIT_CRONICA_PREFIX = "cronica_";
    // Ad model names returned by getAdModel; the two signwall models contain "_signwall", which
    // getHuecosList tests to decide whether to rewrite the slot's "p" parameter.
    private static final String AD_MODEL = "noticia";
    private static final String AD_MODEL_CRONICA = "cronica";
    private static final String AD_MODEL_ESPECIAL = "noticia_especial";
    // Fixed-position value that marks the slot placed just under the byline; getHuecosList moves
    // that slot to index 1, where hasHuecoBajoFirma(1) expects it.
    public static final String FIXED_BAJOFIRMA = "bajofirma";
    private static final String AD_MODEL_SIGN = "noticia_signwall";
    private static final String AD_MODEL_SIGN_ESPECIAL = "noticia_signwall_especial";
    // Targeting keys added to every ad slot: "tag" holds the joined tag ids, "partido" the
    // sponsorship value, "t" the article model, and "p" is the slot parameter that may be
    // rewritten for signwall models.
    private static final String AD_TAGS_KEY = "tag";
    private static final String AD_TAGS_POSTPARTIDO = "partido";
    private static final String AD_P_KEY = "p";
    private static final String AD_TEMA_KEY = "t";
    // Request code for the tag detail screen opened from onTagsClickListener.
    public final static int REQUEST_CODE_FROM_TAG = 7;
    // Prefix for the app-indexing view action; getAction appends the article link without its
    // scheme.
    public static final String APP_INDEXING_URI_BASE = "android-app://com.telnoto.marca/http/";
    protected boolean isCronica;
    private OnNoticiaDetailListener mOnNoticiaDetailListener;
    private OnCronicaLoadedListener mOnCronicaLoadedListener;
    private RegistroNewsInterface mRegistroNewsInterface;
    // Web URL of the article from ARG_CMS_URL_WEB; used as the Taboola page URL when cmsItem has
    // no link.
    private String mUrlWeb;
    // Recommendation cell built in onCreate; getCellsList appends it as the last cell when Taboola
    // is enabled.
    private TaboolaCMSItem mTaboolaCMSItem;
    // Teads container inflated by getHuecoView for the "roba_teads" slot; its children are removed
    // on detach and destroy.
    private FrameLayout mTeadsView;
    protected FrameLayout mYouTubeView;
    // Set to true once the Taboola holder has been bound; fragmentIsVisibleToUser and
    // populateCMSItem test it so they bind only while it is false.
    public boolean taboolaReady = false;
    // Holder captured in onBindViewHolderItem so fetchTaboolaInfo can rebind it later and
    // onScrollChanged can forward scrolls; recycled and cleared in onDetach.
    private TaboolaViewHolder mTaboolaViewHolder;
    // Extra view types numbered right after the superclass count, one apart; EXTRA_VIEWTYPE_COUNT
    // must equal the number of types declared here (six), since getViewTypeCountCustomization adds
    // it to the superclass count, so adding a type means updating both.
    protected int TYPE_ADDITIONAL_CMS_ITEM_CELL = super.getViewTypeCountCustomization();
    protected int TYPE_RECOMMENDED_CMS_ITEM_CELL = TYPE_ADDITIONAL_CMS_ITEM_CELL + 1;
    protected int TYPE_INSTAGRAM_CMS_ITEM_CELL = TYPE_RECOMMENDED_CMS_ITEM_CELL + 1;
    protected int TYPE_ELEMENT_PLAYBUZZ = TYPE_INSTAGRAM_CMS_ITEM_CELL + 1;
    protected int TYPE_TAG_CMS_ITEM_CELL = TYPE_ELEMENT_PLAYBUZZ + 1;
    protected int TYPE_COMENTARIOS_CMS_ITEM_CELL = TYPE_TAG_CMS_ITEM_CELL + 1;
    protected int EXTRA_VIEWTYPE_COUNT = 6;
    // Adapter position of the first interview cell bound; -1 until one is bound, so only that cell
    // is told it is the first.
    private int firstInterviewPos = -1;
    // Orientation saved when YouTube goes fullscreen and restored when it leaves.
    protected int originalOrientation;
    // Static, so the current player and fullscreen flag are shared by every instance of this
    // fragment, not held per article.
    private static YouTubePlayer mYoutubePlayer;
    private static boolean mYoutubeFullscreen;
    protected IStickyManager mStickyManager;
    private View mPhotoCaptionView;
    // Created once per instance by checkFirebaseAnalytic, which registers a daily news visit at
    // that moment.
    private FirebaseEventVisits firebaseEventVisits = null;
    // Cell list cached by getCellsList; populateCMSItem sets it back to null.
    private ArrayList<CMSCell> mCellsList;

    // Every newInstance overload funnels into this one, which only stores the arguments; the
    // others fill autoLoad with true and from with null where not given.
    public static NoticiaDetailFragment newInstance(NoticiaItem noticia, String urlWeb, String nextCMSItemTitle
            , String prevCMSItemTitle, boolean autoLoad, String idSection, String from) {
        NoticiaDetailFragment fragment = new NoticiaDetailFragment();
        Bundle args = getBundleArgs(noticia, urlWeb, nextCMSItemTitle
                , prevCMSItemTitle, autoLoad, idSection, from);
        fragment.setArguments(args);
        return fragment;
    }

    public static NoticiaDetailFragment newInstance(NoticiaItem noticia, String nextCMSItemTitle
            , String prevCMSItemTitle, boolean autoLoad, String idSection, String from) {
        return newInstance(noticia, null, nextCMSItemTitle
                , prevCMSItemTitle, autoLoad, idSection, from);
    }

    public static NoticiaDetailFragment newInstance(NoticiaItem noticia, String nextCMSItemTitle
            , String prevCMSItemTitle, String idSection) {
        return newInstance(noticia, null, nextCMSItemTitle
                , prevCMSItemTitle, true, idSection, null);
    }

    public static NoticiaDetailFragment newInstance(NoticiaItem noticia, String idSection) {
        return newInstance(noticia, null, null, null, true, idSection, null);
    }

    public static NoticiaDetailFragment newInstance(NoticiaItem noticia) {
        // Takes the section from the article itself, so noticia must not be null here.
        return newInstance(noticia, null, null, null, true, noticia.getSectionId(), null);
    }

    // Article known only by its web URL: no NoticiaItem, no section, autoload on.
    public static NoticiaDetailFragment newInstance(String urlWeb) {
        return newInstance(null, urlWeb, null, null, true, null, null);
    }

    // Builds the base argument bundle through the overload without the web URL, then stores urlWeb
    // under ARG_CMS_URL_WEB, which onCreate reads back.
    public static Bundle getBundleArgs(CMSItem cmsItem, String urlJson, String urlWeb, String nextCMSItemTitle
            , String prevCMSItemTitle, boolean autoLoad, String idSection, String from) {
        Bundle args = getBundleArgs(cmsItem, urlJson, nextCMSItemTitle
                , prevCMSItemTitle, autoLoad, idSection, from);
        args.putString(ARG_CMS_URL_WEB, urlWeb);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // cmsItem is read below, so this must run after super.onCreate.
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mUrlWeb = getArguments().getString(ARG_CMS_URL_WEB);

        // The Taboola cell is created only when Taboola is enabled and the master config carries a
        // Taboola section; otherwise mTaboolaCMSItem stays null and getCellsList adds no
        // recommendation cell.
        if (AdHelper.isTaboolaEnable(getContext())) {
            UETaboolaConfig taboolaConfig = UEMaster.getMaster(getContext()).getmConfig().getTaboolaConfig();
            // Page URL for Taboola: the article link if present, otherwise the web URL argument,
            // otherwise the site home page.
            String urlTaboola = cmsItem != null && !TextUtils.isEmpty(cmsItem.getLink()) ? cmsItem.getLink() : !TextUtils.isEmpty(mUrlWeb) ? mUrlWeb : "https://www.marca.com/";
            if (taboolaConfig != null) {
                boolean toShowFeedMode = TaboolaViewHolder.hasToShowFeedMode(taboolaConfig.getNumItemsNativeFeed());
                // Feed mode uses the feed placement when it is set; with feed mode off, or an
                // empty feed placement, the regular placement is used.
                String placement = toShowFeedMode && !TextUtils.isEmpty(taboolaConfig.getPlacementFeed()) ? taboolaConfig.getPlacementFeed() : taboolaConfig.getPlacement();
                mTaboolaCMSItem = new TaboolaCMSItem(Boolean.valueOf(taboolaConfig.getUsaTaboola()), taboolaConfig.getPublisher(), taboolaConfig.getPublisherEn(), taboolaConfig.getPageType()
                        , taboolaConfig.getMode(), taboolaConfig.getModeSubs(), placement
                        , taboolaConfig.getPlacementSubs(), urlTaboola);
            }
        }
        // Needs an attached activity; if there is none yet, onNoticiaVideoClick tries again later.
        checkFirebaseAnalytic();
    }

    @Override
    protected boolean isAdvDisabled() {
        // Subscribers get no advertising in this fragment.
        PurchaseManager purchaseManager = PurchaseManager.get(requireActivity());
        return purchaseManager.isSubscribed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before super.onCreateView so the fragment's menu, including the favourites action
        // handled in onOptionsItemSelected, is shown.
        setHasOptionsMenu(true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The caption container is made visible here; moveToTittle later hides it when there
            // is no principal image or no caption text.
            mPhotoCaptionView = view.findViewById(R.id.ue_noticias_detail_imagen_text_container);
            mPhotoCaptionView.setVisibility(View.VISIBLE);
            mYouTubeView = view.findViewById(R.id.youtube_view);
            View v = view.findViewById(R.id.noticia_refresh_container);
            // Shifts the pull-to-refresh spinner's start and end offsets so it appears below
            // whatever covers the top of the list.
            if (v instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) v).setProgressViewOffset(false,
                        getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                        getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
            }
        }
        ActionBar actionBar = getActionBar();
        // The action bar title is set only once an article item exists.
        if (actionBar != null && cmsItem != null) {
            actionBar.setTitle("Noticias");
        }

        return view;
    }

    private void checkFirebaseAnalytic() {
        // Guards against registering more than one visit per fragment instance and against running
        // without an activity.
        if (null == firebaseEventVisits && null != getActivity()) {
            firebaseEventVisits = new FirebaseEventVisits(getActivity());
            firebaseEventVisits.regVisitNewsDay();
        }
    }

    @Override
    protected Map<String, String> getHeaders(String url) {
        // Insertion order is kept, though at most one "Cookie" entry is added.
        Map<String, String> headers = new LinkedHashMap<>();
        // Cookies are sent only for a logged-in user: the full cookie string if the cookie manager
        // has one, otherwise the REGMARCA, REGMARCASEC and apw_auth cookies joined with "; ", and
        // only when REGMARCA is present.
        if (getContext() != null && UERegistroManager.getInstance().isUsuarioLogado(getContext())) {
            String cookiesStr = UECookiesManager.get().getStringCookies(getContext());
            if (!TextUtils.isEmpty(cookiesStr))
                headers.put("Cookie", cookiesStr);
            else {
                String cookieRegMarca = UECookiesManager.get().getCookieStr(getContext(), "REGMARCA");
                if (!TextUtils.isEmpty(cookieRegMarca)) {
                    String cookieRegMarcaSec = UECookiesManager.get().getCookieStr(getContext(), "REGMARCASEC");
                    String cookieAPW = UECookiesManager.get().getCookieStr(getContext(), "apw_auth");
                    headers.put("Cookie", cookieRegMarca + "; " + cookieRegMarcaSec + "; " + cookieAPW + ";");
                }
            }
        }
        // With no cookie header built, the superclass headers are used instead.
        return !headers.isEmpty() ? headers : super.getHeaders(url);
    }

    @Override
    public void moveToTittle() {
        super.moveToTittle();
        // Hides the author image and fills the photo caption from the first principal image.
        mImagenAutor.setVisibility(View.GONE);
        if (getNoticiaItem() != null && getNoticiaItem().getMultimediaPrincipales() != null) {
            Multimedia multimedia = getNoticiaItem().getFirstImagePrincipal();
            if (multimedia != null && getContext() != null) {
                // The caption is the image title followed by the author in bold, as HTML; with
                // title "Gol" and author "A" the text is "Gol / <b>A</b>", and with no author it
                // is just "Gol".
                String autor = !TextUtils.isEmpty(multimedia.getAuthor()) ? " / " + "<b>" + multimedia.getAuthor() + "</b>" : "";
                String texto = (multimedia.getTitle() != null ? multimedia.getTitle() : "") + autor;
                // Special articles use their own caption colour and background; the others use
                // gray text on the normal activity background.
                mImagenTitle.setTextColor(ContextCompat.getColor(getContext(), getNoticiaItem().isSpecial() ? R.color.special_photo_caption_text : R.color.text_gray));
                // Nothing to show for an image with neither title nor author, so the caption bar
                // is hidden.
                if (TextUtils.isEmpty(texto)) {
                    mPhotoCaptionView.setVisibility(View.GONE);
                } else {
                    mImagenTitle.setText(Html.fromHtml(texto));
                    mPhotoCaptionView.setBackgroundResource(getNoticiaItem().isSpecial() ? R.color.bg_especial : R.color.background_activity);
                }
            }
        } else {
            // No principal multimedia list at all: the caption bar is hidden. If the list exists
            // but has no image, or there is no context, the caption keeps its previous state.
            mPhotoCaptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener found among the parent fragments wins; the hosting context is used only when
        // none is found.
        mOnNoticiaDetailListener = Utils.getOnNoticiaDetailListenerFromParents(getParentFragment());
        if (mOnNoticiaDetailListener == null && context instanceof OnNoticiaDetailListener) {
            mOnNoticiaDetailListener = (OnNoticiaDetailListener) context;
        }
        if (mOnCronicaLoadedListener == null && context instanceof OnCronicaLoadedListener)
            mOnCronicaLoadedListener = (OnCronicaLoadedListener) context;

        if (context instanceof RegistroNewsInterface) {
            mRegistroNewsInterface = (RegistroNewsInterface) context;
        }
    }

    @Override
    public void onDetach() {
        // Drops every listener and the cached ad slot list so nothing outlives the attachment;
        // getHuecosList rebuilds the slots if the fragment is attached again.
        mListener = null;
        mOnNoticiaDetailListener = null;
        mOnCronicaLoadedListener = null;
        mRegistroNewsInterface = null;
        if (mListHuecos != null) {
            mListHuecos.clear();
            mListHuecos = null;
        }

        // The Taboola holder is recycled and forgotten, so a later fetchTaboolaInfo finds no
        // holder and binds nothing.
        if(mTaboolaViewHolder != null) {
            mTaboolaViewHolder.recycleHolder();
            mTaboolaViewHolder = null;
        }
        if (mTeadsView != null)
            mTeadsView.removeAllViews();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (mTeadsView != null) {
            mTeadsView.removeAllViews();
        }
        // Stops any video being measured by the GfK manager for this screen before teardown.
        UEGfkManager.Companion.getInstance().tryToStopCurrentVideo(getContext());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The Welredor tracker is closed whenever the article leaves the foreground.
        WelredorTracker.Companion.getInstance().closeTracker();
        super.onPause();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderYoutubeCell(ViewGroup parent) {
        // The native YouTube cell needs Google Play services; without them the framework's own
        // YouTube cell is used.
        if (!Utils.isGmsAvailable(getContext())) {
            return super.onCreateViewHolderYoutubeCell(parent);
        } else {
            return MCYoutubeCellViewHolder.onCreateViewHolderYoutubeCell(parent);
        }
    }

    @Override
    protected void onBindViewHolderYoutubeCell(YoutubeCellViewHolder holder, CMSCell item) {
        // Only the native holder gets the extra metadata; any other pairing falls back to the
        // superclass binding.
        if (item instanceof ElementYoutube && holder instanceof MCYoutubeCellViewHolder) {
            Multimedia multimedia = null;
            if (getNoticiaItem().getMultimedia() != null) {
                // The embedded element carries only a video id, so full video data is looked up in
                // the article's multimedia map by that id.
                multimedia = getNoticiaItem().getMultimedia().get(((ElementYoutube) item).getVideoId());
            }
            if (multimedia instanceof MultimediaVideo) {
                MultimediaVideo videoDetail = (MultimediaVideo) multimedia;
                String section = null;
                String subsection = null;
                // A section id such as "futbol/primera" yields section "futbol" and subsection
                // "primera"; one segment leaves subsection null.
                if (getNoticiaItem().getSectionId() != null && !TextUtils.isEmpty(getNoticiaItem().getSectionId())) {
                    String[] array = getNoticiaItem().getSectionId().split("/");
                    section = array.length > 0 ? array[0] : null;
                    subsection = array.length > 1 ? array[1] : null;
                }
                ((MCYoutubeCellViewHolder) holder).onBindViewHolderYoutubeNativeCell(this, (ElementYoutube) item, videoDetail.getCategoria()
                        , videoDetail.getProvider(), videoDetail.getTitle(), section, subsection, cmsItem.getLink(), null);
            } else {
                // No video metadata found: a YouTube watch URL is built from the id and bound
                // without category, provider, section or article link.
                String url = "https://www.youtube.com/watch?v=" + ((ElementYoutube) item).getVideoId();
                ((MCYoutubeCellViewHolder) holder).onBindViewHolderYoutubeNativeCell(this, (ElementYoutube) item, null, null
                        , url, null, null, null, null);
            }
        } else {
            super.onBindViewHolderYoutubeCell(holder, item);
        }
    }

    @Override
    protected void onBindViewHolderEntradilla(EntradillaViewHolder viewHolder, int position, CMSCell item) {
        // The app's lead holder also receives the special-article flag so it can style itself;
        // other holders get the plain binding.
        if (viewHolder instanceof EntradillaItemViewHolder) {
            ((EntradillaItemViewHolder) viewHolder).onBindViewHolderEntradilla(position, item, cmsItem.isSpecial());
        }else{
            viewHolder.onBindViewHolderEntradilla(position, item);
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        if (getActivity() != null) {
            // Tags crash reports with the article URL so crashes can be tied to the article on
            // screen.
            if (!TextUtils.isEmpty(cmsItemURL)) {
                FirebaseCrashlytics.getInstance().setCustomKey("detailNewsUrl", cmsItemURL);
            }

            // Work that needs the parsed article runs only once it has loaded; populateCMSItem
            // runs the same steps when loading finishes while the fragment is active.
            if (itemLoaded) {
                checkAdditionalData();
                if (cmsItem != null)
                    showFullscreenAds();
                if (AdHelper.isTaboolaEnable(getContext()) && !taboolaReady) {
                    fetchTaboolaInfo();
                }
            }
            if (mOnNoticiaDetailListener != null)
                mOnNoticiaDetailListener.onNoticiaShowFavSnackBar(getView());
            if (AdHelper.isTaboolaEnable(getContext()) && !taboolaReady) {
                fetchTaboolaInfo();
            }
        }
    }

    // Requests fullscreen ads for this article's section and model; when the request completes,
    // isFirstTime is cleared.
    protected void showFullscreenAds() {
        AdHelper.getInstance().requestFullScreenAds(ADUNIT_PREFIX, getActivity(), cmsItem.getSectionId()
                , getAdModel(), cmsItem.getLink(), () -> isFirstTime = false);
    }

    @Override
    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    @Override
    public void refreshDataChildren(Bundle bundle) {
        // Only a lite article is refreshed: its web link is turned into the JSON URL and the full
        // item is fetched again.
        if (cmsItem != null && cmsItem.isLiteVersion()) {
            String urlJson = Utils.htmlToJsonNoticia(getContext(), getNoticiaItem().getLink());
            launchCMSItemTask(urlJson);
        }
    }

    @Override
    protected void sendMessage(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    protected int getInitialFontSize() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Font size stored under "shared_font_size"; 0 is returned when nothing has been saved.
        return preferences.getInt("shared_font_size", 0);
    }

    // Joins the article's tag ids with commas, e.g. tags 12 and 40 give "12,40"; returns null when
    // there are no tags, so the tag parameter is then null.
    private String getDfpTags() {
        List<Tag> tags = getNoticiaItem().getTags();
        String dfpTags = null;
        if (tags != null && tags.size() > 0) {
            List<String> aux = new ArrayList<>();
            for (Tag tag : tags) {
                aux.add(tag.getIdTag());
            }
            dfpTags = TextUtils.join(",", aux);
        }
        return dfpTags;
    }

    @NonNull
    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    @Override
    protected Integer[] getHuecosPositions() {
        // Raw positions come from the ad config per prefix, section and model: each entry is a
        // paragraph number, or -1 for slots whose place is computed here.
        Integer[] adsPositions = AdHelper.getInstance().getAdsPositionsByModel(getPrefix(), getNoticiaItem().getSectionId(), getAdModel());
        // With atomos ads enabled and present, positions come from the article's own ad elements
        // instead, but only if that gives more than one entry.
        if (UEMaster.isUseAtomosAds(getContext()) && adsPositions != null && adsPositions.length > 0 && hasAtomosAds()) {
            Integer[] adsAtomosPositions = loadAtomosAdsPositions(adsPositions);
            if (adsAtomosPositions.length > 1)
                adsPositions = adsAtomosPositions;
        }
        if (adsPositions != null) {
            // pos counts the ads already placed, because each placed ad takes one row in the list
            // and pushes every later row down by one.
            int count = adsPositions.length;
            int huecoRobaIndex = -1;
            boolean bannerAdded = false;
            int pos = 0;
            int totalElementsList = getNoticiaItem().getElementsArray().size();
            for (int i = 0; i < count; i++) {
                // HUECOS ROBA y BANNER no calculados
                if (adsPositions[i] == -1) {
                    if (mListHuecos != null && TextUtils.equals(mListHuecos.get(i).getId(), "banner") && !bannerAdded) {
                        adsPositions[i] = getCountBeforeTitleLine();
                        pos += 1;
                        bannerAdded = true;
                    } else {
                        if (mListHuecos != null && TextUtils.equals(mListHuecos.get(i).getId(), "roba") && huecoRobaIndex == -1) {
                            huecoRobaIndex = i;
                        }
                    }
                } else {
                    if (adsPositions[i] != -1) {
                        // Converts a paragraph number into the index of the first cell of that
                        // paragraph; a number equal to the paragraph count means after the last
                        // paragraph.
                        int adPosParagraph = getNoticiaItem().getParagraphBeginning(adsPositions[i]);
                        if (adPosParagraph == -1 && adsPositions[i] == getNoticiaItem().getParagraphCount()) {
                            adPosParagraph = getNoticiaItem().getParagraphCount();
                        }
                        // The fixed bottom slot gets 0 (it is shown by the sticky manager), the
                        // byline slot goes right after the cells before the body, and the rest go
                        // at their paragraph's first cell plus the cells before the body plus pos.
                        if (hasHuecoFixedBottom(i)) {
                            adsPositions[i] = 0;
                        } else if (hasHuecoBajoFirma(i)) {
                            // Example: with 3 cells before the body and one ad already placed, the
                            // byline slot lands at row 4.
                            adsPositions[i] = getCountBeforeElements() + pos;
                        } else if (adPosParagraph != -1) {
                            // Example: paragraph 2 starting at body cell 4, 3 cells before the
                            // body and pos 1 gives row 8; the next ad at paragraph 5 starting at
                            // cell 9 with pos 2 gives row 14.
                            adsPositions[i] = adPosParagraph + getCountBeforeElements() + pos;
                        } else {
                            // A paragraph that does not exist disables the slot; continue skips
                            // the pos increment, since no row was taken.
                            adsPositions[i] = -1;
                            continue;
                        }
                        pos += 1;
                    }
                }
            }
            // The roba slot goes after every body element, shifted by the ads placed above it.
            if (huecoRobaIndex != -1)
                adsPositions[huecoRobaIndex] = getCountBeforeElements() + totalElementsList + pos;

            // Behind the signwall only the first two slots are kept; every later slot gets -1.
            if (hasToShowSignWall() && adsPositions.length > 2) {
                for (int i = 2; i < adsPositions.length; i++) {
                    adsPositions[i] = -1;
                }
            }
        }
        return adsPositions;
    }

    // Builds positions from the article's embedded ad elements: the configured first position,
    // then 0 when slot 1 is the byline slot, then each element's paragraph number until the slot
    // list or the original position array runs out.
    private Integer[] loadAtomosAdsPositions(Integer[] adsPositions) {
        List<Integer> adsList = new ArrayList<>();
        int count = 1;
        adsList.add(adsPositions[0]);
        if (hasAtomosAds()) {
            if (hasHuecoBajoFirma(1)) {
                adsList.add(0);
                count += 1;
            }
            for (ElementAd element : getAds()) {
                if (mListHuecos != null && count < mListHuecos.size() && count < adsPositions.length) {
                    adsList.add(element.getNumParagraph());
                    count += 1;
                } else
                    break;
            }
        }
        // The array is sized by count, which always equals the number of entries added.
        return adsList.toArray(new Integer[count]);
    }

    // The byline and fixed-bottom checks hold only when the fragment has no separate DFP
    // container, and only for an index inside the slot list.
    private boolean hasHuecoBajoFirma(int i) {
        return mDFPContainer == null && mListHuecos != null && i < mListHuecos.size() && TextUtils.equals(mListHuecos.get(i).getFixedPosition(), FIXED_BAJOFIRMA);
    }

    private boolean hasHuecoFixedBottom(int i) {
        return mDFPContainer == null && mListHuecos != null && i < mListHuecos.size() && TextUtils.equals(mListHuecos.get(i).getFixedPosition(), "bottom");
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        // The slot list is built once and then reused; onDetach clears it so a new attachment
        // rebuilds it.
        if (mListHuecos == null) {
            String adModel = getAdModel();
            mListHuecos = AdHelper.getInstance().getAdsListByModelWithPrefix(getPrefix(), getNoticiaItem()
                    .getSectionId(), adModel, cmsItem.getLink());
            // parametros del hueco (addParams)
            Bundle params = new Bundle();
            params.putString(AD_TEMA_KEY, getNoticiaItem().getModel());
            params.putString(AD_TAGS_KEY, getDfpTags());
            if (!TextUtils.isEmpty(getNoticiaItem().getPatrocinio()))
                params.putString(AD_TAGS_POSTPARTIDO, getNoticiaItem().getPatrocinio());

            if (mListHuecos != null) {
                for (UEAdItem item : mListHuecos) {
                    // For a signwall model when the wall is not shown (logged-in, subscribed or
                    // non-preview reader), a "p" value ending in "-prv-snw" is rewritten to end in
                    // "-prm-snw"; other "p" values are left as they are.
                    if (adModel.contains("_signwall") && !hasToShowSignWall()) {
                        String pParam = item.getParams().getString(AD_P_KEY);
                        if (pParam != null && pParam.endsWith("-prv-snw")) {
                            Bundle bundle = item.getParams();
                            bundle.remove(AD_P_KEY);
                            bundle.putString(AD_P_KEY, pParam.replace("-prv-snw", "-prm-snw"));
                            item.setParams(bundle);
                        }
                    }
                    item.addParams(params);
                }
            }
        }
        // Without a DFP container the fixed-bottom slot is moved to index 0 and, only then, the
        // byline slot to index 1, the order that getHuecosPositions, loadAtomosAdsPositions and
        // loadAtomosAds rely on.
        if (mDFPContainer == null) {
            UEAdItem huecoSticky = null;
            UEAdItem huecoBajoFirma = null;
            if (mListHuecos != null) {
                for (UEAdItem hueco : mListHuecos) {
                    if (TextUtils.equals(hueco.getFixedPosition(), "bottom"))
                        huecoSticky = hueco;
                    if (TextUtils.equals(hueco.getFixedPosition(), FIXED_BAJOFIRMA))
                        huecoBajoFirma = hueco;
                }
            }
            if (huecoSticky != null && mListHuecos != null) {
                mListHuecos.remove(huecoSticky);
                mListHuecos.add(0, huecoSticky);
                if (huecoBajoFirma != null) {
                    mListHuecos.remove(huecoBajoFirma);
                    mListHuecos.add(1, huecoBajoFirma);
                }
            }
            // The sticky manager receives the bottom slot, or null when there is none.
            getStickyManager().setHuecoSticky(huecoSticky);
        }
        if(hasAtomosAds()){
            loadAtomosAds();
        }
        return mListHuecos;
    }

    protected String getAdModel() {
        String adModel;
        // Model choice: signwall access gives the signwall model (special or not), whether or not
        // the wall is shown; otherwise special articles use the special model, chronicles the
        // chronicle model, and the rest the plain news model.
        if (Utils.isSignWallType(getContext(), cmsItem.getAccessType())) {
            adModel = getNoticiaItem().isSpecial() ? AD_MODEL_SIGN_ESPECIAL : AD_MODEL_SIGN;
        } else {
            if (getNoticiaItem().isSpecial()) {
                adModel = AD_MODEL_ESPECIAL;
            } else {
                adModel = isCronica ? AD_MODEL_CRONICA : AD_MODEL;
            }
        }
        return adModel;
    }

    private String getPrefix() {
        return isCronica ? ADUNIT_CRONICA_PREFIX : ADUNIT_PREFIX;
    }

    @Override
    protected View getHuecoView(int pos, UEAdItem hueco, ViewGroup parent) {
        // The Teads slot gets its own container and is not sized like a banner.
        if (TextUtils.equals("roba_teads", hueco.getId())) {
            // Teads placement
            mTeadsView = (FrameLayout) View.inflate(getContext(), R.layout.teads_layout_list_item, null);
            return mTeadsView;
        }

        View huecoView = View.inflate(getContext(), R.layout.dfp_roba_list_item, null);
        // Sticky slots are inflated but hidden, since the sticky manager shows that ad; the others
        // get their maximum size from the ad config.
        if (!getStickyManager().isAdUnitSticky(hueco))
            AdHelper.getInstance().setMaxSize(hueco, huecoView);
        else
            huecoView.setVisibility(View.GONE);
        return huecoView;

    }

    @Override
    protected void loadHueco(View viewHueco, UEAdItem hueco) {
        startLoadDefaultHueco(viewHueco, hueco);
    }

    @Override
    protected void reloadHueco(ViewGroup huecoView, UEAdItem hueco) {
        Log.d("AUTORELOAD_ADS", "reloadHueco: " + hueco.getId() + " p=" + hueco.getParams().get(AD_P_KEY));
        // Marks a reload with rfrsh=1; the check keeps the parameter from being added twice on
        // repeated reloads.
        if(!hueco.getParams().containsKey("rfrsh")){
            Bundle params = new Bundle();
            params.putString("rfrsh", "1");
            hueco.addParams(params);
        }
        startLoadDefaultHueco(huecoView, hueco);
    }

    @Override
    public boolean isHuecoLoaded(View viewHueco, UEAdItem hueco) {
        Log.d("AUTORELOAD_ADS", "isHuecoLoaded: " + hueco.getId() + " p=" + hueco.getParams().get(AD_P_KEY));
        // Reported as not loaded while the app is in the background or when the view holds no
        // loaded banner.
        return !isBackground && viewHueco != null && viewHueco.findViewById(R.id.bannerview) != null && (
                ((UEBannerView) viewHueco.findViewById(R.id.bannerview)).isLoaded());
    }

    @Override
    public boolean hasToRefreshHueco(UEAdItem hueco) {
        return hueco != null && hueco.isRefresh();
    }

    private void startLoadDefaultHueco(View viewHueco, UEAdItem hueco) {
        // Sticky slots are never loaded inline; their view and its parent are hidden so no empty
        // gap remains in the list.
        if (!getStickyManager().isAdUnitSticky(hueco)) {
            AdHelper.getInstance().startLoadDefaultHuecoList(viewHueco, hueco, mAdapter, false, new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    // After each banner loads, the adapter re-evaluates which slots are visible,
                    // using the configured refresh time.
                    if (mAdapter != null) {
                        mAdapter.updateHuecosVisibility(mScrollView, AdHelper.getInstance().getAdsRefreshTime());
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int errorCode) {
                }
            });
        } else {
            viewHueco.setVisibility(View.GONE);
            if (viewHueco.getParent() instanceof View) {
                ((View) viewHueco.getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean hasToPreload(UEAdItem item) {
        return item != null && item.isPreload();
    }

    @Override
    public void startLoadHuecos() {
        super.startLoadHuecos();
        // The sticky ad is loaded when it has not loaded yet, or again when ads reload on
        // visibility changes; it needs the slot list and the adapter to exist.
        if (mListHuecos != null && mAdapter != null && getStickyManager() != null && (!getStickyManager().isStickyLoaded() || reloadAdsWhenVisibilityChanges()))
            getStickyManager().loadSticky();
        if (hasAtomosAds()){
            loadAtomosAds();
        }
    }

    // Keeps one slot per embedded ad element plus the first slot, plus one more when slot 1 is the
    // byline slot, and drops the rest; e.g. 3 ad elements, a byline slot and 6 slots keep indices
    // 0 to 4.
    private void loadAtomosAds(){
        if (mListHuecos != null && getAds() != null && getAds().size() + 1 < mListHuecos.size()) {
            int indexInicial = getAds().size() + 1;
            if (hasHuecoBajoFirma(1)) {
                indexInicial = indexInicial + 1;
            }
            mListHuecos.subList(indexInicial, mListHuecos.size()).clear();
        }
    }

    @Override
    protected void pauseHueco(View viewHueco) {
        // The Teads container is matched by its view id and its ad view is read from the tag; for
        // it only a log line is written, while banners are paused.
        if (viewHueco.getId() == R.id.ue_teads_container) { // Teads
            InReadAdView inReadAdView = (InReadAdView) viewHueco.getTag();
            if (inReadAdView == null) return;
            Log.d("UECMSItemDetailFragment", "PauseHueco - Teads");
        } else {
            UEBannerView ueBannerView = viewHueco.findViewById(R.id.bannerview);
            if (ueBannerView != null) {
                ueBannerView.pause();
            }
        }
    }

    @Override
    protected void resumeHueco(View viewHueco) {
        if (viewHueco.getId() == R.id.ue_teads_container) { // Teads
            InReadAdView inReadAdView = (InReadAdView) viewHueco.getTag();
            if (inReadAdView == null) return;
            Log.d("UECMSItemDetailFragment", "Resuma Hueco - Teads state");
        } else {
            UEBannerView ueBannerView = viewHueco.findViewById(R.id.bannerview);
            if (ueBannerView != null) {
                ueBannerView.resume();
            }
        }
    }

    public Action getAction() {
        Action action = null;
        // The view action exists only for an article with a link; the link's http or https scheme
        // is stripped and the rest appended to APP_INDEXING_URI_BASE.
        if (getNoticiaItem() != null && !TextUtils.isEmpty(getNoticiaItem().getLink())) {
            String title = getNoticiaItem().getTitulo();
            String url = APP_INDEXING_URI_BASE + getNoticiaItem().getLink()
                    .replace("http://", "")
                    .replace("https://", "");
            Actions.newView(title, url);
            action = Actions.newView(title, url);
        }
        return action;
    }

    @Override
    protected void googleSearchApiStart() {
        // Starts the indexing action and records it as started; with no context or no link nothing
        // is started and the flag is left unchanged.
        Action action = getAction();
        if (getContext() != null && action != null) {
            FirebaseUserActions.getInstance(requireContext()).start(action);
            googleSearchApiStarted = true;
        }
    }

    @Override
    protected void googleSearchApiStop() {
        Action action = getAction();
        if (getContext() != null && action != null) {
            FirebaseUserActions.getInstance(requireContext()).end(action);
            googleSearchApiStarted = false;
        }
    }

    private void fetchTaboolaInfo() {
        // Binds only while the fragment is added and its content view exists;
        // onBindViewHolderTaboola also needs a captured holder and an active fragment.
        if (isAdded() && contentView != null) {
            onBindViewHolderTaboola(mTaboolaViewHolder, mTaboolaCMSItem);
        }
    }

    @Override
    protected int getViewTypeCountCustomization() {
        return super.getViewTypeCountCustomization() + EXTRA_VIEWTYPE_COUNT;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        // Maps the app's own cells to the extra view types; unmatched cells, including videos from
        // other providers, fall through to the superclass.
        if (item instanceof AdemasCMSItem) {
            return TYPE_ADDITIONAL_CMS_ITEM_CELL;
        } else if (item instanceof TaboolaCMSItem) {
            return TYPE_RECOMMENDED_CMS_ITEM_CELL;
        } else if (item instanceof ElementInstagram) {
            return TYPE_INSTAGRAM_CMS_ITEM_CELL;
        } else if (item instanceof MultimediaVideo) {
            String provider = ((MultimediaVideo) item).getVideoProvider();
            // Videos whose provider is "graphic" or "mediapro" (case ignored) are both shown with
            // the MediaPro cell type.
            if (provider != null && provider.equalsIgnoreCase("graphic")) { // Graphic videos
                return TYPE_ELEMENT_MEDIAPRO;
            } else if (provider != null && provider.equalsIgnoreCase("mediapro")) { // MediaPro videos
                return TYPE_ELEMENT_MEDIAPRO;
            }
        } else if (item instanceof CommentsCell) {
            return TYPE_COMENTARIOS_CMS_ITEM_CELL;
        } else if (item instanceof ElementPlayBuzz) {
            return TYPE_ELEMENT_PLAYBUZZ;
        } else if (item instanceof TagsItem) {
            return TYPE_TAG_CMS_ITEM_CELL;
        }
        return super.getItemViewTypeCustomization(item, position);
    }

    @Override
    protected boolean ignoreAtomos(String response) {
        // Reads the access type and preview flag from the raw response into cmsItem, so every
        // later signwall check sees them; returns whether the wall is shown, and false when the
        // response is not valid JSON.
        try {
            JSONObject json = new JSONObject(response);
            cmsItem.setAccessType(json.optString(PARSE_ACCESS_TYPE));
            cmsItem.setPreview(json.optBoolean(PARSE_PREVIEW));
            return hasToShowSignWall();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void addAdemasToCells(List<CMSCell> cellsList, List<AdemasItem> ademasList) {
        // The "also read" block is added only when the article has no subtitles, and then counts
        // as one more cell before the body, which moves every ad computed in getHuecosPositions
        // down one row.
        if (getNoticiaItem().getSubtitulos() == null || getNoticiaItem().getSubtitulos().isEmpty()) {
            cellsList.add(new AdemasCMSItem(ademasList));
            count_before_elements += 1;
        }
    }

    @Override
    public void addTagsToCells(List<CMSCell> cellsList, List<Tag> tagsList) {
        // Tags are left out for readers who hit the signwall.
        if (!hasToShowSignWall())
            cellsList.add(new TagsItem(tagsList));
    }

    // Cached until the item is populated again (the full version of a lite item, a font change),
    // so the signwall decision made here stays fixed between populations.
    @Override
    public List<CMSCell> getCellsList() {
        if (mCellsList != null) return mCellsList;
        mCellsList = new ArrayList<>();
        List<CMSCell> list = super.getCellsList();
        if (list != null) {
            // Signwalls
            if (!hasToShowSignWall()) {
                mCellsList.addAll(list);
                if (getNoticiaItem() instanceof DirectoNoticiaItem) {
                    count_before_elements += ((DirectoNoticiaItem) getNoticiaItem()).getIntroElementCount();
                }
            } else {
                // Behind the wall, cells are kept only up to and including the last text or
                // interview cell; non-text cells pending after it are dropped. Example: [image,
                // text, video, text, tags] keeps [image, text, video, text].
                boolean addedText = false;
                List<CMSCell> partialList = new ArrayList<>();
                for (CMSCell item : list) {
                    if (item instanceof ElementTexto || item instanceof ElementEntrevistaPreguntaRespuesta) {
                        addedText = true;
                        mCellsList.addAll(partialList);
                        mCellsList.add(item);
                        partialList = new ArrayList<>();
                    } else {
                        partialList.add(item);
                    }
                }
                // With no text at all, an empty text element is appended and every cell kept;
                // mLastTextoElement is set to "", so isLastTextElement matches that empty cell.
                if (!addedText) {
                    ElementTexto emptyItem = new ElementTexto();
                    emptyItem.setTexto("");
                    mLastTextoElement = "";
                    list.add(emptyItem);
                    mCellsList.addAll(list);
                }
            }
        }
        if (!hasToShowSignWall() && !TextUtils.isEmpty(getNoticiaItem().getCodeComments())) {
            getNoticiaItem().getLink();
        }
        // The recommendation cell is always appended last, after any signwall trimming.
        if (AdHelper.isTaboolaEnable(getContext()) && mTaboolaCMSItem != null)
            mCellsList.add(mTaboolaCMSItem);
        return mCellsList;
    }

    @Override
    protected void onBindViewHolderTextCell(TextCellViewHolder holder, int position, CMSCell item) {
        if (holder instanceof TextItemViewHolder) {
            // The last-text flag is computed only behind the wall; everywhere else it is false.
            boolean isLastTextElement = hasToShowSignWall() && isLastTextElement(position, ((ElementTexto) item).getTexto());
            ((TextItemViewHolder) holder).onBindViewHolderTextCell(position, item, isLastTextElement, mRegistroNewsInterface);
        } else {
            super.onBindViewHolderTextCell(holder, position, item);
        }
    }

    private boolean hasToShowSignWall() {
        // The wall is shown only when all four hold: signwall access type, reader not logged in,
        // no subscription, and the item marked as preview.
        return Utils.isSignWallType(getContext(), cmsItem.getAccessType()) && !UERegistroManager.getInstance().isUsuarioLogado(getContext()) && !isPremium() && cmsItem.isPreview();
    }

    private boolean isPremium() {
        PurchaseManager purchaseManager = PurchaseManager.get(requireContext());
        return purchaseManager.isSubscribed();
    }

    // On first use scans every paragraph to store the last text (a text or an interview answer) in
    // mLastTextoElement, and records in mLastParagraphWithText the paragraph of a text element
    // that repeats the text just before it.
    private boolean isLastTextElement(int count, String texto) {
        if (mLastTextoElement == null) {
            for (Paragraph paragraph : ((NoticiaItem) cmsItem).getTexto()) {
                for (ParagraphElement element : paragraph.getElements()) {
                    if (element instanceof ElementEntrevistaPreguntaRespuesta)
                        mLastTextoElement = ((ElementEntrevistaPreguntaRespuesta) element).getAnswer();
                    if (element instanceof ElementTexto) {
                        if (TextUtils.equals(mLastTextoElement, ((ElementTexto) element).getTexto()))
                            mLastParagraphWithText = paragraph;
                        mLastTextoElement = ((ElementTexto) element).getTexto();
                    }
                }
            }
        }
        // A cell counts as last when its text equals the stored last text and, if a repeating
        // paragraph was recorded, its position equals that paragraph's number, so identical texts
        // elsewhere do not match.
        return TextUtils.equals(texto, mLastTextoElement) && (mLastParagraphWithText == null || mLastParagraphWithText.getNumParagraph() == count);
    }

    @Override
    protected void onBindViewHolderCardCell(RecyclerView.ViewHolder holder, CMSCell item) {
        // Records a card impression by snippet type ("simple", "detail" or "complete"); other
        // types are not tracked but are still bound by the superclass.
        if (item instanceof ElementCardPlayer) {
            ElementCardPlayer player = (ElementCardPlayer) item;
            String playerName = player.getName();
            String teamName = player.getTeamName();
            if (TextUtils.equals("simple", player.getTypeCardSnippet())) {
                StatsTracker.trackCardSimple(getContext(), playerName, teamName, getTrackParams());
            } else if (TextUtils.equals("detail", player.getTypeCardSnippet())) {
                StatsTracker.trackCardDetail(getContext(), playerName, teamName, getTrackParams());
            } else if (TextUtils.equals("complete", player.getTypeCardSnippet())) {
                StatsTracker.trackCardComplete(getContext(), playerName, teamName, getTrackParams());
            }
        } else if (item instanceof ElementCardCompetitor) {
            ElementCardCompetitor competitor = (ElementCardCompetitor) item;
            String competitorName = competitor.getName();
            if (TextUtils.equals("simple", competitor.getTypeCardSnippet())) {
                StatsTracker.trackCardSimple(getContext(), competitorName, getTrackParams());
            } else if (TextUtils.equals("detail", competitor.getTypeCardSnippet())) {
                StatsTracker.trackCardDetail(getContext(), competitorName, getTrackParams());
            } else if (TextUtils.equals("complete", competitor.getTypeCardSnippet())) {
                StatsTracker.trackCardComplete(getContext(), competitorName, getTrackParams());
            }
        }
        super.onBindViewHolderCardCell(holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADDITIONAL_CMS_ITEM_CELL) {
            return onCreateViewHolderAditionalCMSItem(parent);
        } else if (viewType == TYPE_RECOMMENDED_CMS_ITEM_CELL) {
            // With Taboola disabled, or when no holder is created, the recommended type is left to
            // the superclass.
            if (AdHelper.isTaboolaEnable(getContext())) {
                RecyclerView.ViewHolder viewHolder = onCreateViewHolderTaboolaCMSItem(parent);
                if (viewHolder != null)
                    return viewHolder;
            }
        } else if (viewType == TYPE_INSTAGRAM_CMS_ITEM_CELL) {
            return onCreateViewHolderInstagramCell(parent);
        } else if (viewType == TYPE_ELEMENT_PLAYBUZZ) {
            return onCreateViewHolderPlayBuzzCell(parent);
        } else if (viewType == TYPE_TAG_CMS_ITEM_CELL) {
            return onCreateViewHolderTagsCell(parent);
        } else if (viewType == TYPE_COMENTARIOS_CMS_ITEM_CELL) {
            return onCreateViewHolderComentariosCMSItem(parent);
        } else if (viewType == TYPE_ELEMENT_IMAGEN_PRINCIPAL_VERTICAL) {
            return MarcaImgVerticalViewHolder.onCreateMarcaImgVerticalViewHolder(parent);
        } else if (viewType == TYPE_SUBTITULO) {
            return SubTitleItemViewHolder.onCreateViewHolderSubTitle(parent);
        }
        return super.onCreateViewHolderItem(parent, viewType);
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        if (holder instanceof AdemasItemViewHolder) {
            onBindViewHolderAditionalCMSItems((AdemasItemViewHolder) holder, item);
        } else if (holder instanceof TaboolaViewHolder) {
            // The holder is kept so fetchTaboolaInfo and onScrollChanged can reach it after
            // binding.
            mTaboolaViewHolder = (TaboolaViewHolder) holder;
            onBindViewHolderTaboola(mTaboolaViewHolder, item);
        } else if (holder instanceof MCMultimediaVideoViewHolder) {
            onBindViewHolderVideoCell(holder, item);
        } else if (holder instanceof PlayBuzzCMSItemViewHolder) {
            onBindViewHolderPlayBuzzCell(holder, item);
        } else if (holder instanceof InterviewCMSItemViewHolder) {
            onBindViewHolderInterviewCell((InterviewCMSItemViewHolder) holder, position, item);
        } else if (holder instanceof TagsViewHolder) {
            onBindViewHolderTagsCell((TagsViewHolder) holder, item);
        } else if (holder instanceof CommentsBtnViewHolder) {
            ((CommentsBtnViewHolder) holder).onBindViewHolderBtnComments(item, this);
        } else if (holder instanceof MarcaImgVerticalViewHolder) {
            ((MarcaImgVerticalViewHolder) holder).onBindViewHolder(item, this);
        } else if (holder instanceof SubTitleItemViewHolder) {
            ((SubTitleItemViewHolder) holder).onBindViewHolderSubTitle(position, item, this);
        } else
            super.onBindViewHolderItem(holder, position, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int viewType) {
        return TituloViewHolder.Companion.onCreateViewHolderTitle(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolderTitle(com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder viewHolder, int pos, CMSCell item, boolean isNotAds) {
        // Binding needs an activity and an article; besides the title cell it passes the pretitle,
        // strap, special flag, whether the type is "opinion", and whether the access type is
        // signwall.
        if (getActivity() != null && getNoticiaItem() != null) {
            ((TituloViewHolder) viewHolder).onBindViewHolderTitle(pos, item, getNoticiaItem().getAntetitulo()
                    , getNoticiaItem().getCintillo(), getNoticiaItem().isSpecial()
                    , "opinion".equals(getNoticiaItem().getType())
                    , Utils.isSignWallType(getContext(), cmsItem.getAccessType()));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEntradilla(ViewGroup parent, int viewType) {
        return EntradillaItemViewHolder.onCreateViewHolderEntradillaCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderAditionalCMSItem(ViewGroup parent) {
        return AdemasItemViewHolder.onCreateViewHolderOtherCMSItem(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTagsCell(ViewGroup parent) {
        return TagsViewHolder.onCreateViewHolderTagsItem(parent);
    }

    protected void onBindViewHolderAditionalCMSItems(AdemasItemViewHolder holder, CMSCell item) {
        holder.onBindViewHolderOtherCMSItems(item, this);
    }

    protected void onBindViewHolderTagsCell(TagsViewHolder holder, CMSCell item) {
        holder.onBindViewHolderTagsItems(item, this);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderComentariosCMSItem(ViewGroup parent) {
        return CommentsBtnViewHolder.onCreateViewHolderBtnComments(parent);
    }

    // Routes a tapped related link: live-item links open the detail screen, links whose JSON form
    // is an article open through tryOpenNew, and other links are tried as a section landing page.
    @Override
    public void onAditionalItemClickListener(View view, String aditionalItemTitle, String aditionalItemUrl) {
        if (getActivity() == null || !isAdded())
            return;
        try {
            String urlToCall = Utils.htmlToJsonNoticia(getActivity(), aditionalItemUrl);
            if (Utils.isCMSDirectoUrl(aditionalItemUrl)) {
                goToDetailActivity(aditionalItemUrl, "ademas_marca");
            } else if (Utils.isCMSDetailPattern(urlToCall)) {
                tryOpenNew(aditionalItemUrl, view);
            } else {
                // No landing-page JSON URL means the link opens in a Chrome custom tab; otherwise
                // a GET probe decides: success opens the landing page in the detail screen,
                // failure falls back to tryOpenNew.
                String urlToTag = Utils.htmlToJsonPortadilla(aditionalItemUrl);
                if (TextUtils.isEmpty(urlToTag))
                    Utils.openOnChromeCustomTab((Activity) view.getContext(), aditionalItemUrl);
                else {
                    VolleyConnection.Companion.getInstance(getActivity()).
                            createGetRequest(urlToTag, true, new VolleyConnectionListener() {
                                @Override
                                public void onSuccess(String response) {
                                    goToDetailActivity(urlToTag, "tag_marca");
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    tryOpenNew(aditionalItemUrl, view);
                                }
                            });
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void tryOpenNew(String urlBase, View view) {
        // Site or supported article URLs go through the app's own URL handling; anything else
        // opens in a Chrome custom tab.
        if (Utils.isUrlFromMarca(urlBase) || Utils.isCMSItemNoticiaSoportada(urlBase)) { // Si es de marca abro custom
            Utils.openUrlCheckCustomParams(getActivity(), urlBase, view);
        } else {
            Utils.openOnChromeCustomTab(getActivity(), urlBase);
        }
    }

    private void goToDetailActivity(String urlBase, String from) {
        if (getActivity() != null) {
            try {
                Intent intent = new Intent(getActivity(), CMSSingleDetailActivity.class);
                intent.putExtra("arg_url_cms_item", urlBase);
                //SE AÑADE EL PARAMETRO FROM
                intent.putExtra("arg_from", from);
                // Request code 3; "from" tells the detail screen where the tap came from for its
                // analytics.
                ActivityCompat.startActivityForResult(getActivity(), intent, 3, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTagsClickListener(View view, String tagtitle, String tagurl, String tagid, String tagname) {
        if(getActivity() != null && isAdded()){
            try{
                Intent intent = new Intent(getActivity(), CMSSingleDetailActivity.class);
                intent.putExtra("arg_url_cms_item", tagurl);
                //SE AÑADE EL PARAMETRO ID_TAG y NAME_TAG
                intent.putExtra("arg_id_tag", tagid);
                intent.putExtra("arg_name_tag", tagname);
                //SE AÑADE EL PARAMETRO FROM
                intent.putExtra("arg_from", "tag_marca");
                ActivityCompat.startActivityForResult(getActivity(),intent, REQUEST_CODE_FROM_TAG,null);
            }catch(Exception e){
                Utils.openOnChromeCustomTab(getActivity(), tagurl);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        return FirmasViewHolder.onCreateViewHolderFirmas(parent);
    }

    @Override
    protected void onBindViewHolderFirmas(com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder viewHolder, int pos, CMSCell item) {
        if (getActivity() != null && getNoticiaItem() != null) {
            // Date as "dd/MM/yyyy" and time with a bullet in front, e.g. "• 18:30"; the byline
            // holder also gets the signwall flag, link and type.
            String dia = getNoticiaItem().getFormatPublishedAt("dd/MM/yyyy");
            String hora = String.format("\u2022 %s", getNoticiaItem().getFormatPublishedAt("HH:mm"));
            ((FirmasViewHolder) viewHolder).onBindViewHolderFirmas(item, dia, hora, Utils.isSignWallType(getContext(), cmsItem.getAccessType()), getNoticiaItem().getLink(), getNoticiaItem().getType(), false, "", this);
        }
    }

    @Override
    public void onCommentsItemClickListener(String cmsDetailUrl) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Opens comments with the article title, comments code, first-published date and comment
        // total; the result comes back under request code 60443.
        Intent intent = new Intent(getActivity(), ComentariosDetailActivity.class);
        intent.putExtra("toolbar_subtitle_key", getNoticiaItem().getTitulo());
        intent.putExtra("comments_id_key", getNoticiaItem().getCodeComments());
        intent.putExtra("published", getNoticiaItem().getFirstPublishedAt("dd/MM/yyyy"));
        intent.putExtra("ttlComments", getNoticiaItem().getTtlComments());
        startActivityForResult(intent, 60443);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderLadilloCell(ViewGroup parent, int viewType) {
        return LadilloViewHolder.onCreateViewHolderLadilloCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent, int viewType) {
        return TextItemViewHolder.onCreateViewHolderTextCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderClavesCell(ViewGroup parent, int viewType) {
        return ClavesCMSItemViewHolder.onCreateViewHolderClavesCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderClavesTitleCell(ViewGroup parent) {
        return ClavesTitleCMSItemViewHolder.onCreateViewHolderClavesTitleCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderGlosarioCell(ViewGroup parent, int viewType) {
        return GlosarioCMSItemViewHolder.onCreateViewHolderGlosarioCMSItem(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderSumarioCell(ViewGroup parent) {
        return MCSumarioCellViewHolder.onCreateViewHolderSumarioCell(parent, Utils.getColorFromSection(getNoticiaItem().getSectionId()));
    }

    protected void onBindViewHolderSumarioCell(RecyclerView.ViewHolder holder, CMSCell item) {
        Multimedia multimedia = null;
        // A summary can point at a multimedia entry by id; it is resolved from the article's map,
        // or left null.
        if (item instanceof Sumario && !TextUtils.isEmpty(((Sumario) item).getIdMultimedia()) && getNoticiaItem().getMultimedia() != null) {
            multimedia = getNoticiaItem().getMultimedia().get(((Sumario) item).getIdMultimedia());
        }
        if (holder instanceof MCSumarioCellViewHolder) {
            ((MCSumarioCellViewHolder) holder).onBindViewHolderSumarioCell(this, item, multimedia, cmsItem.getSectionId(), this, this);
        } else {
            super.onBindViewHolderSumarioCell(holder, item);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderRankingCell(ViewGroup parent) {
        return RankingCMSItemViewHolder.onCreateViewHolderRankingCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderRankingTitleCell(ViewGroup parent) {
        return RankingTitleCMSItemViewHolder.onCreateViewHolderRankingTitleCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaCell(ViewGroup parent, int viewType) {
        return InterviewCMSItemViewHolder.onCreateViewEntrevistaCMSItem(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaTitleCell(ViewGroup parent) {
        return EntrevistaTitleCMSItemViewHolder.onCreateViewHolderEntrevistaTitleCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFichaCell(ViewGroup parent) {
        return FichaCMSItemViewHolder.onCreateViewHolderOtherCMSItem(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderFichaTitleCell(ViewGroup parent) {
        return FichaTitleCMSItemViewHolder.onCreateViewHolderFichaTitleCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTwitterTweetCell(ViewGroup parent, int viewType) {
        return TwitterTweetViewHolder.onCreateViewHolderTwitterTweetCell(parent);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderInstagramCell(ViewGroup parent) {
        return MCInstagramCellViewHolder.onCreateViewHolderInstagramCell(parent, Utils.getColorFromSection(getNoticiaItem().getSectionId()));
    }

    protected RecyclerView.ViewHolder onCreateViewHolderCitaCell(ViewGroup parent, int viewType) {
        return CitaCMSItemViewHolder.onCreateViewHolderCitaCell(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderWebViewGraphCell(ViewGroup parent) {
        // Kept in mGraphViewHolder so the superclass can reach the graph web view after creation.
        mGraphViewHolder = (MCGraphWebViewCellViewHolder) MCGraphWebViewCellViewHolder.onCreateGraphViewHolderWebViewCell(parent);
        return mGraphViewHolder;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderVideoCell(ViewGroup parent, int viewType) {
        return MCMultimediaVideoViewHolder.onCreateViewHolderMultimediaVideoCell(parent);
    }

    protected void onBindViewHolderVideoCell(RecyclerView.ViewHolder holder, CMSCell item) {
        // The cast assumes only video cells reach this holder, as onBindViewHolderItem routes by
        // holder type.
        MultimediaVideo multimediaVideo = (MultimediaVideo) item;
        if (holder instanceof MCMultimediaVideoViewHolder) {
            ((MCMultimediaVideoViewHolder) holder).onBindViewHolderMultimediaVideoCell(getContext(), multimediaVideo, this);
        }
    }

    protected void onBindViewHolderInterviewCell(InterviewCMSItemViewHolder holder, int position, CMSCell item) {
        // Behind the wall the last interview answer gets the wall flag, just like the last text
        // cell.
        boolean isLastText = isLastTextElement(position, ((ElementEntrevistaPreguntaRespuesta) item).getAnswer());
        boolean showSignWall = hasToShowSignWall() && isLastText;
        // Only the first interview cell bound records its position, so later cells see
        // isFirstInterview false.
        if (firstInterviewPos == -1)
            firstInterviewPos = position;
        boolean isFirstInterview = firstInterviewPos == position;
        holder.onBindViewHolderInterviewCell(isFirstInterview, item, showSignWall, mRegistroNewsInterface);
    }

    @Override
    protected void onBindViewHolderMediaProCell(MediaProCellViewHolder viewHolder, CMSCell item) {
        // A video cell carries its MediaPro URL in a MultimediaVideo, so it is wrapped in an
        // ElementMediaPro, the form the superclass binds.
        if (item instanceof MultimediaVideo) {
            ElementMediaPro multimediaVideo = new ElementMediaPro();
            multimediaVideo.setUrl(((MultimediaVideo) item).getUrlMediaPro());
            super.onBindViewHolderMediaProCell(viewHolder, multimediaVideo);
        } else {
            super.onBindViewHolderMediaProCell(viewHolder, item);
        }
    }

    @Override
    protected void onMediaProVideoClick(ElementMediaPro elementMediaPro) {
        // OVERRIDE but it's not necessary here
    }

    protected RecyclerView.ViewHolder onCreateViewHolderPlayBuzzCell(ViewGroup parent) {
        return PlayBuzzCMSItemViewHolder.onCreateViewHolderPlayBuzzCell(parent);
    }

    protected void onBindViewHolderPlayBuzzCell(RecyclerView.ViewHolder holder, CMSCell item) {
        ElementPlayBuzz elementPlayBuzz = (ElementPlayBuzz) item;
        if (holder instanceof PlayBuzzCMSItemViewHolder)
            ((PlayBuzzCMSItemViewHolder) holder).onBindViewHolderPlayBuzzCell(elementPlayBuzz);
    }

    @Override
    protected void populateCMSItem() {
        // Clearing the cache first makes the next getCellsList rebuild from the new item, e.g. the
        // full version of a lite article.
        mCellsList = null;
        super.populateCMSItem();
        // If the fragment is already active when loading finishes, the steps
        // fragmentIsVisibleToUser would skip before loading run now.
        if (fragmentActive) {
            checkAdditionalData();
            showFullscreenAds();
            if (AdHelper.isTaboolaEnable(getContext()) && !taboolaReady) {
                fetchTaboolaInfo();
            }
        }
    }

    @Override
    public void sendAnalytics() {
        super.sendAnalytics();
        if (getActivity() != null) {
            // Page-view data comes from sections, bylines, media types, tags and the normalised
            // origin, then goes to Analitica and the Welredor tracker.
            String[] sections = getAnaliticaSections();
            String firmas = getAnaliticaFirmas();
            String multimedia = getMultimediaTypes();
            String tags = getAnaliticaTags();
            String overrideFrom = !TextUtils.isEmpty(mFrom) ? getAnaliticaFrom(mFrom) : null;
            sendAnalytic(sections, firmas, multimedia, tags, overrideFrom);
            WelredorTracker.Companion.getInstance().trackWelredorPageView(getContext(), getNoticiaItem(), sections
                    , getNoticiaItem().getIabTaxonomies());
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTaboolaCMSItem(ViewGroup parent) {
        return TaboolaViewHolder.onCreateViewHolder(this, parent);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolls are forwarded to the Taboola holder first, when one has been bound.
        if (null != mTaboolaViewHolder) {
            mTaboolaViewHolder.onScrollChanged();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    protected void onBindViewHolderTaboola(TaboolaViewHolder holder, CMSCell item) {
        if (holder != null && fragmentActive) {
            holder.onBindViewHolder(item);
            taboolaReady = true;
        }
    }

    private void sendAnalytic(String[] sections, String firmas, String multimediaDetail, String tags, String overrideFrom) {
        if (getContext() != null) {
            String noticiaOrigen = null;
            String noticiaOrigenDetalle = null;

            // Origin from how the pager arrived: swiping left or right gives "swipe" with
            // "sw-left" or "sw-right", arriving directly gives "origen", and any other state
            // leaves both null.
            if (mPagerDirection == DETAIL_PAGER_DIRECTION_LEFT) {
                noticiaOrigen = "swipe";
                noticiaOrigenDetalle = "sw-left";
            } else if (mPagerDirection == DETAIL_PAGER_DIRECTION_RIGHT) {
                noticiaOrigen = "swipe";
                noticiaOrigenDetalle = "sw-right";
            } else if (mPagerDirection == DETAIL_PAGER_NO_DIRECTION) {
                noticiaOrigen = "origen";
            }

            String firmasAnalytic = firmas;
            boolean isSignWallType = Utils.isSignWallType(getContext(), cmsItem.getAccessType());
            boolean isUsuarioLogado = UERegistroManager.getInstance().isUsuarioLogado(getContext());
            // For a signwall article seen by a logged-out reader, the bylines and article id are
            // stored in StatsTracker's static fields for later conversion tracking.
            if (isSignWallType && !isUsuarioLogado) {
                StatsTracker.beSignwallJournalistConversion = firmasAnalytic;
                StatsTracker.beSignwallNewsIDconversion = getNoticiaItem().getId();
            }
            List<String> iabTaxonomies = null;
            if (getNoticiaItem().getIabTaxonomies() != null)
                iabTaxonomies = getNoticiaItem().getIabTaxonomies();
            String taxonomies = iabTaxonomies != null ? TextUtils.join(",", iabTaxonomies) : null;

            Analitica.sendAnalyticPageView(getContext(), sections, getNoticiaItem().getId(), Utils.cleanText(getNoticiaItem().getTitulo())
                    , Utils.cleanText(tags), multimediaDetail, getContentType(), getNoticiaItem().getModel(), noticiaOrigen, noticiaOrigenDetalle
                    , overrideFrom, Utils.cleanText(firmasAnalytic), taxonomies, false, false, false, isSignWallType);
        }
    }

    // Normalises the origin: "notificaciones/futbol" gives "not-futbol", plain "notificaciones"
    // gives "not", anything containing "taboola" gives "BOOREC", and everything else "ext".
    private String getAnaliticaFrom(@NonNull String from) {
        if (from.contains("notificaciones")) {
            String[] array = from.split("/");
            String type = array.length > 1 ? "-" + array[1] : "";
            from = "not" + (!TextUtils.isEmpty(type) ? type : "");
        } else if (from.contains("taboola")) {
            from = "BOOREC";
        } else
            from = "ext";
        return from;
    }

    // Joins tag ids with commas and strips the trailing comma, e.g. "12,40"; with no tags the
    // result is "".
    private String getAnaliticaTags() {
        String tags = "";
        if (getNoticiaItem().getTags() != null) {
            for (int i = 0; i < getNoticiaItem().getTags().size(); i++) {
                tags += getNoticiaItem().getTags().get(i).getIdTag() + ",";
            }
            if (!TextUtils.isEmpty(tags) && tags.endsWith(","))
                tags = tags.substring(0, tags.length() - 1);
        }
        return tags;
    }

    // Joins non-empty byline names with commas; with none the result is "".
    private String getAnaliticaFirmas() {
        List<String> nombres = new ArrayList<>();
        if (cmsItem.getFirmas() != null && cmsItem.getFirmas().size() > 0) {
            for (FirmaItem firma : cmsItem.getFirmas()) {
                if (!TextUtils.isEmpty(firma.getName()))
                    nombres.add(firma.getName());
            }
        }
        return TextUtils.join(",", nombres);
    }

    // Fills up to seven section levels from the section id, e.g. "futbol/primera" gives "futbol",
    // "primera" and five nulls; segments past the seventh are dropped.
    private String[] getAnaliticaSections() {
        String[] array = new String[7];
        String sectionId = cmsItem.getSectionId();
        if (!TextUtils.isEmpty(sectionId)) {
            String[] secciones = sectionId.split("/");
            int cont = 0;
            for (String seccion : secciones) {
                if (cont < array.length)
                    array[cont] = seccion;
                cont += 1;
            }
        }
        // Chronicles overwrite the first level with "directos" and levels six and seven with
        // "cronica".
        if (isCronica) {
            array[0] = "directos";
            array[5] = "cronica";
            array[6] = "cronica";
        }
        return array;
    }

    @Override
    protected void loadYoutubeVideo(MultimediaVideo multimediaVideo) {
        super.loadYoutubeVideo(multimediaVideo);
        // The lead image is hidden and the video is shown in the YouTube container in its place.
        if (noticiaImagenContainer != null)
            noticiaImagenContainer.setVisibility(View.GONE);
        if (mYouTubeView != null) {
            mYouTubeView.setVisibility(View.VISIBLE);
            // With Google Play services a native cell in header mode is created and bound with the
            // video's metadata; without them the framework cell is bound through
            // onBindViewHolderYoutubeCell.
            if (Utils.isGmsAvailable(getContext())) {
                String section = null;
                String subsection = null;
                if (getNoticiaItem().getSectionId() != null && !TextUtils.isEmpty(getNoticiaItem().getSectionId())) {
                    String[] array = getNoticiaItem().getSectionId().split("/");
                    section = array.length > 0 ? array[0] : null;
                    subsection = array.length > 1 ? array[1] : null;
                }
                MCYoutubeCellViewHolder viewHolder = (MCYoutubeCellViewHolder) MCYoutubeCellViewHolder.onCreateViewHolderYoutubeCell(mYouTubeView, true);
                mYouTubeView.addView(viewHolder.itemView);
                ElementYoutube elementYoutube = new ElementYoutube();
                elementYoutube.setVideoId(multimediaVideo.getId());
                viewHolder.onBindViewHolderYoutubeNativeCell(this, elementYoutube, multimediaVideo.getCategoria()
                        , multimediaVideo.getProvider(), multimediaVideo.getTitle(), section, subsection, cmsItem.getLink(), null);
            } else {
                YoutubeCellViewHolder viewHolder = (YoutubeCellViewHolder) YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(mYouTubeView);
                mYouTubeView.addView(viewHolder.itemView);
                ElementYoutube elementYoutube = new ElementYoutube();
                elementYoutube.setVideoId(multimediaVideo.getId());
                onBindViewHolderYoutubeCell(viewHolder, elementYoutube);
            }
        }
    }

    @Override
    public void setYoutubeFullscreen(YouTubePlayer youTubePlayer, boolean fullscreen) {
        mYoutubePlayer = youTubePlayer;
        mYoutubeFullscreen = fullscreen;
        try {
            if (getActivity() != null) {
                // Entering fullscreen saves the requested orientation and lets the sensor rotate
                // the screen; leaving restores the saved value.
                if (mYoutubeFullscreen) {
                    originalOrientation = getActivity().getRequestedOrientation(); // saving the original orientation
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    getActivity().setRequestedOrientation(originalOrientation); // restoring the original orientation
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseYoutubePlayer() {
        mYoutubePlayer = null;
        mYoutubeFullscreen = false;
    }

    @Override
    public boolean isYoutubeFullscreen() {
        return mYoutubePlayer != null && mYoutubeFullscreen;
    }

    @Override
    public boolean closeYoutubeFullscreen() {
        // Returns true when there was a player whose fullscreen could be turned off, and false
        // otherwise.
        if (mYoutubePlayer != null) {
            mYoutubePlayer.setFullscreen(false);
            return true;
        }
        return false;
    }

    private String getMultimediaTypes() {
        String multimediatype = null;
        boolean video = false;
        boolean imagen = false;
        // Inspects every cell: images and YouTube elements mark images, videos, YouTube and
        // MediaPro elements mark videos, so a YouTube element marks both.
        for (CMSCell item : getCellsList()) { // Imagenes y videos intercalados
            if (item instanceof MultimediaImage || (item instanceof ElementYoutube))
                imagen = true;
            if (item instanceof MultimediaVideo || (item instanceof ElementYoutube) || (item instanceof ElementMediaPro)) {
                video = true;
                // A MediaPro video watched by a subscriber also sets isMediaProNoticiaAndPremium.
                if (item instanceof ElementMediaPro) {
                    PurchaseManager purchaseManager = PurchaseManager.get(requireActivity());
                    if (purchaseManager.isSubscribed())
                        isMediaProNoticiaAndPremium = true;
                }
            }
            if (item instanceof Sumario) {
                Sumario sumario = (Sumario) item;
                Multimedia multimedia = null;
                // Summary cells count through their linked multimedia, resolved by id.
                if (!TextUtils.isEmpty(sumario.getIdMultimedia())) {
                    multimedia = getNoticiaItem().getMultimedia().get(sumario.getIdMultimedia());
                }
                if (multimedia != null) {
                    if (multimedia instanceof MultimediaImage)
                        imagen = true;
                    else if (multimedia instanceof MultimediaVideo) {
                        video = true;
                    }
                }
            }
        }
        // The principal media list also counts: a principal video marks videos, a principal image
        // marks images.
        if (getNoticiaItem().getFirstVideoPrincipal() != null) {// Lista de elementos principales (array multimediaList)
            video = true;
        }
        if (getNoticiaItem().getFirstImagePrincipal() != null)
            imagen = true;
        // Result is "imagenes|videos", "imagenes", "videos", or null when the article has no
        // media.
        if (imagen && video)
            multimediatype = "imagenes|videos";
        else if (imagen) multimediatype = "imagenes";
        else if (video) multimediatype = "videos";

        return multimediatype;
    }

    @Override
    protected void onNoticiaVideoClick(String section, MultimediaVideo multimediaVideo, FrameLayout videoLayout, View videoImageView) {
        FragmentActivity activity = getActivity();
        if (activity != null && cmsItem instanceof NoticiaItem) {
            String seccion = null;
            String subseccion = null;
            // Splits the section id into section and subsection as in the YouTube binding, then
            // launches the video screen with the article's link, sponsorship and type.
            if (!TextUtils.isEmpty(getNoticiaItem().getSectionId())) {
                String[] array = getNoticiaItem().getSectionId().split("/");
                seccion = array.length > 0 ? array[0] : null;
                subseccion = array.length > 1 ? array[1] : null;
            }
            // The first-time flag is cleared before leaving for the video screen.
            setIsFirstTime(false);
            Utils.launchVideoActivity(activity, multimediaVideo, seccion, subseccion, cmsItem.getLink(), getNoticiaItem().getSectionId(), cmsItem.getPatrocinio(), cmsItem.getType());
            checkFirebaseAnalytic();
        }
    }

    @Override
    public void onNoticiaImageClick(View view, MultimediaImage multimediaImage) {
        if (mOnNoticiaDetailListener != null)
            mOnNoticiaDetailListener.onNoticiaImageClick(view, multimediaImage);
    }

    @Override
    protected int getTopPaddingResource() {
        // Articles tied to a sports event get the chronicle top padding; others keep the
        // superclass padding.
        return cmsItem == null || TextUtils.isEmpty(cmsItem.getIdApiSportEvent()) ? super.getTopPaddingResource() : R.dimen.cronica_top_padding;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle action button
        if (item.getItemId() == R.id.action_fav && fragmentActive) {
            addToFavs();
        }
        return super.onOptionsItemSelected(item);
    }

    private void addToFavs() {
        if (getContext() != null && isAdded() && getNoticiaItem() != null && getNoticiaItem().getLink() != null) {
            // Live-item links use the live API URL, others their JSON form; the downloaded JSON is
            // passed to the listener together with the article.
            String url = Utils.isCMSDirectoUrl(cmsItem.getLink()) ? Utils.getCMSDirectoAPIUrl(getContext(), cmsItem.getLink()) : Utils.htmlToJsonNoticia(getContext(), cmsItem.getLink());
            VolleyConnection.Companion.getInstance(getContext()).
                    createGetRequest(url, true, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String response) {
                            if (isAdded() && mOnNoticiaDetailListener != null) {
                                mOnNoticiaDetailListener.onNoticiaFavClick(getNoticiaItem(), response);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // Failures are tracked only when the server sent a response, with its
                            // status code.
                            if (error.networkResponse != null)
                                StatsTracker.trackFallaFichero(getContext(), "detalle noticia", url, error.networkResponse.statusCode);
                        }
                    });
        }
    }

    @Override
    public void onSubtituloClick(String s) {
        // Subtitle taps reuse the related-link routing with an empty title.
        onAditionalItemClickListener(getView(), "", s);
    }

    @Override
    public void onSumarioTitleClick(String s) {
        if (getActivity() != null) {
            Utils.openOnChromeCustomTab(getActivity(), s);
        }
    }

    @Override
    protected String getRulesJson(boolean atomos) {
        return getContext() != null ? UEApplication.getNoticeJsonRules(getContext(), atomos) : null;
    }

    // Created on first use from the current root view and then reused.
    protected IStickyManager getStickyManager() {
        if (mStickyManager == null)
            mStickyManager = StickyManager.newInstance(getView());
        return mStickyManager;
    }

    @Override
    public void onPlayerMainLinkClicked(String typeCardSnippet, String playerName, String teamName, String url) {
        // Records the player card click by snippet type with target "jugador", then opens the URL;
        // the other card handlers follow the same pattern with "ver_mas" or "equipo".
        if (TextUtils.equals("simple", typeCardSnippet)) {
            StatsTracker.trackCardClickSimple(getContext(), "jugador", playerName, teamName, getTrackParams());
        } else if (TextUtils.equals("detail", typeCardSnippet)) {
            StatsTracker.trackCardClickDetail(getContext(), "jugador", playerName, teamName, getTrackParams());
        } else if (TextUtils.equals("complete", typeCardSnippet)) {
            StatsTracker.trackCardClickComplete(getContext(), "jugador", playerName, teamName, getTrackParams());
        }
        Utils.openFromUrl(getActivity(), url, getView());
    }

    @Override
    public void onPlayerStatsLinkClicked(String typeCardSnippet, String playerName, String teamName, String url) {
        if (TextUtils.equals("simple", typeCardSnippet)) {
            StatsTracker.trackCardClickSimple(getContext(), "ver_mas", playerName, teamName, getTrackParams());
        } else if (TextUtils.equals("detail", typeCardSnippet)) {
            StatsTracker.trackCardClickDetail(getContext(), "ver_mas", playerName, teamName, getTrackParams());
        } else if (TextUtils.equals("complete", typeCardSnippet)) {
            StatsTracker.trackCardClickComplete(getContext(), "ver_mas", playerName, teamName, getTrackParams());
        }
        Utils.openFromUrl(getActivity(), url, getView());
    }

    @Override
    public void onCompetitorMainLinkClicked(String typeCardSnippet, String competitorName, String teamName, String competitorUrl) {
        if (TextUtils.equals("simple", typeCardSnippet)) {
            StatsTracker.trackCardClickSimple(getContext(), "equipo", competitorName, teamName, getTrackParams());
        } else if (TextUtils.equals("detail", typeCardSnippet)) {
            StatsTracker.trackCardClickDetail(getContext(), "equipo", competitorName, teamName, getTrackParams());
        } else if (TextUtils.equals("complete", typeCardSnippet)) {
            StatsTracker.trackCardClickComplete(getContext(), "equipo", competitorName, teamName, getTrackParams());
        }
        Utils.openFromUrl(getActivity(), competitorUrl, getView());
    }

    @Override
    public void onCompetitorStatsLinkLinkClicked(String typeCardSnippet, String teamName, String competitorUrl) {
        if (TextUtils.equals("simple", typeCardSnippet)) {
            StatsTracker.trackCardClickSimple(getContext(), "ver_mas", teamName, getTrackParams());
        } else if (TextUtils.equals("detail", typeCardSnippet)) {
            StatsTracker.trackCardClickDetail(getContext(), "ver_mas", teamName, getTrackParams());
        } else if (TextUtils.equals("complete", typeCardSnippet)) {
            StatsTracker.trackCardClickComplete(getContext(), "ver_mas", teamName, getTrackParams());
        }
        Utils.openFromUrl(getActivity(), competitorUrl, getView());
    }

    HashMap<String, Object> mTrackParams;

    // Tracking parameters are built once and cached; with no context nothing is built and null is
    // returned, so a later call tries again.
    private HashMap<String, Object> getTrackParams() {
        if (mTrackParams != null) return mTrackParams;
        String[] sections = getAnaliticaSections();
        String firmas = getAnaliticaFirmas();
        String multimedia = getMultimediaTypes();
        String tags = getAnaliticaTags();
        String overrideFrom = !TextUtils.isEmpty(mFrom) ? getAnaliticaFrom(mFrom) : null;
        String noticiaOrigen = null;
        String noticiaOrigenDetalle = null;
        boolean isSignWallType;
        boolean isUsuarioLogado = false;
        if (getContext() != null) {
            if (mPagerDirection == DETAIL_PAGER_DIRECTION_LEFT) {
                noticiaOrigen = "swipe";
                noticiaOrigenDetalle = "sw-left";
            } else if (mPagerDirection == DETAIL_PAGER_DIRECTION_RIGHT) {
                noticiaOrigen = "swipe";
                noticiaOrigenDetalle = "sw-right";
            } else if (mPagerDirection == DETAIL_PAGER_NO_DIRECTION) {
                noticiaOrigen = "origen";
            }
            // As in sendAnalytic, a logged-out reader on a signwall article also stores bylines
            // and id in StatsTracker's static fields.
            isSignWallType = Utils.isSignWallType(getContext(), cmsItem.getAccessType());
            isUsuarioLogado = UERegistroManager.getInstance().isUsuarioLogado(getContext());
            if (isSignWallType && !isUsuarioLogado) {
                StatsTracker.beSignwallJournalistConversion = firmas;
                StatsTracker.beSignwallNewsIDconversion = getNoticiaItem().getId();
            }
            List<String> iabTaxonomies = null;
            if (getNoticiaItem().getIabTaxonomies() != null) {
                iabTaxonomies = getNoticiaItem().getIabTaxonomies();
            }
            String taxonomies = iabTaxonomies != null ? TextUtils.join(",", iabTaxonomies) : null;
            mTrackParams = UETrackingManager.getInstance().getFirebaseTracker().createTrackParams(getContext()
                    , Utils.getAppVersionName(getContext())
                    , sections
                    , getNoticiaItem().getId()
                    , Utils.cleanText(getNoticiaItem().getTitulo())
                    , Utils.cleanText(tags)
                    , multimedia
                    , getContentType()
                    , getNoticiaItem().getModel()
                    , noticiaOrigen
                    , noticiaOrigenDetalle
                    , overrideFrom
                    , Utils.cleanText(firmas)
                    , taxonomies
                    , false
            );
        }
        return mTrackParams;
    }

    protected String getContentType() {
        return isCronica ? "directos" : "noticia";
    }

    private void checkAdditionalData() {
        // For a logged-in reader on a signwall article, pending extra registration data for portal
        // "2" is checked; if there is any, the registration screen opens with request code 1000.
        if (UERegistroManager.getInstance().isUsuarioLogado(getContext())) {
            if (Utils.isSignWallType(getContext(), cmsItem.getAccessType())) {
                UERegistroManager.getInstance().comprobarDatosAdicionalesPendientes(getContext(), "2", datosAdicionales -> {
                    if (!TextUtils.isEmpty(datosAdicionales)) {
                        Intent intent = new Intent(getActivity(), RegistroActivity.class);
                        intent.putExtra("extra_registro_codigo_portal", "2");
                        intent.putExtra("datosAdicionales", datosAdicionales);
                        startActivityForResult(intent, 1000);
                    }
                });
            }
        }
    }

    @Override
    public boolean isViewVisible(View view) {
        return super.isViewVisible(view);
    }

    public interface OnCronicaLoadedListener {
        void onCronicaLoaded();
    }

    // Implemented by a parent fragment or the host activity (found in onAttach) to handle
    // favourites, image taps and the favourites snackbar.
    public interface OnNoticiaDetailListener {
        void onNoticiaFavClick(CMSItem cmsItem, String url);

        void onNoticiaImageClick(View view, MultimediaImage multimediaImage);

        void onNoticiaShowFavSnackBar(View view);
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_marca_noticia_detail;
    }

    @Override
    protected int getLastPositionToPreload() {
        // Preload limit handed to the superclass.
        return 2;
    }

    @Override
    protected boolean cargarImagenPrincipal(Multimedia multimedia) {
        return true;
    }
}
