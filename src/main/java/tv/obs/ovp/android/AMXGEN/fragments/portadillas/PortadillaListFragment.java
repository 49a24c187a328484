/*
 * Shows a refreshable list of CMS items with ad slots mixed in, as a subclass of UECMSListFragment
 * that supplies parsing, view holders, layouts, ad handling and analytics through overrides. The
 * static factories pack a MenuItem, a content type and an optional team ad id into the fragment
 * arguments. onCreate reads those arguments and numbers the header view types, which are then
 * given to the first list item only. Ad slots come from AdHelper, keyed by the menu id and ad
 * model; their positions are trimmed to the list length, and each slot loads either a native ad or
 * a banner and is hidden if loading fails. onPause stores a timestamp so that a resume more than
 * fifteen minutes later reloads the content.
 */
package tv.obs.ovp.android.AMXGEN.fragments.portadillas;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecoreeditorial.datatype.cmslist.BlankElement;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.AlbumViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.fragments.TabsFragment;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.configuration.Configuration;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.Competidor;
import tv.obs.ovp.android.AMXGEN.datatypes.portadilla.MarcaAlbumItem;
import tv.obs.ovp.android.AMXGEN.datatypes.portadilla.MarcaNoticiaItem;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.AlbumItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.DirectoItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.NoticiaItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.OpinionItemViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.portadillas.PortadillasParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.DividerItemDecorationWithPadding;

/**
 * List fragment whose ad slot type is UEAdItem; the header view type ids are static, so every
 * instance shares them and each onCreate rewrites them.
 */
public class PortadillaListFragment extends UECMSListFragment<UEAdItem> {

    /**
     * Wall-clock millis taken in onPause; 0 before the first pause and -1 after each resume, so
     * only a resume that follows a pause can trigger a reload.
     */
    protected long backgroundTime;
    /**
     * Optional error panel found in the inflated layout; it stays null when the layout has no
     * portadilla_error view, and every use checks for that.
     */
    protected View   mViewError;
    private   String mContentType;

    public static final String ARG_CONTENT_TYPE    = "ARG_CONTENT_TYPE";
    public static final String ARG_ID_PUBLI_MY_TEAM = "ARG_ID_PUBLI_MY_TEAM";

    /**
     * Background time after which onResume reloads; 15 minutes is 15 * 60 * 1000 = 900000 ms.
     */
    public static final Integer MINUTES_TO_RELOAD = 15;

    /**
     * Header type ids, assigned in onCreate from the parent's view type count, so they start just
     * past the parent's own ids.
     */
    public static int TYPE_HEADER_NOTICIA;
    public static int TYPE_HEADER_OPINION;
    public static int TYPE_HEADER_ALBUM;
    public static int TYPE_HEADER_CRONICA;
    //Id de publi del mi equipo
    private String mMyTeamIdPubli;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PortadillaListFragment() {
    }

    /**
     * Builds a non-swipeable MenuItem with an empty tag and no content type or team ad id, then
     * passes it to the two-argument factory.
     */
    public static PortadillaListFragment newInstance(String id, String name, String urlWebRaiz, String contentUrl,
                                                     String publi_screen, String adModel, boolean forceLoad) {
        MenuItem item = new MenuItem("", 15, publi_screen, -1, -1, -1, null, id, name,
                adModel, "", urlWebRaiz, contentUrl, "", false);
        return newInstance(item, forceLoad);
    }

    public static PortadillaListFragment newInstance(String id, String name, String urlWebRaiz, String contentUrl,
                                                     String publi_screen, boolean isSwipeable, String adModel, String contentType, boolean forceLoad) {
        // Swipeable items carry the tag "tabs"; others keep the empty tag.
        String tag = "";
        if (isSwipeable) {
            tag = "tabs";
        }
        MenuItem item = new MenuItem(tag, 15, publi_screen, -1, -1, -1, null, id, name,
                adModel, "", urlWebRaiz, contentUrl, "", isSwipeable);
        return newInstance(item, contentType, forceLoad);
    }

