/*
 * Shows the list of posts belonging to one blog, fetching the blog's feed, parsing it off the main
 * thread and handing the result to the list base class, which interleaves ad slots. A load starts
 * in launchCMSTask, which runs again when the screen returns after more than fifteen minutes in
 * the background. Once the parsed list is set, populateCMSList sends the page-view analytics. Ad
 * slot positions are trimmed to the list size, and each slot is inflated and filled as either a
 * native ad or a banner. Sticky ad units are kept out of the list and loaded through a lazily
 * created sticky manager.
 */
package com.telnoto.marca.fragments.blogs;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.blogs.BlogDetailPostActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.datatypes.blogs.BlogItem;
import com.telnoto.marca.datatypes.blogs.PostItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.holders.portadillas.blog.PostItemViewHolder;
import com.telnoto.marca.parser.blogs.posts.PostParser;
import com.telnoto.marca.parserstasks.ParseDataTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.Calendar;
import java.util.List;

/**
 * Fragmento que permite mostrar un listado de posts dentro de un blog
 */

public class PostsFragment extends UECMSListFragment<UEAdItem> {

    /**
     * Ad model name passed to AdHelper so that getHuecosList and getHuecosPositions read the ad
     * configuration for blog post lists.
     */
    private static final String ADMODEL_POSTS_BLOG = "blog";
    protected static final String ARG_BLOG_ITEM = "arg_blog_item";

    /**
     * Blog whose posts are listed, read from the arguments in onCreate; its link is the feed URL,
     * and its authors and title are copied into a post when it is opened.
     */
    private BlogItem blogItem;
    /**
     * Time in milliseconds when the fragment was last paused, or -1 when no pause is pending;
     * onResume compares it against MINUTES_TO_RELOAD.
     */
    protected long backgroundTime;
    private static final Integer MINUTES_TO_RELOAD = 15;
    /**
     * Created on first use by getStickyManager and then reused; always read it through that
     * method.
     */
    private IStickyManager mStickyManager;

    /**
     * Stores the menu item and the blog item in the argument bundle, so they come back with the
     * fragment after it is recreated.
     */
    public static PostsFragment newInstance(MenuItem menuItem, BlogItem blogItem) {
        PostsFragment fragment = new PostsFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        args.putParcelable(ARG_BLOG_ITEM, blogItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            blogItem = getArguments().getParcelable(ARG_BLOG_ITEM);
        }
        // Starts at -1 so that the first onResume never counts as a return from the background.
        backgroundTime = -1;
    }

    @Override
    public void onResume() {
        long current = Calendar.getInstance().getTimeInMillis();
        // The reload happens only after a real pause longer than fifteen minutes (15 * 60 * 1000 =
        // 900000 ms); for example, paused at 0 and resumed at 960000 ms gives 960000 > 900000, so
        // the list is fetched again.
        if (backgroundTime > -1 && (current - backgroundTime) > (MINUTES_TO_RELOAD * 60 * 1000)) {
            refreshDataChildren();
        }
        // Cleared on every resume so a later resume without a pause cannot reuse an old timestamp.
        backgroundTime = -1;
        super.onResume();

    }

    @Override
    public void onPause() {
        backgroundTime = Calendar.getInstance().getTimeInMillis();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the inherited listener reference once the fragment is no longer attached to its
        // activity.
        mListener = null;
    }

    @Override
    public void refreshDataChildren() {
        launchCMSTask();
    }

    @Override
    public void refreshDataChildren(Bundle data) {
        onRefresh();
    }

    @Override
    public void onOpinionClick(int position, View opinionView) {
        // The row view's tag must hold the PostItem for that row; the blog's authors and title are
        // copied into it so the detail screen gets them along with the post.
        PostItem postItem = (PostItem) opinionView.getTag();
        postItem.setFirmas(blogItem.getFirmas());
        postItem.setBlogTitle(blogItem.getTitulo());
        Intent detailPost = new Intent(getActivity(), BlogDetailPostActivity.class);
        detailPost.putExtra("arg_post_item", postItem);

        try {
            startActivity(detailPost);
        } catch (Exception e) {
            e.printStackTrace();
            StatsTracker.trackExceptionError(getContext(), "PostsFragment",
                    getClass().getSimpleName(), "onOpinionClick() " + "called with: " +
                    "postId = [" + postItem.getId() + "]");
        }
    }

    @Override
    protected int getProgressBackgroundColor() {
        return super.getProgressBackgroundColor();
    }

