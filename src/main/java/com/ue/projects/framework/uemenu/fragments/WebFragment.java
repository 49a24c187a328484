/*
 * Shows one menu entry's page in a WebView, with a progress view while the page loads. The entry
 * is read from the arguments in onCreate, and its url is loaded once the view exists. The client
 * from getWebViewClient routes page start, finish and error to three public hooks, which show or
 * hide the progress view. The WebView follows the fragment's resume and pause, and is destroyed
 * with the view.
 */
package com.ue.projects.framework.uemenu.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ue.projects.framework.uemenu.R;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

/**
 * Shows the web page of a menu entry (its url) in a WebView, with a progress view while the page
 * loads. The entry comes in the "viewitem" argument.
 */
public class WebFragment extends Fragment {

    /**
     * Key under which the caller's arguments Bundle holds the MenuItem, read with getParcelable in
     * onCreate.
     */
    protected static final String ARG_VIEW_ITEM = "viewitem";

    protected MenuItem menuItem;
    protected WebView webView;
    protected View progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments menuItem stays null and onCreateView loads nothing.
            menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutToLoad(), container, false);
        webView = view.findViewById(R.id.ue_web_content);
        progress = view.findViewById(R.id.ue_web_progress);
        // JavaScript and DOM storage are switched on before the client is set and before loadUrl,
        // so the first page already runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(getWebViewClient());
        // A null entry or an empty url leaves the WebView blank, with the progress view as the
        // layout left it.
        if (menuItem != null && !TextUtils.isEmpty(menuItem.getUrl())) {
            webView.loadUrl(menuItem.getUrl());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    public void onPause() {
        // The WebView is paused before super.onPause, the reverse of onResume, which resumes it
        // after super.
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            // Nulling the field makes onResume and onPause skip the destroyed WebView if they run
            // later.
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Subclasses may return another layout. It must hold a WebView with id ue_web_content, which
     * is used without a null check; ue_web_progress may be absent because every use of progress
     * checks for null.
     */
    protected int getLayoutToLoad() {
        return R.layout.fragment_marca_web;
    }

    /**
     * The client of the WebView; it reports page start, end and errors to the methods below.
     */
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onWebViewClientPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebViewClientPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                onWebViewClientReceivedError(view, errorCode, description, failingUrl);
            }
        };
    }

    /**
     * These hooks are public, so a subclass can override them; the shown versions only toggle the
     * progress view, and an error hides it just as a finished page does.
     */
    public void onWebViewClientPageStarted(WebView view, String url, Bitmap favicon) {
        if (progress != null) progress.setVisibility(View.VISIBLE);
    }

    public void onWebViewClientPageFinished(WebView view, String url) {
        if (progress != null) progress.setVisibility(View.GONE);
    }

    public void onWebViewClientReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (progress != null) progress.setVisibility(View.GONE);
    }
}