    /**
     * Takes the team's news URL, web URL and ad id from the Competidor; a null competitor gives
     * empty strings for all three, not a failure.
     */
    public static PortadillaListFragment newInstance(String id, String name, Competidor competidor,
                                                     String tituloPublicidad, boolean isSwipeable,
                                                     String adModel, String contentType, boolean forceLoad) {
        String tag = "";
        if (isSwipeable) {
            tag = "tabs";
        }

        String noticiasUrl = competidor != null ? competidor.getNoticiasUrl() : "";
        String idPublicidad = competidor != null ? competidor.getIdPubli() : "";
        String urlWeb = competidor != null ? competidor.getUrlWeb() : "";


        MenuItem item = new MenuItem(tag, 15, tituloPublicidad, -1, -1, -1, null, id, name,
                adModel, "", urlWeb, noticiasUrl, "", isSwipeable);
        return newInstance(item, contentType, idPublicidad, forceLoad);
    }

    /**
     * @param item {@link MenuItem} menu item associate with fragment
     * @return A new instance of fragment PortadillaListFragment.
     */
    public static PortadillaListFragment newInstance(MenuItem item, boolean forceLoad) {
        // Stores only the menu item and the auto-load flag; ARG_CONTENT_TYPE and
        // ARG_ID_PUBLI_MY_TEAM stay absent, so onCreate reads null for both.
        PortadillaListFragment fragment = new PortadillaListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", item);
        args.putBoolean("arg_auto_load", forceLoad);
        fragment.setArguments(args);
        return fragment;
    }

