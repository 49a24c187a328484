/*
 * Builds a RecyclerView cell whose whole view is a web view. On each bind it loads a small HTML
 * page that declares a playbuzz div and pulls in the embed SDK script. The constructor is private,
 * so cells come only from the static factory, which turns on JavaScript and DOM storage for that
 * script. Each bind reloads the page, so a recycled cell replaces its previous embed.
 */
package com.telnoto.marca.holders.noticias;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.views.LollipopFixedWebView;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementPlayBuzz;

/**
 * Cell of a PlayBuzz embed (quiz, poll) in an article: a web view that runs the embed of the
 * element's item, with its info and share bars as the element asks.
 */
public class PlayBuzzCMSItemViewHolder extends RecyclerView.ViewHolder {

    private static final String EMBED_BASE_URL = "https://www.playbuzz.com/";

    private final WebView mWebView;

    private PlayBuzzCMSItemViewHolder(WebView webView) {
        super(webView);
        mWebView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static PlayBuzzCMSItemViewHolder onCreateViewHolderPlayBuzzCell(ViewGroup parent) {
        WebView webView = new LollipopFixedWebView(parent.getContext());
        // The width fills the list, and the WRAP_CONTENT height lets the cell follow the height of
        // the loaded page.
        webView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return new PlayBuzzCMSItemViewHolder(webView);
    }

    public void onBindViewHolderPlayBuzzCell(ElementPlayBuzz elementPlayBuzz) {
        // The element's id and flags are concatenated into div attributes, and the booleans become
        // the text "true" or "false", as in data-show-info="true".
        String html = "<html><body style=\"margin:0\">"
                + "<div class=\"playbuzz\" data-id=\"" + elementPlayBuzz.getPlayBuzzId() + "\""
                + " data-show-info=\"" + elementPlayBuzz.isShowInfo() + "\""
                + " data-show-share=\"" + elementPlayBuzz.isShowShare() + "\"></div>"
                + "<script src=\"https://embed.playbuzz.com/sdk.js\"></script>"
                + "</body></html>";
        // Loading with a base URL gives the inline page an https origin on the embed site rather
        // than an empty one.
        mWebView.loadDataWithBaseURL(EMBED_BASE_URL, html, "text/html", "UTF-8", null);
    }
}
