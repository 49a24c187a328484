/*
 * Shows a menu item's URL in the base web fragment and adds banner ads, analytics calls, an error
 * view and optional pull-to-refresh. The factory methods put the item and flags into the
 * arguments, and onCreate reads the refresh flag. That flag picks the layout in getLayoutToLoad
 * and decides whether page start and finish drive the swipe spinner or the base progress. The web
 * view client sends main-frame errors to onWebViewClientReceivedError, which sets mIsError.
 * onWebViewClientPageFinished then loads ads if none are loaded, reports analytics and shows
 * either the error view or the content. Ads and analytics run only while mIsVisible, which
 * setUserVisibleHint keeps current.
 */
package com.telnoto.marca.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

public class WebFragment extends com.ue.projects.framework.uemenu.fragments.WebFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * When true, the web view's top margin grows by the theme's action bar height.
     */
    public static final String ARG_NEED_MARGIN_TOP = "arg_need_margin_top";
    /**
     * When true, the web view uses overview mode and a wide viewport.
     */
    public static final String ARG_NEED_FULL_SCREEN = "arg_need_full_screen";

    /**
     * Turns on the swipe-refresh layout; it is read in onCreate, so it is set before the view is
     * built.
     */
    public static final String ARG_HAS_TO_REFRESH = "arg_has_to_refresh";
    /**
     * Private key that only the five-argument factory sets.
     */
    private static final String ARG_TAB_NAME = "arg_key_tab_name";

    private OnAnaliticaTrack mAnaliticaTrackListener;
    private ViewGroup mBannerLay;
    /**
     * Name sent to analytics and matched in getAdUnitId; it falls back to the menu item's
     * analytics id.
     */
    private String mTabName;
    private boolean mHasToRefresh;
    /**
     * Starts true, so a fragment that never gets a visibility hint still loads ads and tracks
     * analytics.
     */
    private boolean mIsVisible = true;
    /**
     * Set by a load error and cleared when the next page starts.
     */
    private boolean mIsError = false;
    /**
     * Lets page-finish load ads only once, until onRefresh clears it.
     */
    private boolean mAdsLoaded = false;
    private SwipeRefreshLayout mRefreshLayout;
    private View mErrorView;


    public static WebFragment newInstance(MenuItem menuItem) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstance(MenuItem menuItem, boolean hasToRefresh) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", menuItem);
        args.putBoolean(ARG_HAS_TO_REFRESH, hasToRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * URL-only factory that wraps the URL in a new MenuItem.
     */
    public static WebFragment newInstance(String url, boolean needMarginTop, boolean needFullScreen) {
        MenuItem menuItem = new MenuItem();
        menuItem.setUrl(url);
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", menuItem);
        args.putBoolean(ARG_NEED_MARGIN_TOP, needMarginTop);
        args.putBoolean(ARG_NEED_FULL_SCREEN, needFullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstance(String url, boolean needMarginTop, boolean needFullScreen, boolean hasToRefresh, String tabName) {
        MenuItem menuItem = new MenuItem();
        menuItem.setUrl(url);
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", menuItem);
        args.putBoolean(ARG_NEED_MARGIN_TOP, needMarginTop);
        args.putBoolean(ARG_NEED_FULL_SCREEN, needFullScreen);
        args.putBoolean(ARG_HAS_TO_REFRESH, hasToRefresh);
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null && getArguments().containsKey(ARG_HAS_TO_REFRESH)) {
            mHasToRefresh = getArguments().getBoolean(ARG_HAS_TO_REFRESH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            webView.getSettings().setBuiltInZoomControls(false);

            Bundle args = getArguments();
            boolean needMarginTop = false;
            boolean needFullScreen = false;
            if (args != null) {
                // Reads the menu item from the arguments again, replacing any value already in the
                // field.
                menuItem = args.getParcelable("viewitem");
                needMarginTop = args.getBoolean(ARG_NEED_MARGIN_TOP);
                needFullScreen = args.getBoolean(ARG_NEED_FULL_SCREEN);
                mTabName = args.getString(ARG_TAB_NAME);
            }

            // An explicit tab name takes priority; otherwise the item's analytics id is used.
            if (TextUtils.isEmpty(mTabName) && menuItem != null) {
                mTabName = menuItem.getIdAnalitica();
            }

            mBannerLay = rootView.findViewById(R.id.banner_layout);
            // The banner is only hidden here; mBannerLay is still passed to the ad loader later.
            if (!AdHelper.isDFPStructureAvailable()) {
                mBannerLay.setVisibility(View.GONE);
            }

            mErrorView = rootView.findViewById(R.id.marca_webview_error);

            // The theme's actionBarSize is read in pixels and is 0 if undefined. It is added to
            // the existing top margin, so 8 px plus a 144 px action bar gives 152 px.
            if (needMarginTop && webView != null && getContext() != null) {
                int[] attrs = new int[]{android.R.attr.actionBarSize};

                TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs);
                int actionBarSize = (int) ta.getDimension(0, 0);
                ta.recycle();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin + actionBarSize, params.rightMargin, params.bottomMargin);
            }

            if (needFullScreen && webView != null) {
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
            }

            // In refresh mode the swipe container shows loading, so the base progress view is
            // hidden.
            if (mHasToRefresh) {
                mRefreshLayout = rootView.findViewById(R.id.marca_swipe_container);
                mRefreshLayout.setOnRefreshListener(this);
                progress.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        // Each time the page becomes visible it reports analytics and requests a banner.
        if (isVisibleToUser) {
            analiticaStart();
            loadPubli();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that tracks analytics takes priority over the activity.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner view inside the banner layout is resumed, paused and destroyed along with the
        // fragment.
        if (mBannerLay != null) {
            ((UEBannerView) mBannerLay.findViewById(R.id.bannerview)).resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerLay != null) {
            ((UEBannerView) mBannerLay.findViewById(R.id.bannerview)).pause();
        }
    }

    @Override
    public void onDetach() {
        // Dropped so analytics stop reaching the old host after detach.
        mAnaliticaTrackListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (mBannerLay != null) {
            ((UEBannerView) mBannerLay.findViewById(R.id.bannerview)).destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutToLoad() {
        // Refresh mode uses the layout that holds the swipe container and the error view.
        if (mHasToRefresh) {
            return R.layout.fragment_marca_web;
        }
        return super.getLayoutToLoad();
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebFragment.this.onWebViewClientReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebFragment.this.onWebViewClientPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebFragment.this.onWebViewClientPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses for the main page are treated as load failures, so the error
                // view is shown when the page finishes.
                if (request.isForMainFrame()) {
                    WebFragment.this.onWebViewClientReceivedError(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl().toString());
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The resource-based error is handled only on API 23 and later and only for the
                // main frame, so failed sub-resources do not mark the page as failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    WebFragment.this.onWebViewClientReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
                super.onReceivedError(view, request, error);
            }
        };
    }

    @Override
    public void onWebViewClientPageStarted(WebView view, String url, Bitmap favicon) {
        // Reset before each load so a past failure does not stick to a later page.
        mIsError = false;
        // Without refresh mode the base fragment shows its progress; with it the swipe spinner
        // runs.
        if (!mHasToRefresh) {
            super.onWebViewClientPageStarted(view, url, favicon);
        } else if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onWebViewClientPageFinished(WebView view, String url) {
        if (!mHasToRefresh) {
            super.onWebViewClientPageFinished(view, url);
        } else if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // Ads load at most once until onRefresh clears the flag.
        if (!mAdsLoaded) {
            loadPubli();
        }
        // Analytics fire on every page finish, reloads included.
        analiticaStart();
        String url2Show = menuItem.getUrl();
        // The error view is shown when the item has no URL or when an error was flagged since the
        // page started.
        if (TextUtils.isEmpty(url2Show) || mIsError) {
            showErrorView();
        } else {
            showContentView();
        }

    }

    @Override
    public void onWebViewClientReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onWebViewClientReceivedError(view, errorCode, description, failingUrl);
        this.mIsError = true;
    }

    @Override
    public void onRefresh() {
        // A manual refresh forces a new ad request; the reload then passes through page-started,
        // which turns the spinner on.
        mAdsLoaded = false;
        loadPubli();
        webView.reload();
    }

    protected void analiticaStart() {
        // Needs both an attached listener and a visible page.
        if (mAnaliticaTrackListener != null && mIsVisible) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    private void loadPubli() {
        // mAdsLoaded is set only when a request was actually made.
        if (mIsVisible) {
            if (getContext() != null) {
                String adsUnitID = getAdUnitId();
                AdHelper.getInstance().loadBannerView(adsUnitID, "directo", menuItem.getUrlWeb(), mBannerLay);
                mAdsLoaded = true;
            }
        }
    }

    private String getAdUnitId() {
        String id = "";
        // The ad unit is chosen by matching the tab name to string resources; any other tab gets
        // an empty id.
        if (getString(R.string.tab_directos_alineacion).equals(mTabName)) {
            id = "directos_futbol_alineacion";
        } else if (getString(R.string.tab_directos_comentarios).equals(mTabName)) {
            id = "directos_futbol_comentarios";
        }
        return id;
    }

    private void showContentView() {
        // showErrorView passes the same two views in the reverse order.
        Utils.changeVisibility(getContext(), mRefreshLayout, mErrorView);
    }

    private void showErrorView() {
        Utils.changeVisibility(getContext(), mErrorView, mRefreshLayout);
    }

}
