/*
 * Web page fragment built on the framework WebFragment, created from a MenuItem or a bare URL.
 * Arguments turn on an action-bar-height top margin, wide-viewport fitting, and a swipe-to-refresh
 * mode with its own layout. WebViewClient callbacks go through this class's handlers. These track
 * load errors, drive the refresh spinner, fire analytics and reload the banner, then show either
 * the content or the error view. The analytics listener comes from the parent fragment or the
 * activity, and the banner is paused, resumed and destroyed with the fragment.
 */
package tv.obs.ovp.android.AMXGEN.fragments;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;

public class WebFragment extends com.ue.projects.framework.uemenu.fragments.WebFragment
        implements TabsFragment.InteractionTabFragment,
        UERefreshFrame,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String ARG_NEED_MARGIN_TOP = "arg_need_margin_top";
    public static final String ARG_NEED_FULL_SCREEN = "arg_need_full_screen";
    public static final String ARG_HAS_TO_REFRESH = "arg_has_to_refresh";
    /**
     * Private; only the five-argument newInstance sets it. Without it, onCreateView falls back to
     * the item's analytics id.
     */
    private static final String ARG_TAB_NAME = "arg_key_tab_name";

    /**
     * All variants store the item under "viewitem". The URL variants wrap the URL in a new
     * MenuItem, and any flag left out of the bundle reads as false later.
     */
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

    public static WebFragment newInstance(String url, boolean useMarginTop, boolean fullScreen) {
        MenuItem item = new MenuItem();
        item.setUrl(url);
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", item);
        args.putBoolean(ARG_NEED_MARGIN_TOP, useMarginTop);
        args.putBoolean(ARG_NEED_FULL_SCREEN, fullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstance(String url, boolean useMarginTop, boolean fullScreen, boolean hasToRefresh, String name) {
        MenuItem item = new MenuItem();
        item.setUrl(url);
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putParcelable("viewitem", item);
        args.putBoolean(ARG_NEED_MARGIN_TOP, useMarginTop);
        args.putBoolean(ARG_NEED_FULL_SCREEN, fullScreen);
        args.putBoolean(ARG_HAS_TO_REFRESH, hasToRefresh);
        args.putString(ARG_TAB_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the flag is set before the view is built, where getLayoutToLoad and
        // onCreateView depend on it.
        if (getArguments() != null && getArguments().containsKey(ARG_HAS_TO_REFRESH)) {
            mHasToRefresh = getArguments().getBoolean(ARG_HAS_TO_REFRESH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);


        // Zoom buttons are turned off for every variant.
        webView.getSettings().setBuiltInZoomControls(false);

        if (v != null) {
            boolean needMarginTop = false;
            boolean needFullScreen = false;
            Bundle args = getArguments();

            if (args != null) {
                menuItem = (MenuItem) args.getParcelable("viewitem");
                needMarginTop = args.getBoolean(ARG_NEED_MARGIN_TOP);
                needFullScreen = args.getBoolean(ARG_NEED_FULL_SCREEN);
                mTabName = args.getString(ARG_TAB_NAME);
            }

            // An explicit tab name wins. Example: a null name and an item whose analytics id is
            // "x" give mTabName "x".
            if (TextUtils.isEmpty(mTabName) && menuItem != null) {
                mTabName = menuItem.getIdAnalitica();
            }

            mBannerView = (UEBannerView) v.findViewById(R.id.dfp_banner_view);
            mErrorView = v.findViewById(R.id.marca_webview_error);

            if (needMarginTop && webView != null) {
                // Recogemos el valor de la altura de la action bar para añadir un margin-top
                TypedArray ta = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
                // getDimension returns pixels, and 0 if the attribute is missing. Example: a 56dp
                // action bar at density 3 adds 168 px to the WebView's existing top margin.
                int topMargin = (int) ta.getDimension(0, 0);
                ta.recycle();

                RelativeLayout.LayoutParams webViewInnerParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                webViewInnerParams.setMargins(webViewInnerParams.leftMargin, webViewInnerParams.topMargin + topMargin,
                        webViewInnerParams.rightMargin, webViewInnerParams.bottomMargin);
            }

            // Loads the page zoomed out to fit its width on screen.
            if (needFullScreen && webView != null) {
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
            }

            // Refresh mode relies on fragment_marca_web, chosen in getLayoutToLoad, to contain the
            // swipe container. The default progress view is hidden because the swipe spinner shows
            // loading instead.
            if (mHasToRefresh) {
                mRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.marca_swipe_container);
                mRefreshLayout.setOnRefreshListener(this);
                progress.setVisibility(View.GONE);
            }

        }

        return v;
    }

    /**
     * mBannerView is null until onCreateView finds it, so the banner calls here and below are
     * guarded.
     */
    public void onResume() {
        super.onResume();
        if (mBannerView != null) {
            mBannerView.resume();
        }
    }

    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.pause();
        }
    }

    public void onDestroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutToLoad() {
        if (mHasToRefresh) {
            return R.layout.fragment_marca_web;
        }
        return super.getLayoutToLoad();
    }

    /**
     * The pager calls this as the page becomes visible or hidden. Each visible call sends
     * analytics, but the banner loads only on the first one, because mAdsLoaded then stays true.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;

        if (isVisibleToUser) {
            analiticaStart();

            if (!mAdsLoaded) {
                // Ads
                if (mBannerView != null) {
                    AdHelper.getInstance().loadBannerView("directos", "directo", menuItem.getUrlWeb(), mBannerView);
                }

                mAdsLoaded = true;
            }
        }
    }

    /**
     * Fires only while attached, with a listener, and while visible. It runs on every visibility
     * gain and on every page finish.
     */
    protected void analiticaStart() {
        if (getActivity() != null && mAnaliticaTrackListener != null && mIsVisible) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    @Override
    public void refreshData() {
        webView.reload();
    }

    /**
     * Clearing mAdsLoaded means onPageFinished after this reload skips the banner. The banner then
     * loads on the next setUserVisibleHint(true).
     */
    @Override
    public void refreshData(Bundle bundle) {
        mAdsLoaded = false;
        webView.reload();
    }

    /**
     * Both children overloads do nothing.
     */
    @Override
    public void refreshDataChildren() { }

    @Override
    public void refreshDataChildren(Bundle bundle) { }

    /**
     * Setting mAdsLoaded before the reload makes onPageFinished reload the banner after a swipe.
     */
    @Override
    public void onRefresh() {
        mAdsLoaded = true;
        refreshData();
    }

    @NonNull
    @Override
    public WebViewClient getWebViewClient() {
        // Every callback forwards to this fragment's handlers, so the error flag, spinner and view
        // switching stay in one place.
        return new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document count. Errors on images or scripts leave the
                // page shown. This request-based callback exists from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    WebFragment.this.onWebViewClientReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }

                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // An HTTP error status of the main page marks the page as failed, so the error
                // view replaces the content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                    WebFragment.this.onWebViewClientReceivedError(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl().toString());
                }

                super.onReceivedHttpError(view, request, errorResponse);
            }

            // The older signature forwards every report it gets.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebFragment.this.onWebViewClientReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // super runs first, then this fragment's start handling.
                super.onPageStarted(view, url, favicon);
                WebFragment.this.onWebViewClientPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebFragment.this.onWebViewClientPageFinished(view, url);
            }
        };
    }

    @Override
    public void onWebViewClientPageStarted(WebView view, String url, Bitmap favicon) {
        // Reset at each start, so a successful reload clears an earlier failure. Errors during the
        // load set it again before onPageFinished reads it.
        mIsError = false;
        // Without refresh mode the superclass handles progress; with it, only the swipe spinner is
        // turned on.
        if (!mHasToRefresh) {
            super.onWebViewClientPageStarted(view, url, favicon);
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onWebViewClientPageFinished(WebView view, String url) {
        if (!mHasToRefresh) {
            super.onWebViewClientPageFinished(view, url);
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }

        analiticaStart();

        // Once mAdsLoaded is true, every finished page reloads the banner, including links
        // followed inside the WebView.
        if (mAdsLoaded) {
            AdHelper.getInstance().loadBannerView("directos", "directo", menuItem.getUrlWeb(), mBannerView);
        }

        // Example: an item with an empty URL shows the error view even if no error callback fired.
        if (TextUtils.isEmpty(menuItem.getUrl()) || mIsError) {
            showErrorView();
        } else {
            showContentView();
        }
    }

    @Override
    public void onWebViewClientReceivedError(WebView view, int error, String description, String failingUrl) {
        // Flagged after super so onPageFinished shows the error view for this load.
        super.onWebViewClientReceivedError(view, error, description, failingUrl);
        mIsError = true;
    }

    @Override
    public void onTabSelected() {

    }

    /**
     * A parent fragment implementing OnAnaliticaTrack is preferred over the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (activity instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) activity;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so analyticsStart skips tracking once detached.
        mAnaliticaTrackListener = null;
        super.onDetach();
    }

    /**
     * Switch between the content view and the error view
     */
    private void showContentView() {
        Utils.changeVisibility(getContext(), mRefreshLayout, mErrorView);
    }

    /**
     * Same call as showContentView with the two views swapped.
     */
    private void showErrorView() {
        Utils.changeVisibility(getContext(), mErrorView, mRefreshLayout);
    }

    private OnAnaliticaTrack mAnaliticaTrackListener;

    private UEBannerView mBannerView;
    private View mErrorView;
    private SwipeRefreshLayout mRefreshLayout;
    private String mTabName;

    /**
     * Starts true so a fragment that never gets setUserVisibleHint still sends analytics on page
     * finish.
     */
    private boolean mIsVisible = true;
    private boolean mIsError = false;

    /**
     * True after the first visible banner load or a swipe refresh; while true, each page finish
     * reloads the banner.
     */
    private boolean mAdsLoaded = false;
    /**
     * From the ARG_HAS_TO_REFRESH argument; it chooses the layout, the spinner and the progress
     * handling.
     */
    private boolean mHasToRefresh;

}
