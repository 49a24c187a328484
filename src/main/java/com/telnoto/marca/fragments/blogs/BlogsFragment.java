/*
 * Shows a section's blog list, fetched from the network and mixed with ad slots. getBlogs picks
 * the section's JSON URL, or its plain URL when that is empty, and fetches it with Volley.
 * ParseBlogsTask parses the result on a thread pool, then setCMSList and populateCMSList render
 * the list, request full-screen ads and send analytics. Ad slots come from AdHelper for the
 * "listado_blogs" model, and getHuecoView and startLoadHueco build and load each one. A lazily
 * built sticky manager is shared by the slot steps, and onPause/onResume force a reload after 15
 * minutes away.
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.blogs.BlogDetailActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.datatypes.blogs.BlogItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.holders.portadillas.blog.BlogItemViewHolder;
import com.telnoto.marca.parserstasks.ParseBlogsTask;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.DividerItemDecorationWithPadding;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.Calendar;
import java.util.List;

public class BlogsFragment extends UECMSListFragment<UEAdItem> {
    /**
     * Model key used for every AdHelper lookup here (slot list, slot positions and full-screen
     * ads), so all of them read the same ad configuration.
     */
    public static final String ADMODEL_BLOGS = "listado_blogs";

    /**
     * The menu item goes into the arguments bundle under "arg_menu_item", which Android keeps when
     * it recreates the fragment.
     */
    public static BlogsFragment newInstance(MenuItem menuItem) {
        BlogsFragment fragment = new BlogsFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first load and both refresh overloads all call getBlogs, so they share one fetch, parse
     * and render path.
     */
    @Override
    protected void launchCMSTask() {
        getBlogs();
    }




    /**
     * Wall-clock milliseconds of the last onPause, or -1 when no pause is pending. It is set to -1
     * in onCreate and again after every onResume check.
     */
    protected long backgroundTime;
    /**
     * Reload threshold in minutes; onResume turns it into 15 * 60 * 1000 = 900000 ms, which still
     * fits in an int.
     */
    public static final Integer MINUTES_TO_RELOAD = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundTime = -1;
    }

    @Override
    public void onResume() {
        //reload if the fragment stayed in background too long
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: paused at 1000000 ms and resumed at 1950000 ms, the gap of 950000 exceeds
        // 900000, so the list reloads. The first resume after onCreate is skipped because
        // backgroundTime is still -1.
        if (backgroundTime > -1 && currentTime - backgroundTime > MINUTES_TO_RELOAD * 60 * 1000) {
            this.refreshDataChildren();
        }

        // Cleared so a later resume with no pause in between does not compare against a stale
        // time.
        backgroundTime = -1;

        super.onResume();
    }

    @Override
    public void onPause() {
        //store time
        backgroundTime = Calendar.getInstance().getTimeInMillis();

        super.onPause();
    }

    @Override
    public void refreshDataChildren() {
        getBlogs();
    }

    /**
     * The bundle is ignored; this reloads exactly like the no-argument overload.
     */
    @Override
    public void refreshDataChildren(Bundle args) {
        getBlogs();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onOpinionClick(int position, View v) {
        // The position is unused. The clicked view's tag must hold the BlogItem, and the section's
        // menu item is passed along with it.
        Intent intent = new Intent(getActivity(), BlogDetailActivity.class);
        BlogItem blogItem = (BlogItem) v.getTag();
        intent.putExtra("arg_blog_item", blogItem);
        intent.putExtra("arg_selection_selected", menuItem);

        // If the launch throws, the error goes to StatsTracker with the cause's class name (or the
        // exception's own when there is no cause) and the blog id, and the click does nothing
        // else.
        try {
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            StatsTracker.trackExceptionError(getContext(), cause.getClass().getSimpleName(), getClass().getSimpleName(), "onClick() called with: blogId = [" + blogItem.getId() + "]");
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecorator() {
        // Without a context no decoration is made. Otherwise dividers use getColorDividerResource,
        // getDividerHeight and the item_horizontal_padding inset.
        if (getContext() != null) {
            return new DividerItemDecorationWithPadding(getContext(), DividerItemDecoration.VERTICAL, getColorDividerResource(), getDividerHeight(), (int) getResources().getDimension(com.telnoto.marca.R.dimen.item_horizontal_padding));
        }
        return null;
    }

    @Override
    protected int getProgressBackgroundColor() {
        return super.getProgressBackgroundColor();
    }

    @Override
    protected void populateCMSList() {
        // This runs on every successful load, refreshes included, so full-screen ad requests and
        // analytics repeat with each reload.
        super.populateCMSList();

        //Carga huecos de pantalla completa
        AdHelper.getInstance().requestFullScreenAds(getActivity(), menuItem.getId(), ADMODEL_BLOGS);

        analiticaStart();
    }

    /**
     * Does nothing once detached. The GfK impression needs both an analytic interface and a loaded
     * list, whose section id it sends. The page view needs tags from the menu item and is sent
     * with page type "especial".
     */
    protected void analiticaStart() {
        if (getActivity() != null) {
            String[] analyticsTags = Utils.getAnaliticaTags(menuItem);
            UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analyticInterface != null && mCMSList != null) {
                analyticInterface.trackGfkImpression(mCMSList.getIdSeccion());
            }

            if (analyticsTags != null) {
                Analitica.sendAnalyticPageView(getActivity(), analyticsTags, menuItem.getId(), null, null,
                        null, "especial", null, null, null, null,
                        null, null, true);
            }
        }
    }

    //Huecos
    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        // Slots are fetched by section id, model and the section's web URL. The sticky manager
        // receives the list before it is returned to the adapter.
        List<UEAdItem> adList = AdHelper.getInstance().getAdsListByModel(menuItem.getId(), ADMODEL_BLOGS, menuItem.getUrlWeb());

        if (getStickyManager() != null) {
            getStickyManager().setFixedPosition(adList);
        }

        return adList;
    }

    @Override
    protected Integer[] getHuecosPositions() {
        // Positions from the config can point past the end of a short list, so they are trimmed
        // against the loaded item count below.
        Integer[] posiciones = AdHelper.getInstance().getAdsPositionsByModel(menuItem.getId(), ADMODEL_BLOGS);

        //Controla huecos que aun estando en configuracion se sale debordando por posiciones de las secciones
        if (posiciones != null) {
            final int numAds = posiciones.length;

            int recyclerViewCount = 0;
            if (getCMSList() != null) {
                recyclerViewCount = getCMSList().size();
            }

            // Example: with 10 blogs and positions {3, 12, -1}, 12 is above 10 and becomes -1,
            // giving {3, -1, -1}. A position equal to the count is kept. With no list loaded the
            // count is 0, so every positive position is dropped.
            for (int i = 0; i < numAds; i++) {
                if (posiciones[i] != -1 && posiciones[i] > recyclerViewCount) {
                    posiciones[i] = -1;
                }
            }

        }


        return posiciones;
    }

    @Override
    public void pauseHueco(View hueco) {
        // Pause and resume act only on slots that contain a bannerview. Native slots have none, so
        // for them these calls do nothing.
        UEBannerView adView = hueco.findViewById(com.telnoto.marca.R.id.bannerview);
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void resumeHueco(View hueco) {
        UEBannerView adView = hueco.findViewById(com.telnoto.marca.R.id.bannerview);
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void startLoadHuecos() {
        // After the base class starts the list slots, the sticky manager loads its sticky ad.
        super.startLoadHuecos();

        if (getStickyManager() != null) {
            getStickyManager().loadSticky();
        }
    }

    @Override
    protected void reloadAds() {
        super.reloadAds();

        // The sticky ad reloads only when reloadAdsWhenVisibilityChanges allows it.
        if (reloadAdsWhenVisibilityChanges() && getStickyManager() != null) {
            getStickyManager().loadSticky();
        }
    }

    @Override
    protected View getHuecoView(int position, final UEAdItem huecoItem, final ViewGroup parent) {
        // The three native ids get an empty container that startLoadNativeHueco fills later. Other
        // ids get the banner layout, which is sized to its maximum unless the unit is sticky;
        // sticky units are hidden in the list.
        if (huecoItem.getId().equals("native_content") || huecoItem.getId().equals("native_appinstall") || huecoItem.getId().equals("native")) {
            return mAdapter.getInflater().inflate(com.telnoto.marca.R.layout.native_content_container, parent, false);
        } else {
            final View v = mAdapter.getInflater().inflate(com.telnoto.marca.R.layout.dfp_roba_list_item, parent, false);
            if (!getStickyManager().isAdUnitSticky(huecoItem)) {
                AdHelper.getInstance().setMaxSize(huecoItem, v);
            } else {
                v.setVisibility(View.GONE);
            }
            return v;
        }
    }

    @Override
    protected void startLoadHueco(View viewHueco, UEAdItem ad) {
        super.startLoadHueco(viewHueco, ad);

        // Uses the same id test as getHuecoView, so each slot's view and its loading path match;
        // the two lists of ids must change together.
        if (ad.getId().equals("native_content") || ad.getId().equals("native_appinstall") || ad.getId().equals("native")) { //Huecos nativos
            startLoadNativeHueco((ViewGroup) viewHueco, ad);
        } else {
            if (!getStickyManager().isAdUnitSticky(ad)) {
                AdHelper.getInstance().startLoadDefaultHuecoList(viewHueco, ad, mAdapter);
            } else {
                viewHueco.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only while attached. Callbacks can arrive after detach, so each one checks getActivity
     * again before touching views, and the container is emptied before the ad view is added.
     */
    public void startLoadNativeHueco(final ViewGroup viewHueco, final UEAdItem ad) {
        if (getActivity() != null) {
            AdHelper.getInstance().showNativeAds(getActivity(), ad, new UEDFPHelper.OnFacebookNativeDFPViewListener() {
                @Override
                public void onFacebookNativeViewContentAdLoaded(NativeAd nativeAd, UEAdItem adItem) {
                    if (getActivity() != null) {
                        viewHueco.removeAllViews();
                        // Facebook ads are shown in a NativeAdLayout wrapping the inflated
                        // facebook_native view, which AdHelper then fills.
                        NativeAdLayout nativeAdLayout = new NativeAdLayout(getActivity());
                        ViewGroup viewNativeAds = (ViewGroup) View.inflate(getActivity(), R.layout.facebook_native, null);
                        nativeAdLayout.addView(viewNativeAds);
                        viewHueco.addView(nativeAdLayout);
                        AdHelper.getInstance().fillFacebookNativeView(getActivity(), nativeAd, viewNativeAds);
                    }
                }

                @Override
                public void onNativeViewContentAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd, UEAdItem adItem) {
                    if (getActivity() != null) {
                        viewHueco.removeAllViews();
                        NativeAdView adView;

                        // App-install ads use their own layout. Both layouts have body and
                        // advertiser text recolored to the list's title and subtitle colors when
                        // those views exist.
                        if ("native_appinstall".equals(adItem.getId())) {
                            adView = (NativeAdView) View.inflate(getActivity(), com.telnoto.marca.R.layout.noticia_native_unified_appinstall_item, null);
                        } else {
                            adView = (NativeAdView) View.inflate(getActivity(), com.telnoto.marca.R.layout.noticia_native_unified_item, null);
                        }

                        TextView tBodyAd = adView.findViewById(com.telnoto.marca.R.id.dfp_native_unified_body);
                        TextView tAdvertiser = adView.findViewById(com.telnoto.marca.R.id.dfp_native_unified_advertiser);

                        if (tBodyAd != null) {
                            tBodyAd.setTextColor(getResources().getColor(com.telnoto.marca.R.color.text_title_portadilla));
                        }

                        if (tAdvertiser != null) {
                            tAdvertiser.setTextColor(getResources().getColor(com.telnoto.marca.R.color.text_subtitulo_portadilla));
                        }

                        viewHueco.addView(adView);
                        // The view is filled before the debug info is added, which uses the body
                        // text view.
                        AdHelper.getInstance().fillNativeAdView(nativeAd, adView);
                        AdHelper.getInstance().showDebugAdsInfo(viewHueco, ad, tBodyAd);
                    }
                    // This log runs whether or not the fragment is still attached.
                    Log.d("UE", String.valueOf(nativeAd.getCallToAction()));
                }

                @Override
                public void onNativeViewAdFailed(UEAdItem adItem, int errorCode) {
                    Log.d("UE", "native Ad fail " + errorCode);
                    // A failed native slot is hidden through the adapter when one exists.
                    if (mAdapter != null) {
                        mAdapter.hideHueco(adItem, viewHueco);
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        return onCreateViewHolderOpinionItem(parent, viewType);
    }

    @Override
    protected OpinionViewHolder onCreateViewHolderOpinionItem(ViewGroup parent, int viewType) {
        // Both creation hooks return BlogItemViewHolder, so every non-ad row is a blog item
        // whatever the viewType.
        return BlogItemViewHolder.onCreate(parent);
    }

    private void getBlogs() {
        String urlJson;
        // The JSON URL wins when it is non-empty. A final copy is kept for the error callback's
        // report.
        if (!TextUtils.isEmpty(menuItem.getUrlJSON())) {
            urlJson = menuItem.getUrlJSON();
        } else {
            urlJson = menuItem.getUrl();
        }

        final String url = urlJson;
        if (getContext() != null) {
            // The request is made only with a context; otherwise nothing is fetched.
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(urlJson, false, new VolleyConnectionListener() {
                @Override
                public void onSuccess(String urlApi) {
                    // The string from the connection goes to ParseBlogsTask on the thread pool.
                    // isAdded is checked both before and after parsing, because the fragment can
                    // detach during either step.
                    if (BlogsFragment.this.isAdded()) {
                        new ParseBlogsTask(cmsList -> {
                            if (BlogsFragment.this.isAdded()) {
                                setCMSList(cmsList);
                                populateCMSList();
                                if (refreshContainer != null) {
                                    refreshContainer.setRefreshing(false);
                                }
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlApi);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // On failure the list is set to null and the refresh spinner stops. Only
                    // errors that carry a network response are reported, with the URL and HTTP
                    // status code.
                    setCMSList(null);
                    if (refreshContainer != null) {
                        refreshContainer.setRefreshing(false);
                    }

                    if (error.networkResponse != null) {
                        StatsTracker.trackFallaFichero(getContext(), "Blogs", url, error.networkResponse.statusCode);
                    }
                }
            });
        }
    }

    @Override
    protected void openExternaly(String url) {
        // After the base handling, the URL is tracked as opened in web and then opened through
        // Utils.openOnWeb.
        super.openExternaly(url);

        StatsTracker.trackOpenedInWeb(getContext(), url);
        Utils.openOnWeb(getActivity(), null, url);
    }

    @Override
    protected boolean checkOpenInWebExternaly(String url) {
        return com.ue.projects.framework.uecoreeditorial.utils.Utils.checkUrlOpenInWebExternally(getActivity(), url);
    }


    /**
     * Built on first use from the fragment's current view and then reused, so the slot list, slot
     * views and sticky loading share one instance.
     */
    private IStickyManager mStickyManager;

    protected IStickyManager getStickyManager() {
        if (mStickyManager == null) {
            mStickyManager = StickyManager.newInstance(getView());
        }
        return mStickyManager;
    }

    @Override
    protected int getDividerHeight() {
        // One-pixel divider height, read by getItemDecorator when it builds the row dividers.
        return 1;
    }

    @Override
    protected ViewOutlineProvider createImageOutlineProvider() {
        return null;
    }

    @Override
    protected int getColorDividerResource() {
        return R.color.gray_2;
    }

    @Override
    protected int getColorSchemeResources() {
        return R.color.white;
    }

}