    public static PortadillaListFragment newInstance(MenuItem item, String contentType, boolean forceLoad) {
        PortadillaListFragment fragment = new PortadillaListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", item);
        args.putString(ARG_CONTENT_TYPE, contentType);
        args.putBoolean("arg_auto_load", forceLoad);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full factory: the team ad id is also stored here, and onSaveInstanceState keeps it across
     * recreation.
     */
    public static PortadillaListFragment newInstance(MenuItem item, String contentType,String publiIdMyTeam, boolean forceLoad) {
        PortadillaListFragment fragment = new PortadillaListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", item);
        args.putString(ARG_CONTENT_TYPE, contentType);
        args.putString(ARG_ID_PUBLI_MY_TEAM, publiIdMyTeam);
        args.putBoolean("arg_auto_load", forceLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Header view types are numbered after the parent's view types
        TYPE_HEADER_NOTICIA = super.getViewTypeCount();
        // The four header types are consecutive: if the parent reports N types, the ids are N,
        // N+1, N+2 and N+3, all within the seven extra slots that getViewTypeCount reserves.
        TYPE_HEADER_OPINION = TYPE_HEADER_NOTICIA + 1;
        TYPE_HEADER_ALBUM = TYPE_HEADER_NOTICIA + 2;
        TYPE_HEADER_CRONICA = TYPE_HEADER_NOTICIA + 3;

        // Content type and team ad id come from the arguments; either is null when the factory
        // used did not store it.
        if (getArguments() != null) {
            mContentType = getArguments().getString(ARG_CONTENT_TYPE);
            mMyTeamIdPubli = getArguments().getString(ARG_ID_PUBLI_MY_TEAM);
        }

        // A saved state replaces the team ad id taken from the arguments, and a null saved value
        // replaces it too; the content type is read only from the arguments.
        if (savedInstanceState != null) {
            mMyTeamIdPubli =savedInstanceState.getString(ARG_ID_PUBLI_MY_TEAM);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Elapsed time is compared against MINUTES_TO_RELOAD: paused at T and resumed at T + 16
        // minutes gives 960000 ms, above 900000, so the list is refreshed; a resume after 10
        // minutes is not.
        Calendar cal = Calendar.getInstance();
        long forgroundTime = cal.getTimeInMillis();
        if (backgroundTime > 0 && forgroundTime - backgroundTime > MINUTES_TO_RELOAD * 60 * 1000) {
            refreshDataChildren();
        }
        // Resetting to -1 stops a later resume without a pause in between from comparing against
        // an old timestamp.
        backgroundTime = -1;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Records when the fragment went to the background; onResume reads this value.
        Calendar cal = Calendar.getInstance();
        backgroundTime = cal.getTimeInMillis();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The parent inflates the layout; this override only looks up the error panel and adjusts
        // the action bar.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            mViewError = view.findViewById(R.id.portadilla_error);
        }
        // Inside a TabsFragment the action bar shadow is removed; ActionBar.setElevation needs API
        // 21, hence the version check. The instanceof test alone already rules out a null parent.
        if (getParentFragment() != null && getParentFragment() instanceof TabsFragment) {
            if (getActionBar() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Estamos en LOLLIPOP y superior
                    getActionBar().setElevation(0);
                }
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error panel starts hidden and is shown only by showErrorView.
        if (mViewError != null)
            mViewError.setVisibility(View.GONE);

        // The pull-to-refresh spinner is coloured white when the parent provides a refresh
        // container.
        if (refreshContainer != null)
            refreshContainer.setColorSchemeResources(R.color.white);

        // Tapping the error text retries by calling onRefresh, the same path as a pull-to-refresh.
        TextView textErrorView = (TextView) view.findViewById(R.id.ue_cms_item_error_text);
        if (textErrorView != null) {
            textErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the team ad id so that onCreate can restore it after recreation; it must be
        // written before the parent saves its own state.
        outState.putString(ARG_ID_PUBLI_MY_TEAM, mMyTeamIdPubli);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refreshDataChildren(Bundle bundle) {
        // The bundle is ignored; every child refresh request becomes a plain onRefresh.
        onRefresh();
    }

    @Override
    protected boolean hasToPreload(UEAdItem uePreLoadRemove) {
        // Whether an ad slot is preloaded depends only on the ad item's own preload flag.
        return uePreLoadRemove.isPreload();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecorator() {
        // Divider uses the gray_2 colour, a height of 1 and horizontal padding from
        // item_horizontal_padding; it needs a non-null context.
        return new DividerItemDecorationWithPadding(getContext(), 1, getColorDividerResource(), getDividerHeight(), (int) getContext().getResources().getDimension(R.dimen.item_horizontal_padding));
    }

    @Override
    protected int getProgressBackgroundColor() {
        return super.getProgressBackgroundColor();
    }

    @Override
    protected int getColorSchemeResources() {
        return super.getColorSchemeResources();
    }

    @Override
    protected void showErrorView() {
        // Shows the parent's error state and also reveals this fragment's own error panel when the
        // layout has one.
        super.showErrorView();
        if (mViewError != null)
            mViewError.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getViewTypeCount() {
        // Reserves seven view type ids beyond the parent's; the four header types use the first
        // four of them.
        return super.getViewTypeCount() + 7;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSItem item, int position) {
        // Only the item equal to the list's first element gets a header type. An AlbumItem gets
        // the album header; a NoticiaItem with type "opinion" gets the opinion header; one with
        // type "cronica" gets the cronica header; any other first item gets the noticia header.
        // For example, a first NoticiaItem of type "cronica" gives TYPE_HEADER_CRONICA.
        if (getCMSList() != null && item.equals(getCMSList().get(0))) {
            if (item instanceof AlbumItem)
                return TYPE_HEADER_ALBUM;
            else if (item instanceof NoticiaItem && TextUtils.equals(item.getType(), "opinion"))
                return TYPE_HEADER_OPINION;
            else if (item instanceof NoticiaItem && TextUtils.equals(item.getType(), "cronica"))
                return TYPE_HEADER_CRONICA;
            else
                return TYPE_HEADER_NOTICIA;
        }
        // Items after the first keep the parent's type choice.
        return super.getItemViewTypeCustomization(item, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        // Header types map to this app's holders; the cronica header uses the directo holder, as
        // does the raw type 3, while the raw type 1 uses the noticia holder. Any other type falls
        // back to the parent.
        if (viewType == TYPE_HEADER_NOTICIA) {
            return onCreateViewHolderNoticiaItem(parent, viewType);
        } else if (viewType == TYPE_HEADER_OPINION) {
            return onCreateViewHolderOpinionItem(parent, viewType);
        } else if (viewType == TYPE_HEADER_ALBUM) {
            return onCreateViewHolderAlbumItem(parent, viewType);
        } else if (viewType == TYPE_HEADER_CRONICA) {
            return onCreateViewHolderDirectoItem(parent, viewType);
        } else if (viewType == 3){
            return onCreateViewHolderDirectoItem(parent,viewType);
        } else if (viewType == 1){
            return onCreateViewHolderNoticiaItem(parent, viewType);
        } else
            return super.onCreateViewHolderItem(parent, viewType);
    }

    @Override
    protected boolean isCMSItemSoportado(CMSItem cmsItem) {
        // An item counts as supported only if it is a MarcaAlbumItem or MarcaNoticiaItem whose own
        // isSoportado flag is true; any other CMSItem subtype is rejected.
        return cmsItem instanceof MarcaAlbumItem && ((MarcaAlbumItem) cmsItem).isSoportado() ||
                cmsItem instanceof MarcaNoticiaItem && ((MarcaNoticiaItem) cmsItem).isSoportado();
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSItem item) {
        super.onBindViewHolderItem(holder, position, item);
    }

    @Override
    protected void onCMSItemSelected(int position, View view) {
        // The clicked view carries the menu item as its tag before the parent handles the
        // selection.
        view.setTag(menuItem);
        // Any exception thrown during selection is printed and swallowed, so a failed navigation
        // does not crash the list.
        try {
            super.onCMSItemSelected(position, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String addCustomParamsToURL(String url) {
        // Only URLs that Utils recognises get the app id; all others go through the parent
        // unchanged.
        if (Utils.isUrlFromUE(url)) {
            String advertisingId = Utils.getAdvertisingId();
            String urlReturn;
            // Chooses the separator by whether the URL already has a query: "list.json" becomes
            // "list.json?_appid=<md5>", while "list.json?page=2" becomes
            // "list.json?page=2&_appid=<md5>". Extra parameters from Configuration follow after an
            // ampersand, but only when they are non-empty.
            if (url.split("\\?").length > 1) {
                urlReturn = url + "&_appid=" + Utils.md5(advertisingId) + (!TextUtils.isEmpty(Configuration.getInstance().getParametrosUrlWeb()) ? "&" + Configuration.getInstance().getParametrosUrlWeb() : "");
            } else {
                urlReturn = url + "?_appid=" + Utils.md5(advertisingId) + (!TextUtils.isEmpty(Configuration.getInstance().getParametrosUrlWeb()) ? "&" + Configuration.getInstance().getParametrosUrlWeb() : "");
            }
            return urlReturn;
        }
        return super.addCustomParamsToURL(url);
    }

    @Override
    protected CMSList parseItem(String jsonItem, UECMSParser.TypeService typeService, String urlBase) {
        CMSList cmsList = null;
        // Empty or null JSON gives a null list without calling the parser.
        if (TextUtils.isEmpty(jsonItem)) {
            return cmsList;
        }
        // Single-item responses go through the same list parser as pages, without a page number or
        // previous page.
        return PortadillasParser.getInstance(typeService).parseList(jsonItem, isRedireccionAllowed(), urlBase);
    }

    @Override
    protected CMSList parseList(String json, UECMSParser.TypeService typeService, String urlBase, int actualPage, CMSList previousPage) {
        // The page number and previous page are passed on to the parser, which is chosen by the
        // service type.
        return PortadillasParser.getInstance(typeService).parseList(json, isRedireccionAllowed(), actualPage, urlBase, previousPage);
    }

    @Override
    protected void sendMessage(Exception ex) {
        // Exceptions are reported to Crashlytics only once Fabric is initialised; otherwise they
        // are dropped.
        if (Fabric.isInitialized()) {
            Crashlytics.logException(ex);
        }
    }

    @Override
    protected NoticiaViewHolder onCreateViewHolderNoticiaItem(ViewGroup parent, int viewType) {
        // Noticia holders come from this app's NoticiaItemViewHolder; the false flag is passed
        // unchanged to its factory.
        return NoticiaItemViewHolder.onCreate(parent, viewType, false);
    }

    @Override
    protected void onBindViewHolderNoticiaItem(NoticiaViewHolder holder, int position, CMSItem item, UECMSListInteractionListener listener) {
        // Binds with null as the third argument; the listener is passed through for click
        // handling.
        holder.onBind(position, item, null, listener);
    }

    /**
     * Not an override: used for the cronica header and the raw view type 3 in
     * onCreateViewHolderItem.
     */
    protected DirectoItemViewHolder onCreateViewHolderDirectoItem(ViewGroup parent, int viewType) {
        return DirectoItemViewHolder.onCreate(parent, viewType);
    }

    @Override
    protected OpinionViewHolder onCreateViewHolderOpinionItem(ViewGroup parent, int viewType) {
        return OpinionItemViewHolder.onCreate(parent, viewType, false);
    }

    @Override
    protected void onBindViewHolderOpinionItem(OpinionViewHolder holder, int position, CMSItem item, UECMSListInteractionListener listener) {
        holder.onBind(position, item, null, listener);
    }

    @Override
    protected AlbumViewHolder onCreateViewHolderAlbumItem(ViewGroup parent, int viewType) {
        return AlbumItemViewHolder.onCreate(parent, viewType, false);
    }

    @Override
    protected void onBindViewHolderAlbumItem(AlbumViewHolder holder, int position, CMSItem item, UECMSListInteractionListener listener) {
        holder.onBind(position, item, null, listener);
    }

    /**
     * Requests full-screen ads for this menu item's id and ad model, using a fixed default URL
     * when the item has no web URL; with a null menu item nothing is requested.
     */
    private void showFullScreenAds() {
        if (menuItem != null) {
            String tag = menuItem.getId();
            String model = menuItem.getAdModel();
            AdHelper.getInstance().requestFullScreenAds(getActivity(), tag, model, !TextUtils.isEmpty(menuItem.getUrlWeb()) ? menuItem.getUrlWeb() : "http://www.news-portal.example");
        }
    }

    @Override
    public void sendAnalytics() {
        // The parent's analytics run first; the full-screen ad request and the Omniture call
        // follow only while the fragment is attached to an activity.
        super.sendAnalytics();
        if (getActivity() != null) {
            showFullScreenAds();
            String[] analiticaTags = Utils.getAnaliticaTags(menuItem);
            // Tracking is skipped when no analytics tags are derived from the menu item or when no
            // Omniture tracker is registered; the content type from the arguments is one of the
            // tracked values.
            if (analiticaTags != null) {
                UETrackingManager manager = UETrackingManager.getInstance();
                UEOmnitureTracker tracker = manager.getOmnitureTracker();
                if (tracker != null) {
                    tracker.trackData(tracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()),
                            Utils.getAppVersionName(getContext()), analiticaTags, menuItem.getId(),
                            null, null, null, mContentType, null,
                            null, null, null, null, false, true));
                }
            }
        }
    }
// ------------------------ DFP Management ------------------------


    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        // Needs a non-null menuItem. The slot list is fetched once and cached in mListHuecos; it
        // is fetched again only while the cache is null or empty.
        String tag = menuItem.getId();
        String model = menuItem.getAdModel();
        if (mListHuecos == null || mListHuecos.size() == 0) {
            mListHuecos = AdHelper.getInstance().getAdsListByModel(tag, model, menuItem.getUrlWeb());
        }
        return mListHuecos;
    }

    @Override
    protected Integer[] getHuecosPositions() {

        String tag = menuItem.getId();
        String model = menuItem.getAdModel();
        // Positions from AdHelper are changed in place in the returned array, and -1 marks a slot
        // that is not shown.
        Integer[] adsPositionsByModel = AdHelper.getInstance().getAdsPositionsByModel(tag, model);
        List<UEAdItem> list = getHuecosList();
        int hidden = 0;
        if (adsPositionsByModel != null) {
            int cont_pos = adsPositionsByModel.length;
            int itemCount = getCMSList().size();
            // A trailing BlankElement is not counted as content when checking whether a position
            // fits.
            if (itemCount > 0 && getCMSList().get(itemCount - 1) instanceof BlankElement)
                itemCount--;

            // hidden counts the slots already handled, so each later position may go one further
            // past the content. Example: positions [-1, 3, 8], first ad id "banner", 5 items: slot
            // 0 becomes 0 and hidden becomes 1; 3 is not above 5 + 1, so it stays and hidden
            // becomes 2; 8 is above 5 + 2, so it becomes -1. The result is [0, 3, -1].
            for (int i = 0; i < cont_pos; i++) {
                if (adsPositionsByModel[i] != -1) {
                    if (adsPositionsByModel[i] > itemCount + hidden) {
                        adsPositionsByModel[i] = -1;
                    } else {
                        hidden++;
                    }
                } else {
                    // A disabled first slot is turned into position 0 when the first ad item has
                    // the id "banner"; any disabled slot still counts toward hidden.
                    if (i == 0 && list != null && TextUtils.equals(list.get(i).getId(), "banner")) {
                        adsPositionsByModel[i] = 0;
                    }
                    hidden++;
                }
            }
        }

        return adsPositionsByModel;
    }

    @Override
    public void pauseHueco(View viewHueco) {
        // Only slots that contain a bannerview are paused; native slots are left as they are.
        UEBannerView bannerView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
        if (bannerView != null)
            bannerView.pause();
    }

    @Override
    public void resumeHueco(View viewHueco) {
        // Mirrors pauseHueco: only slots with a bannerview are resumed.
        UEBannerView bannerView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
        if (bannerView != null)
            bannerView.resume();
    }

    @Override
    protected View getHuecoView(int position, UEAdItem model, ViewGroup parent) {
        // The ids native_content, native_appinstall and native get the native container; any other
        // id gets the banner layout. startLoadHueco makes the same split, so a slot's view and its
        // loader always match.
        if (model.getId().equals("native_content") || model.getId().equals("native_appinstall") || model.getId().equals("native")) {
            return getNativeHuecoView(parent);
        } else {
            return getDefaultHuecoView(parent);
        }
    }

    @Override
    protected void startLoadHueco(View viewHueco, UEAdItem ueAdItem) {
        super.startLoadHueco(viewHueco, ueAdItem);
        // The ad id picks the loader; native slots must be ViewGroups, because their contents are
        // replaced when the ad arrives.
        if (ueAdItem.getId().equals("native_content") || ueAdItem.getId().equals("native_appinstall") || ueAdItem.getId().equals("native")) {
            startLoadNativeHueco((ViewGroup) viewHueco, ueAdItem);
        } else {
            startLoadDefaultHueco(viewHueco, ueAdItem);
        }
    }

    private void startLoadNativeHueco(final ViewGroup viewHueco, final UEAdItem ueAdItem) {
        // The callbacks may arrive after the fragment has left its activity, so each one that
        // inflates a view first checks getActivity().
        AdHelper.getInstance().showNativeAds(getActivity(), ueAdItem, new UEDFPHelper.OnFacebookNativeDFPViewListener() {
            @Override
            public void onFacebookNativeViewContentAdLoaded(Ad ad, UEAdItem adItemRequest) {
                if (PortadillaListFragment.this.getActivity() != null) {
                    // Clears the slot before adding the Facebook native layout, so a repeated load
                    // does not stack views.
                    viewHueco.removeAllViews();
                    int layout = R.layout.facebook_native;
                    ViewGroup view = (ViewGroup) View.inflate(PortadillaListFragment.this.getActivity(), layout, null);
                    viewHueco.addView(view);
                    AdHelper.getInstance().fillFacebookNativeView(getActivity(), ad, view, false);
                }
            }

            @Override
            public void onNativeViewContentAdLoaded(NativeContentAd nativeContentAd, UEAdItem adItemRequest) {
            }

            @Override
            public void onNativeViewAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd, UEAdItem adItemRequest) {

            }

            @Override
            public void onNativeViewUnifiedAdLoaded(UnifiedNativeAd unifiedNativeAd, UEAdItem adItemRequest) {
                if (PortadillaListFragment.this.getActivity() != null) {

                    viewHueco.removeAllViews();
                    UnifiedNativeAdView adView = null;

                    // The app-install id gets its own unified layout; native_content, native and
                    // any other id share noticia_native_unified_item.
                    switch (adItemRequest.getId()) {
                        case "native_content":
                            adView = (UnifiedNativeAdView) View.inflate(PortadillaListFragment.this.getActivity(), R.layout.noticia_native_unified_item, null);
                            break;
                        case "native_appinstall":
                            adView = (UnifiedNativeAdView) View.inflate(PortadillaListFragment.this.getActivity(), R.layout.noticia_native_unified_appinstall_item, null);
                            break;
                        case "native":
                            adView = (UnifiedNativeAdView) View.inflate(PortadillaListFragment.this.getActivity(), R.layout.noticia_native_unified_item, null);
                            break;
                        default:
                            adView = (UnifiedNativeAdView) View.inflate(PortadillaListFragment.this.getActivity(), R.layout.noticia_native_unified_item, null);
                            break;
                    }

                    // The view is added to the slot before AdHelper fills it with the ad's assets.
                    viewHueco.addView(adView);

                    AdHelper.getInstance().fillNativeUnifiedView(unifiedNativeAd, adView);
                }
                Log.d("UE", String.valueOf(unifiedNativeAd.getCallToAction()));
            }

            @Override
            public void onNativeViewAdFailed(UEAdItem adItemRequest, int i) {
                // A failed native ad hides its slot through the adapter, if one exists.
                Log.d("UE", "native Ad fail " + i);
                if (mAdapter != null)
                    mAdapter.hideHueco(adItemRequest, viewHueco);
            }
        });
    }

    private void startLoadDefaultHueco(View viewHueco, final UEAdItem ueAdItem) {
        super.startLoadHueco(viewHueco, ueAdItem);

        // Banner slots without a bannerview get no ad request at all.
        final UEBannerView bannerView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
        if (bannerView != null) {

            // Amazon ads are used only on API 19 and above, and only when the DFP structure asks
            // for them.
            boolean isAmazonForThisFragment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && UEDFPStructureContainer.getInstance().hasToShowAmazonAds();

            AdHelper.getInstance().showAds(bannerView, ueAdItem, isAmazonForThisFragment, new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    bannerView.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        // A successful load refreshes just the slot's row when its position is
                        // valid and inside the adapter's range; otherwise the whole list is
                        // rebound.
                        if (ueAdItem.getPosition() != -1 && ueAdItem.getPosition() < mAdapter.getItemCount()) {
                            mAdapter.notifyItemChanged(ueAdItem.getPosition());
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int i) {
                    // On failure the banner is hidden and the slot is removed through the adapter;
                    // its position is refreshed when known, otherwise the whole list.
                    bannerView.setVisibility(View.GONE);
                    if (mAdapter != null) {
                        mAdapter.hideHueco(ueAdItem, null);
                        if (ueAdItem.getPosition() != -1) {
                            mAdapter.notifyItemChanged(ueAdItem.getPosition());
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            });
        }
    }

    protected View getDefaultHuecoView(ViewGroup parent) {
        // Needs mAdapter to be set; the banner layout is inflated with the adapter's inflater.
        return mAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, parent, false);
    }

    public View getNativeHuecoView(ViewGroup parent) {
        View viewHueco = null;
        // Returns null when the fragment has no activity, since the inflater is taken from the
        // activity.
        if (getActivity() != null) {
            viewHueco = LayoutInflater.from(getActivity()).inflate(R.layout.native_content_container, parent, false);
        }
        return viewHueco;
    }

    @Override
    protected ViewOutlineProvider createImageOutlineProvider() {
        // Returning null means this class gives the parent no outline provider for images.
        return null;
    }

    @Override
    protected int getColorDividerResource() {
        // Divider colour and height used by getItemDecorator.
        return R.color.gray_2;
    }

    @Override
    protected int getDividerHeight() {
        return 1;
    }

    @Override
    protected int getErrorLayoutResource() {
        // Layout for the error row; its ue_cms_item_error_text view gets the retry click in
        // onViewCreated.
        return R.layout.ue_cms_item_error;
    }

    @Override
    protected int getLayoutToLoad() {
        // Main fragment layout; onCreateView looks up portadilla_error in it.
        return R.layout.fragment_marca_cms_list;
    }

}