    @Override
    protected void populateCMSList() {
        super.populateCMSList();
        // Runs after every successful load, so each fetch of the list sends one page view.
        analiticaStart();
    }

    protected void analiticaStart() {
        // Without an activity nothing is tracked, because the page view needs it as context.
        if (getActivity() != null) {
            UEAnalyticInterface mAnalyticInterface = UECoreManager.Companion.getInstance()
                    .getAnalyticInterface();
            if (mAnalyticInterface != null && blogItem != null) {
                mAnalyticInterface.trackGfkImpression(blogItem.getSectionId());
            }

            // el blog puede tener varias firmas asociadas, por lo que las tenemos que concatenar
            StringBuilder authors = new StringBuilder();
            // Builds a comma-joined author list; for authors "A" and "B" the loop yields "A,B,"
            // and the trailing comma is cut below, giving "A,B". With no authors the text is empty
            // and becomes null.
            for (int i = 0; blogItem.getFirmas() != null && i < blogItem.getFirmas().size(); i++) {
                authors.append(((FirmaItem) blogItem.getFirmas().get(i)).getName() + ",");
            }
            String authorsText = authors.toString();
            if (!TextUtils.isEmpty(authorsText)) {
                authorsText = authorsText.substring(0, authorsText.length() - 1);
            } else {
                authorsText = null;
            }

            // The blog post list is always reported as page type "home".
            String typePage = "home";

            Analitica.sendAnalyticPageView(getActivity(), new String[]{"blogs", blogItem != null
                    ? blogItem.getTitulo() : null}, null, null, null,
                    null, typePage, null, null, null, null,
                    Utils.cleanText(authorsText),
                    blogItem != null ? TextUtils.join(",", blogItem.getIabTaxonomies()) : null,
                    true);

        }
    }

    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        // Fetches the ad slots for this menu item's id and web URL under the blog model; the
        // sticky manager then marks which of them keep a fixed position.
        List<UEAdItem> huecosList =
                AdHelper.getInstance().getAdsListByModel(menuItem.getId(), ADMODEL_POSTS_BLOG,
                        menuItem.getUrlWeb());
        if (getStickyManager() != null) {
            getStickyManager().setFixedPosition(huecosList);
        }
        return huecosList;
    }

    @Override
    protected Integer[] getHuecosPositions() {
        // Positions come from the same menu item id and ad model as getHuecosList; the array is
        // changed in place.
        Integer[] huecosPositions =
                AdHelper.getInstance().getAdsPositionsByModel(menuItem.getId(), ADMODEL_POSTS_BLOG);
        if (huecosPositions != null) {
            int sizeArray = huecosPositions.length;
            //Calculamos si hay huecos por encima del último elemento de la lista
            //en caso positivo asignamos -1 al hueco para que no se cargue
            int listSize = 0;
            if (getCMSList() != null) {
                listSize = getCMSList().size();
            }
            for (int i = 0; i < sizeArray; i++) {
                // A slot placed after the end of the list is disabled by setting it to -1; for
                // example, positions {3, 10, -1} with 8 items become {3, -1, -1}. A position equal
                // to the list size is kept, since only values greater than it are dropped.
                if (huecosPositions[i] != -1 && huecosPositions[i] > listSize) {
                    huecosPositions[i] = -1;
                }
            }
        }
        return huecosPositions;
    }

    @Override
    public void pauseHueco(View viewHueco) {
        // Slot views that contain no banner view, such as native containers, are skipped.
        UEBannerView uebvHueco = ((UEBannerView) viewHueco.findViewById(R.id.bannerview));
        if (uebvHueco != null) {
            uebvHueco.pause();
        }
    }

    @Override
    public void resumeHueco(View viewHueco) {
        UEBannerView uebvHueco = ((UEBannerView) viewHueco.findViewById(R.id.bannerview));
        if (uebvHueco != null) {
            uebvHueco.resume();
        }
    }

    @Override
    public void startLoadHuecos() {
        super.startLoadHuecos();
        if (getStickyManager() != null) {
            getStickyManager().loadSticky();
        }
    }

    @Override
    protected void reloadAds() {
        super.reloadAds();
        // The sticky ad is loaded here only when ads are not reloaded on visibility changes.
        if (!reloadAdsWhenVisibilityChanges() && getStickyManager() != null) {
            getStickyManager().loadSticky();
        }
    }

    @Override
    protected View getHuecoView(int position, final UEAdItem ad, final ViewGroup viewGroup) {
        View view = null;

        // The three native ad ids get an empty container that startLoadNativeHueco fills later;
        // every other id gets a banner row.
        if (ad.getId().equals("native_content")
                || ad.getId().equals("native_appinstall") || ad.getId().equals("native")) {
            view = mAdapter.getInflater().inflate(R.layout.native_content_container, viewGroup,
                    false);
        } else {
            view = mAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, viewGroup, false);
            // A sticky unit still gets a row view but it is hidden, because that ad is shown
            // through the sticky manager rather than in the list.
            if (!getStickyManager().isAdUnitSticky(ad)) {
                AdHelper.getInstance().setMaxSize(ad, view);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    protected void startLoadHueco(View viewHueco, UEAdItem itemHueco) {
        super.startLoadHueco(viewHueco, itemHueco);
        // The branches use the same id checks as getHuecoView, so each view is filled the way it
        // was inflated: native container, sized banner, or hidden sticky row.
        if (itemHueco.getId().equals("native_content")
                || itemHueco.getId().equals("native_appinstall") || itemHueco.getId
                ().equals("native")) {
            startLoadNativeHueco(((ViewGroup) viewHueco), itemHueco);
        } else if (!getStickyManager().isAdUnitSticky(itemHueco)) {
            AdHelper.getInstance().startLoadDefaultHuecoList(viewHueco, itemHueco, mAdapter,
                    false);
        } else {
            viewHueco.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a native ad for the slot; the listener receives the ad or a failure, and each ad
     * callback replaces the slot's current children with the new ad view.
     */
    public void startLoadNativeHueco(final ViewGroup viewHueco, final UEAdItem contentItem) {
        if (getActivity() != null) {
            AdHelper.getInstance().showNativeAds(getActivity(), contentItem, new UEDFPHelper
                    .OnFacebookNativeDFPViewListener() {
                @Override
                public void onFacebookNativeViewContentAdLoaded(NativeAd facebookNativeAd,
                                                                UEAdItem adUnitId) {
                    // The callback can arrive after the fragment has lost its activity, so the
                    // views are built only while it is still attached.
                    if (getActivity() != null) {
                        viewHueco.removeAllViews();
                        // The inflated layout is placed inside a NativeAdLayout, which is then
                        // added to the slot and filled with the com.facebook.ads NativeAd.
                        NativeAdLayout nativeAdLayout = new NativeAdLayout(getContext());
                        ViewGroup viewGroup = (ViewGroup) View.inflate(getActivity(),
                                R.layout.facebook_native, null);
                        nativeAdLayout.addView(viewGroup);
                        viewHueco.addView(nativeAdLayout);
                        AdHelper.getInstance().fillFacebookNativeView(getActivity(),
                                facebookNativeAd, viewGroup);
                    }
                }

                @Override
                public void onNativeViewContentAdLoaded(
                        com.google.android.gms.ads.nativead.NativeAd nativeAd, UEAdItem adUnitId) {
                    if (getActivity() != null) {
                        viewHueco.removeAllViews();
                        NativeAdView nativeView;
                        // The app-install id gets its own unified layout; every other id falls
                        // back to the generic unified layout.
                        if ("native_appinstall".equals(adUnitId.getId())) {
                            nativeView = (NativeAdView) View.inflate(getActivity(), R.layout
                                    .noticia_native_unified_appinstall_item, null);
                        } else {
                            nativeView = (NativeAdView) View.inflate(getActivity(), R.layout
                                    .noticia_native_unified_item, null);
                        }
                        TextView tvBody = (TextView) nativeView.findViewById(R.id
                                .dfp_native_unified_body);
                        TextView tvDesc = (TextView) nativeView.findViewById(R.id
                                .dfp_native_unified_advertiser);
                        // Body and advertiser text are recolored to match list titles and
                        // subtitles; either view may be missing from the layout, hence the null
                        // checks.
                        if (tvBody != null) {
                            tvBody.setTextColor(getResources().getColor(R.color
                                    .text_title_portadilla));
                        }
                        if (tvDesc != null) {
                            tvDesc.setTextColor(getResources().getColor(R.color
                                    .text_subtitulo_portadilla));
                        }
                        viewHueco.addView(nativeView);
                        AdHelper.getInstance().fillNativeAdView(nativeAd, nativeView);
                        // The body view is passed so debug information about the ad unit can be
                        // shown next to the ad.
                        AdHelper.getInstance().showDebugAdsInfo(viewHueco, adUnitId, tvBody);
                    }
                    // This runs even when there is no activity, and it logs the call-to-action
                    // text.
                    Log.d("UE", String.valueOf(nativeAd.getCallToAction()));
                }

                @Override
                public void onNativeViewAdFailed(UEAdItem adUnitId, int errorCode) {
                    Log.d("UE", "native Ad fail " + errorCode);
                    // A failed native ad removes the slot through the adapter, so no empty slot
                    // stays in the list.
                    if (mAdapter != null) {
                        mAdapter.hideHueco(adUnitId, viewHueco);
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int type) {
        // Every list row type is built as a post row by delegating to the opinion holder factory.
        return onCreateViewHolderOpinionItem(parent, type);
    }

    @Override
    protected OpinionViewHolder onCreateViewHolderOpinionItem(ViewGroup parent, int type) {
        return PostItemViewHolder.onCreate(parent);
    }

    @Override
    protected void launchCMSTask() {
        // Without a context neither the progress view nor the request can be created, so the load
        // is skipped.
        if (getContext() == null) {
            return;
        }
        showProgressView();
        // With no blog item the progress view stays shown and no request is sent.
        if (blogItem != null) {
            final String url = blogItem.getLink();
            if (getContext() == null) {
                return;
            }
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(url,
                    false, new VolleyConnectionListener() {
                        @Override
                        public void onSuccess(String xml) {
                            // The response is parsed on the shared thread pool with the default
                            // parser rules, keeping the work off the main thread.
                            new ParseDataTask<>(new ParseDataTask.OnParseTaskListener<CMSList>() {
                                @Override
                                public CMSList parseJson(String json) {
                                    return PostParser.getInstance().parseList(json,
                                            Utils.getReglas(getContext(),
                                                    "default_parser_rules.json", false));
                                }

                                @Override
                                public void onFinish(CMSList cmsList) {
                                    // The result is applied only if the fragment is still added
                                    // when parsing ends; otherwise it is discarded.
                                    if (isAdded()) {
                                        setCMSList(cmsList);
                                        populateCMSList();
                                        // Stops the pull-to-refresh spinner once the list is
                                        // populated.
                                        refreshContainer.setRefreshing(false);
                                    }
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, xml);
                        }

                        @Override
                        public void onError(VolleyError error) {
                            showErrorView();
                            // The status code is tracked only when the error carries a network
                            // response; errors with no response, such as a timeout, just show the
                            // error view.
                            if (error.networkResponse != null) {
                                StatsTracker.trackFallaFichero(getContext(), "Posts", url,
                                        error.networkResponse.statusCode);
                            }
                        }
                    });
        }
    }

    @Override
    protected void openExternaly(String currentUrl) {
        // After the base class handling, the URL is tracked as opened on the web and then opened
        // outside the app.
        super.openExternaly(currentUrl);
        StatsTracker.trackOpenedInWeb(getContext(), currentUrl);
        Utils.openOnWeb(getActivity(), null, currentUrl);
    }

    @Override
    protected boolean checkOpenInWebExternaly(String urlToOpen) {
        // Whether a URL opens outside the app is decided by the framework's shared Utils helper,
        // not by this module's own Utils.
        return com.ue.projects.framework.uecoreeditorial.utils.Utils
                .checkUrlOpenInWebExternally(getActivity(), urlToOpen);
    }

    /**
     * Layout resources and colors used by the base list: one-pixel gray dividers, a white refresh
     * color scheme, and the list and progress layouts.
     */
    @Override
    protected int getDividerHeight() {
        return 1;
    }

    @Override
    protected int getColorDividerResource() {
        return R.color.gray_2;
    }

    @Override
    protected int getColorSchemeResources() {
        return R.color.white;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_marca_cms_list;
    }

    @Override
    protected int getProgresLayoutResource() {
        return R.layout.ue_cms_list_progress;
    }

    /**
     * Obtiene la instancia del StickyManager
     */
    protected IStickyManager getStickyManager() {
        if (mStickyManager == null) {
            // The manager is built from the fragment's current root view, so the first call must
            // come after the view has been created.
            mStickyManager = StickyManager.newInstance(getView());
        }
        return mStickyManager;
    }

    @Override
    protected ViewOutlineProvider createImageOutlineProvider() {
        return null;
    }
}
