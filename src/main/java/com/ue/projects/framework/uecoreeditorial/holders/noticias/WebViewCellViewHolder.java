/*
 * Base holder for a cell that shows web content in a WebView found by id. Subclasses implement the
 * bind that also takes a section, and the one-argument bind forwards to it with a null section.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.view.View;
import android.webkit.WebView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Celda que muestra un contenido web (gráficos, reproductores insertados).
 */
public abstract class WebViewCellViewHolder extends UEViewHolder {

    protected WebView mWebView;

    public WebViewCellViewHolder(View itemView) {
        super(itemView);
        mWebView = itemView.findViewById(R.id.ue_cms_item_detail_webview);
    }

    public void onBindViewHolderWebViewCell(CMSCell cell) {
        onBindViewHolderWebViewCell(cell, null);
    }

    public abstract void onBindViewHolderWebViewCell(CMSCell cell, String section);
}
