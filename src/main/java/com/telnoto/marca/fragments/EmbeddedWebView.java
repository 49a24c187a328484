/*
 * Shows one menu item's web page inside the app and reports a page view for it. newInstance packs
 * the MenuItem and an auto-load flag into the arguments, and onCreate reads them back.
 * onCreateView then builds a JavaScript-enabled WebView that loads the item's URL, keeps links
 * containing that URL in place and sends every other link to a Chrome Custom Tab. Page-view
 * tracking goes through analiticaStart, which checks mIsActive, the inherited tracked flag and
 * visibility; fragmentBecomeActive re-arms it.
 */
package com.telnoto.marca.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

public class EmbeddedWebView extends BaseFragment {

    private static final String ARG_MENU_ITEM = "arg_menu_item";
    private static final String ARG_AUTO_LOAD = "arg_auto_load";

    private MenuItem mMenuItem;

    private WebView mWebView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * True once the fragment counts as active for analytics, either from the auto-load argument or
     * from fragmentBecomeActive; analiticaStart sends nothing while it is false.
     */
    private boolean mIsActive;

    // Instancia el fragmento y lo devuelve
    public static EmbeddedWebView newInstance(MenuItem item, boolean autoLoad) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MENU_ITEM, item);
        bundle.putBoolean(ARG_AUTO_LOAD, autoLoad);
        EmbeddedWebView fragment = new EmbeddedWebView();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null){
            mMenuItem = bundle.getParcelable(ARG_MENU_ITEM);
            // Only raises the flag: if fragmentBecomeActive already set it, a false auto-load
            // argument does not clear it.
            if (!mIsActive)
                mIsActive = bundle.getBoolean(ARG_AUTO_LOAD);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embedded_webview, container, false);

        mWebView = (WebView) view.findViewById(R.id.embedded_web_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_container);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            // Both overloads route through checkExternalUrl, so the request form and the string
            // form of the callback decide links the same way.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return checkExternalUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return checkExternalUrl(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // Stops the pull-to-refresh spinner once a page finishes loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // The item's URL is both the first page shown and the base that checkExternalUrl compares
        // later links against.
        mWebView.loadUrl(mMenuItem.getUrlJSON());

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Reloads the current page, which may be an in-view link rather than the
                        // item's URL.
                        mWebView.reload();
                    }
                }
        );

        return view;
    }

    /**
     * Returning false lets the WebView load the URL. Returning true cancels that load after
     * opening the URL in a Chrome Custom Tab. The test is a substring match: with base B, a link
     * B?page=2 stays in the view.
     */
    private boolean checkExternalUrl(String url){
        //Si la URL no pertenece al embebido, se abre en un Chrome Custom Tab
        if (url.contains(mMenuItem.getUrlJSON()))
            return false;

        Utils.openOnChromeCustomTab(getActivity(), url);
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible only attempts tracking; analiticaStart still applies its own checks.
        if (isVisibleToUser){
            analiticaStart();
        }
    }

    @Override
    public void analiticaStart() {
        // Sends at most one page view per activation, because tracked blocks repeats until
        // fragmentBecomeActive clears it.
        if (mIsActive && !tracked && isVisible()){
                if (getActivity() != null) {
                    // With no activity or no tags, nothing is sent, yet tracked is still set
                    // below, so there is no retry before the next activation.
                    String[] analiticaPage = Utils.getAnaliticaTags(mMenuItem);
                    if (analiticaPage != null) {
                        Analitica.sendAnalyticPageView(getContext(), analiticaPage, mMenuItem.getId(), mMenuItem.getId(), null, null, "portada", null, null, null, null, null, null,
                                    true);
                    }
                }
            tracked = true;
        }
    }

    @Override
    public void fragmentBecomeActive(String MenuId, String MenuCanonical) {
        super.fragmentBecomeActive(MenuId, MenuCanonical);
        // Marks the fragment active and re-arms tracking, so each activation can send its own page
        // view.
        mIsActive = true;
        tracked = false;
        analiticaStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
