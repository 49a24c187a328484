/*
 * Binds a CMS web-view graph element into a WebView cell. It loads either the element's content
 * URL or its inline HTML, turns on JavaScript, cookies and mixed content, and shows or hides a
 * subtitle and author. When the content mentions Twitch, a WebViewClient reads streaming-analytics
 * query parameters and chunk numbers from every outgoing resource request. It uses them to track
 * play, pause and seek state in the position, duration and start-time fields, and forwards each
 * event to onTwitchEvent. For omny.fm content, mp3 requests from traffic.omny.fm are reported
 * through onOmnyEvent; both hooks are empty here for subclasses. onDestroy reports a final stop
 * from the same tracked state.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementWebViewGraph;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.clients.UEWebChromeClient;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class GraphWebViewCellViewHolder extends WebViewCellViewHolder {

    /**
     * Event names passed to onTwitchEvent; play and pause are also compared against the ns_st_ev
     * value read from intercepted requests.
     */
    protected static final String MEDIA_PLAY = "play";
    protected static final String MEDIA_PAUSE = "pause";
    protected static final String MEDIA_STOP = "stop";
    protected static final String MEDIA_RESUME = "resume";

    /**
     * Static, so the size measured by the most recently constructed holder is shared by every
     * instance; it is the base for the subtitle and author text-size adjustment.
     */
    protected static float initialTextFontSize;

    /**
     * Set by the chrome client's fullscreen callback installed in prepareWebViewForPlayer.
     */
    protected boolean mFullscreen;

    /**
     * Chosen again on each bind from the content URL or HTML; at most one of the two is true.
     */
    private boolean mInterceptTwitchEvents;
    private boolean mInterceptOmnyEvents;

    protected String mSection;
    /**
     * Identifier passed to the event hooks: the Twitch player URL, or the intercepted omny.fm mp3
     * URL.
     */
    protected String mMediaId;

    /**
     * Becomes true on the first play event and is only set here; afterwards a play is reported as
     * resume, and large forward chunk jumps count as seeks.
     */
    private boolean mVideoStarted;

    /**
     * Wall-clock time of the last chunk request, used to extrapolate playback position; it is
     * zeroed on pause so elapsed time is not added twice.
     */
    protected long startTimeInMillis;

    /**
     * Playback position derived from the chunk number; mLastPosition holds the estimated position
     * just before a detected seek, and mDuration the last positive ns_st_cl value.
     */
    protected long mPosition;
    protected long mLastPosition;
    protected long mDuration;

    /**
     * TextView to set the subtitle
     */
    private final TextView mSubtitleTextView;

    /**
     * Autor
     */
    private final TextView mAuthorTextView;

    /**
     * Progressbar to show for loading
     */
    private final View mRefreshView;

    /**
     * Constructor of the class
     *
     * @param itemView ViewHolder layout
     */
    public GraphWebViewCellViewHolder(View itemView) {
        super(itemView);
        this.mSubtitleTextView = itemView.findViewById(R.id.ue_cms_item_detail_webview_subtitle);
        this.mAuthorTextView = itemView.findViewById(R.id.ue_cms_item_detail_webview_author);
        this.mRefreshView = itemView.findViewById(R.id.progressBar);

        // The subtitle view is optional in the layout; link movement makes HTML links in the
        // subtitle clickable.
        if (this.mSubtitleTextView != null) {
            this.mSubtitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            initialTextFontSize = mSubtitleTextView.getTextSize();
        }
    }

    /**
     * Inflates without attaching to parent, because the RecyclerView attaches the item view
     * itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderWebViewCell(ViewGroup parent) {
        return new GraphWebViewCellViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ue_cell_webview_graph, parent, false));
    }

    /**
     * Removes every child of the WebView's parent, the WebView included, when the holder is
     * recycled.
     */
    @Override
    public void recycleHolder() {
        ((ViewGroup) mWebView.getParent()).removeAllViews();
    }

    /**
     * Method to bind WebView cells
     *
     * @param cell Cell cell to bind the holder
     */
    @Override
    public void onBindViewHolderWebViewCell(CMSCell cell, String section) {

        this.mSection = section;

        final ElementWebViewGraph elementWebViewGraph = (ElementWebViewGraph) cell;

        // May clear the content URL so that the HTML branch further down is taken instead of
        // loading the URL.
        GraphWebViewCellViewHolder.checkIfForceGraphContent(getContext(), elementWebViewGraph);

        mWebView.getSettings().setJavaScriptEnabled(true);

        // Cookies, including third-party and file-scheme ones, and mixed content are allowed so
        // embedded players from other origins can load.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager.getInstance().acceptThirdPartyCookies(mWebView);


        //si tiene progressBar, lo ponemos en visible
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
        }

        String contentUrl = elementWebViewGraph.getContentUrl();
        String html = elementWebViewGraph.getContentHtml();

        // Twitch is checked first, so content that mentions both Twitch and omny.fm only gets
        // Twitch interception. The flags are reset on every bind, so a recycled holder does not
        // keep a flag from an earlier cell.
        mInterceptTwitchEvents = false;
        mInterceptOmnyEvents = false;
        if ((contentUrl != null && contentUrl.contains("twitch")) || (html != null && html.contains("twitch"))) {
            mInterceptTwitchEvents = true;
        } else if ((contentUrl != null && contentUrl.contains("omny.fm")) || (html != null && html.contains("omny.fm"))) {
            mInterceptOmnyEvents = true;
        }

        // A new client is set on each bind; its callbacks read the holder's fields, so they act on
        // the state of whichever cell is currently bound.
        mWebView.setWebViewClient(new WebViewClient() {

            // Injects a viewport meta tag as the page starts, so content fits the device width and
            // cannot be zoomed.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebView.loadUrl("javascript:" +
                        "var meta = document.createElement('meta'); " +
                        "meta.setAttribute('name', 'viewport'); " +
                        "meta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no');  " +
                        "document.getElementsByTagName('head')[0].appendChild(meta);");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String url = request.getUrl().toString();

                // Las urls de twitch y las de redirección a escritorio se abren en el navegador
                if (url.contains("desktop-redirect=true") || url.contains("https://www.twitch.tv/")) {
                    // True is returned even when the context is not an Activity, so the WebView
                    // never loads these URLs itself.
                    if (getContext() instanceof Activity) {
                        Utils.openOnWeb((Activity) getContext(), url);
                    }
                    return true;
                }

                // Deja que lo cargue normal
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The one-second delay lets the page lay out before its height is measured and the
                // spinner is hidden.
                new Handler().postDelayed(() -> {
                    if (getContext() != null && mRefreshView != null) {
                        mRefreshView.setVisibility(View.GONE);
                    }

                    //Si la altura es menor que 100 y el parent es un FrameLayout, forzamos una altura para el webView.
                    if (getContext() != null && mWebView.getHeight() < 100 && !TextUtils.isEmpty(elementWebViewGraph.getContentUrl()) && mWebView.getParent() instanceof FrameLayout) {
                        // Example: with a width of 1080, a main-position element gets 1080 * 9 /
                        // 16 = 607 px by integer division, and any other element gets a square
                        // 1080 px.
                        final int minHeight = mWebView.getWidth();
                        final int newHeight = elementWebViewGraph.isPosicionPrincipal() == Boolean.TRUE ? mWebView.getWidth() * 9 / 16 : minHeight;
                        mWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, newHeight));
                    }

                }, 1000);
            }

            // Called for every resource, not only the main page. It only observes: the default
            // response is always returned.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                final String url = request.getUrl().toString();

                // Interceptar las urls para analítica de twitch
                if (mInterceptTwitchEvents) {
                    // Decoding first makes query parameters that are nested inside encoded URLs
                    // findable by getParamFromUrl.
                    final String decoded = decode(url);

                    String onState = getParamFromUrl(decoded, "ns_st_ev");
                    final String duration = getParamFromUrl(decoded, "ns_st_cl");
                    final String section = getParamFromUrl(decoded, "ns_st_ge");

                    final String ns_st_ep = getParamFromUrl(decoded, "ns_st_ep");

                    // The position is the text between "chunked/" and the next dot with four zeros
                    // appended, so ".../chunked/12.ts" gives "120000".
                    if (decoded.contains("/chunked/")) {
                        final String positionChunk = decoded.split("chunked/")[1].split("\\.")[0] + "0000";

                        if (!TextUtils.isEmpty(positionChunk)) {

                            long parsedPosition = !TextUtils.isEmpty(positionChunk) && TextUtils.isDigitsOnly(positionChunk) ? Long.parseLong(positionChunk) : 0;

                            // After play has started, a forward jump of more than 11000 past the
                            // last position, or any backward jump, is a seek. From 120000, a chunk
                            // at 150000 exceeds 131000 and is a seek, while 130000 is normal
                            // progress. mLastPosition adds the time since the last chunk to
                            // estimate where playback was.
                            if ((mVideoStarted && parsedPosition > mPosition + 11000) || parsedPosition < mPosition) {
                                mLastPosition = startTimeInMillis != 0 ? mPosition + (Calendar.getInstance().getTimeInMillis() - startTimeInMillis) : mPosition;
                                onState = "seek";
                            }
                            mPosition = !TextUtils.isEmpty(positionChunk) && TextUtils.isDigitsOnly(positionChunk) ? Long.parseLong(positionChunk) : 0;

                            // Restarts the clock so the next pause or seek measures time from this
                            // chunk.
                            startTimeInMillis = Calendar.getInstance().getTimeInMillis();
                        }
                    }

                    // Only requests that carry an event name, or that were turned into a seek
                    // above, reach the hooks.
                    if (!TextUtils.isEmpty(onState)) {
                        final long currentDuration = !TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration) ? Long.parseLong(duration) : 0;

                        if (onState.equals(MEDIA_PLAY)) {
                            if (mVideoStarted) {
                                onState = MEDIA_RESUME;
                            } else {
                                mVideoStarted = true;
                            }
                        } else if (onState.equals(MEDIA_PAUSE)
                                && mVideoStarted) {
                            // Pause folds the time since the last chunk into mPosition and stops
                            // the clock.
                            if (startTimeInMillis != 0 && mPosition > 0) {
                                mPosition += Calendar.getInstance().getTimeInMillis() - startTimeInMillis;
                                startTimeInMillis = 0;
                            }
                        }

                        if (currentDuration > 0) {
                            mDuration = currentDuration;
                        }

                        // A section given at bind time wins; the URL's section only fills an empty
                        // one.
                        if (TextUtils.isEmpty(mSection)) {
                            mSection = section;
                        }

                        logTwitchEvent(mMediaId, onState, mPosition, mDuration);

                        // A seek is reported as a pause at the old position followed by a resume
                        // at the new one.
                        if (!onState.equals("seek")) {
                            onTwitchEvent(mMediaId, onState, ns_st_ep, mSection, mPosition, mDuration);
                        } else {
                            onTwitchEvent(mMediaId, MEDIA_PAUSE, ns_st_ep, mSection, mLastPosition, mDuration);
                            onTwitchEvent(mMediaId, MEDIA_RESUME, ns_st_ep, mSection, mPosition, mDuration);
                        }
                    }
                } else if (mInterceptOmnyEvents) {
                    final String decoded = decode(url);
                    // Every mp3 request from traffic.omny.fm is reported as a play, with that URL
                    // as the media id.
                    if (decoded.contains("traffic.omny.fm") && Utils.isExtension(decoded, "mp3")) {
                        mMediaId = decoded;

                        onOmnyEvent(mMediaId, "play");
                    } else {
                        Log.d("GraphWebViewVH:Omny", "shouldInterceptRequest: " + decoded);
                    }
                } else {
                    Log.d("GraphWebViewVH:Other", "shouldInterceptRequest: " + url);
                }

                return super.shouldInterceptRequest(view, request);
            }
        });

        // A non-empty content URL takes priority over the HTML.
        if (elementWebViewGraph.getContentUrl() != null && !TextUtils.isEmpty(elementWebViewGraph.getContentUrl())) {

            String url = elementWebViewGraph.getContentUrl();
            // Turns &amp; entities back into & so the query parameters are separate.
            url = url.replaceAll("&amp;", "&");

            // A Twitch player URL gets the player settings and becomes the media id for events.
            if (url.contains("player.twitch.tv")) {

                mMediaId = url;

                prepareWebViewForPlayer();

            }

            mWebView.loadUrl(url);
            mWebView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        } else if (elementWebViewGraph.getContentHtml() != null && !TextUtils.isEmpty(elementWebViewGraph.getContentHtml())) {

            final String contentHtml = elementWebViewGraph.getContentHtml();

            if (contentHtml.indexOf("twitchPlayer_") > -1 && (contentHtml.contains("video: \"") || contentHtml.contains("channel: \""))) {
                prepareWebViewForPlayer();

                // Takes the quoted value after `video: "`, or after `channel: "` when there is no
                // video key, and builds a video= or channel= query from it. Content with neither
                // key is loaded as plain HTML instead.
                String id = contentHtml.contains("video: \"") ? contentHtml.substring(contentHtml.indexOf("video: \"") + "video: \"".length()) : contentHtml.substring(contentHtml.indexOf("channel: \"") + "channel: \"".length());
                String video = "video=" + id.substring(0, id.indexOf("\""));

                if (!contentHtml.contains("video: \"")) {
                    video = "channel=" + id.substring(0, id.indexOf("\""));
                }

                // The built player URL is both the media id for events and the page loaded, in
                // place of the HTML.
                mMediaId = "https://player.twitch.tv/?parent=www.sports-news.example&" + video;

                mWebView.loadUrl(mMediaId, null);
            } else {
                final String contentHtmlFixed = contentHtml.replaceAll("width:[0-9]+(px|'%')';'", "width:100%;"); // Normalizar el ancho
                // The normalized HTML is written back into the element, so a later bind of the
                // same element starts from it.
                elementWebViewGraph.setContentHtml(contentHtmlFixed);
                mWebView.loadData(contentHtmlFixed, "text/html", "utf-8");
            }
        }

        // Both views are hidden first so a recycled holder does not show the previous cell's text.
        // They are shown together only when a subtitle exists, and the author view is used
        // whenever the subtitle view exists.
        if (mSubtitleTextView != null) {
            mSubtitleTextView.setVisibility(View.GONE);
            mAuthorTextView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(elementWebViewGraph.getSubtitle())) {
                mSubtitleTextView.setVisibility(View.VISIBLE);
                mAuthorTextView.setVisibility(View.VISIBLE);
                mSubtitleTextView.setText(Html.fromHtml(elementWebViewGraph.getSubtitle()));
                mAuthorTextView.setText(Html.fromHtml(elementWebViewGraph.getAutor()));

                // New size in px is the initial size plus the user's modifier converted from sp.
                if (hasToResizeTextSize()) {
                    mSubtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextFontSize + Utils.spToPx(mSubtitleTextView.getContext(), UEViewHolder.getTextSizeMod()));
                    mAuthorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextFontSize + Utils.spToPx(mSubtitleTextView.getContext(), UEViewHolder.getTextSizeMod()));
                }
            }
        }
    }

    /**
     * Empty hook for subclasses; type carries the ns_st_ep value, or an empty string from
     * onDestroy.
     */
    protected void onTwitchEvent(String id, String onState, String type, String section, long position, long duration) {
        // Para subclases
    }

    protected void onOmnyEvent(String id, String onState) {
        // Para subclases
    }

    private void logTwitchEvent(String id, String onState, long currentPosition, long duration) {
        Log.d("GraphWebViewVH:Twitch", "onEvent: " + onState + " (pos: " + currentPosition + " | duration: " + duration + ") - " + id);
    }

    /**
     * Clears the content URL when the HTML contains any configured source string. It does nothing
     * when the master is not initialized, the HTML is null or the configuration is missing.
     */
    public static void checkIfForceGraphContent(Context context, ElementWebViewGraph element) {

        if (UEMaster.isInitialized() && element.getContentHtml() != null) {
            final UEConfig config = UEMaster.getMaster(context).getmConfig();
            if (config != null && config.getUeOpenInWebConfig() != null && config.getUeOpenInWebConfig().getOpenMainDetailSrc() != null) {
                for (String m : config.getUeOpenInWebConfig().getOpenMainDetailSrc()) {
                    if (element.getContentHtml().contains(m)) {
                        element.setContentUrl(null);
                    }
                }
            }
        }
    }

    /**
     * Settings used for the embedded player. The chrome client requires the context to be an
     * Activity, because of the cast, and records fullscreen changes in mFullscreen.
     */
    private void prepareWebViewForPlayer() {
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSaveFormData(true);

        final UEWebChromeClient client = new UEWebChromeClient((Activity) getContext(), fullscreen -> mFullscreen = fullscreen);

        mWebView.setWebChromeClient(client);
    }

    /**
     * Returns the input unchanged when decoding throws.
     */
    private String decode(String url) {
        try {
            url = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Example: for "a?ns_st_ev=play&x=1" and "ns_st_ev" it returns "play". An empty string comes
     * back when the key is absent or sits at index 0, and matching is by substring.
     */
    private String getParamFromUrl(String url, String field) {
        String fullField = field + "=";
        final int position = url.indexOf(fullField);
        if (position > 0) {
            return url.substring(position + fullField.length()).split("&")[0];
        }
        return "";
    }

    /**
     * Reports a stop only for Twitch content, using the last tracked position and duration.
     */
    public void onDestroy() {
        if (mInterceptTwitchEvents) onTwitchEvent(mMediaId, MEDIA_STOP, "", mSection, mPosition, mDuration);
    }

    /**
     * By default, WebView don't preload
     *
     * @return false
     */
    @Override
    public boolean hasToPreload() {
        return false;
    }
}
