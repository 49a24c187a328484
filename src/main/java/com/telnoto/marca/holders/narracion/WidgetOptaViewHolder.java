/*
 * Hosts a web widget inside a collapsible row, plus a separate link that opens the item's cuotas
 * URL outside the row. The constructor sizes the WebView from the screen width. onBind configures
 * the WebView, attaches a client that shows and hides a progress view during navigation, and wires
 * the two click handlers. Nothing loads on bind. The widget URL is fetched only when the toggle
 * opens the container, and again on every reopening.
 */
package com.telnoto.marca.holders.narracion;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.directos.WidgetOpta;
import com.telnoto.marca.stats.FabricEvent;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

public class WidgetOptaViewHolder extends UEViewHolder {

    private WebView mWebView;
    private View mWidgetOptaContainer;
    private View mMarcaApuestasView;
    private View mExpandCollapse;
    private View progressBar;
    private ImageView mIconExpColl;

    private WidgetOptaViewHolder(View itemView) {
        super(itemView);

        mWebView = itemView.findViewById(R.id.widget_opta_wv);
        mWidgetOptaContainer = itemView.findViewById(R.id.widget_opta_layout);
        mExpandCollapse = itemView.findViewById(R.id.widget_opta_expand_collapse_view);
        mMarcaApuestasView = itemView.findViewById(R.id.marca_apuestas_link_view);
        progressBar = itemView.findViewById(R.id.progress_view);
        mIconExpColl = itemView.findViewById(R.id.icono_expand_collapse);

        //Ajuste del tamaño del webview para dejarlo como margen de 16:9
        Display mdisp = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point mdispSize = new Point();
        mdisp.getSize(mdispSize);
        int maxX = mdispSize.x;

        // The height is the width times 16/9 (1.7777778), so the view is taller than it is wide.
        // For example, a 1080 px wide screen gives a WebView 1920 px tall.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(maxX * 1.7777778f));
        mWebView.setLayoutParams(params);
    }

    public static WidgetOptaViewHolder onCreate(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_opta_view_item, parent, false);
        return new WidgetOptaViewHolder(itemView);
    }

    public void onBind(final WidgetOpta widgetOpta) {
        // setSafeBrowsingEnabled exists only from API 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebView.getSettings().setSafeBrowsingEnabled(false);
        }
        // These settings are reapplied on every bind. JavaScript and DOM storage are enabled for
        // the widget page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollContainer(false);
        // Both shouldOverrideUrlLoading overloads are overridden because older platforms call the
        // String form and newer ones the request form. Each shows the progress view and defers to
        // the default behaviour, so the WebView loads the URL itself.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressBar.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the progress view shown by the expand handler or by an in-page navigation.
                progressBar.setVisibility(View.GONE);
            }
        });

        mMarcaApuestasView.setOnClickListener(v -> {
            // A tap does nothing without a context or when the cuotas URL is empty.
            if(getContext() != null && !TextUtils.isEmpty(widgetOpta.getUrlCuotas())){
                Utils.openOnWeb((Activity) getContext(), mMarcaApuestasView, Utils.changeChannelUrl(widgetOpta.getUrlCuotas(), false));
            }
        });

        mExpandCollapse.setOnClickListener(v -> {
            // The container's visibility holds the toggle state. When it is visible, a tap
            // collapses it, tracks a close event and shows the down arrow. Otherwise the tap
            // expands it, tracks an open event, shows the up arrow and progress, and loads the
            // widget URL, so each reopening reloads the page.
            if (mWidgetOptaContainer.getVisibility() == View.VISIBLE) {
                StatsTracker.trackFabricEventName(mWebView.getContext(), FabricEvent.WIDGET_OPTA_CLOSE);
                mWidgetOptaContainer.setVisibility(View.GONE);
                mIconExpColl.setImageResource(R.drawable.ic_arrow_down);
            } else {
                StatsTracker.trackFabricEventName(mWebView.getContext(), FabricEvent.WIDGET_OPTA_OPEN);
                mWidgetOptaContainer.setVisibility(View.VISIBLE);
                mIconExpColl.setImageResource(R.drawable.ic_arrow_up);
                progressBar.setVisibility(View.VISIBLE);
                mWebView.loadUrl(widgetOpta.getUrl());
            }
        });
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }

    @Override
    public void recycleHolder() {

    }
}
