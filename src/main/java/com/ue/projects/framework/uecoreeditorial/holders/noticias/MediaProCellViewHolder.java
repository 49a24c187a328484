package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.clients.UEWebChromeClient;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEVideoFullscreenListener;

/**
 * Vídeo del reproductor web (MediaPro) en una web de la celda, que puede ponerse a pantalla
 * completa.
 */
public class MediaProCellViewHolder extends UEViewHolder {

    protected WebView mWebView;
    protected final boolean isNotAds;

    public MediaProCellViewHolder(View itemView, boolean isNotAds) {
        super(itemView);
        this.isNotAds = isNotAds;
        mWebView = itemView.findViewById(R.id.ue_cms_item_mediapro_webview);
    }

    /** Holder sobre una vista ya creada, para cargar un vídeo en su web */
    public static MediaProCellViewHolder getInstance(View itemView) {
        // Always built with isNotAds set to false.
        return new MediaProCellViewHolder(itemView, false);
    }

    /**
     * Inflates ue_cell_mediapro against the parent without attaching it.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderMediaProCell(ViewGroup parent, boolean isNotAds) {
        return new MediaProCellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ue_cell_mediapro, parent, false), isNotAds);
    }

    public void onBindViewHolderMediaProCell(ElementMediaPro item, String section) {
        // Same as the three-argument version, without a fullscreen listener.
        onBindViewHolderMediaProCell(item, section, null);
    }

    /** Como el anterior; el escuchador sabe cuándo el vídeo entra o sale de pantalla completa */
    public void onBindViewHolderMediaProCell(ElementMediaPro item, String section, UEVideoFullscreenListener listener) {
        // A null item or a missing web view leaves the current page as it is.
        if (item != null && mWebView != null) {
            loadMediaProUrl(getContext(), item.getUrl(), mWebView, isNotAds, listener);
        }
    }

    /**
     * Carga la URL del reproductor en la web, con JavaScript y reproducción sin gesto, y con un
     * cliente que permite la pantalla completa.
     */
    public void loadMediaProUrl(Context context, String url, WebView webView, boolean isNotAds) {
        loadMediaProUrl(context, url, webView, isNotAds, null);
    }

    private void loadMediaProUrl(Context context, String url, WebView webView, boolean isNotAds,
                                 UEVideoFullscreenListener listener) {
        // Returns before any setting changes, so the web view keeps its current page.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // The player runs inside the page: JavaScript and DOM storage are enabled for it, and
        // media may start without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // With a WebViewClient set, links the page opens load in this web view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // A context that isn't an Activity gives the chrome client null in its place.
        webView.setWebChromeClient(new UEWebChromeClient(context instanceof Activity ? (Activity) context : null, listener));
        webView.loadUrl(url);
    }

    @Override
    public void recycleHolder() {
        if (mWebView != null) {
            // Loading a blank page unloads the player, so a recycled cell stops the video it was
            // playing.
            mWebView.loadUrl("about:blank");
        }
    }

    @Override
    public boolean hasToPreload() {
        return true;
    }
}
