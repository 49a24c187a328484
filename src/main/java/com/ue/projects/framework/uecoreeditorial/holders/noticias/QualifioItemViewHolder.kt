/*
 * Shows a survey page from an ElementQualifio in a WebView inside a RecyclerView cell. The factory
 * inflates the webview cell layout, and the constructor finds the WebView and progress view and
 * turns Safe Browsing off on API 26+. Binding enables JavaScript and wide-viewport layout,
 * installs a navigation client, sets cookie and mixed-content rules, shows the progress view and
 * loads the URL. When the page finishes, the progress view is hidden and the WebView shown. Links
 * whose host equals HOST_ENCUESTAS_MARCA_COM load in place, and any other link is handed to the
 * system as a VIEW intent.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.RecyclerView

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementQualifio
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder

class QualifioItemViewHolder(itemView: View?) : UEViewHolder(itemView) {

    private var mWebView: WebView? = null
    private var mProgressView: View? = null

    init {
        mWebView = itemView?.findViewById<WebView>(R.id.ue_cms_item_detail_webview)
        mProgressView = itemView?.findViewById(R.id.progress_loader)

        // setSafeBrowsingEnabled only exists from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebView?.settings?.setSafeBrowsingEnabled(false)
        }
    }

    companion object {

        const val TAG = "QualifioCMSItemVH"

        /**
         * Compared for exact equality with Uri.host, so a subdomain or any other host counts as
         * external and leaves the WebView.
         */
        const val HOST_ENCUESTAS_MARCA_COM = "surveys.portal.example"

        @JvmStatic
        fun onCreateViewHolderQualifioCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            return QualifioItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.ue_cell_webview, viewGroup, false))
        }
    }

    fun onBindViewHolder(item: ElementQualifio) {
        val url = item.getUrlQualifio()

        Log.d(TAG, "onBindViewHolderQualifioCell: url = " + url)

        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.loadWithOverviewMode = true
        mWebView?.settings?.useWideViewPort = true

        // Each bind installs a fresh client, so a recycled holder's callbacks act on its own views
        // and current page.
        mWebView?.setWebViewClient(object : WebViewClient() {
            // Both overloads route to shouldOverrideUrl: this request-based one is used on API
            // 24+, and the string one below on older versions.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return shouldOverrideUrl(request.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return shouldOverrideUrl(url)
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            // The progress view made visible just before loadUrl stays up until this callback
            // fires.
            override fun onPageFinished(view: WebView, url: String) {
                mProgressView?.visibility = View.GONE
                mWebView?.visibility = View.VISIBLE
            }
        })
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        // Mixed-content mode and the third-party cookie API require API 21, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            CookieManager.getInstance().acceptThirdPartyCookies(mWebView)
        }
        // Shown before loading starts so the cell is not blank while the page is fetched.
        mProgressView?.visibility = View.VISIBLE
        mWebView?.loadUrl(url)
    }

    /**
     * Returning false lets the WebView load the URL itself, and returning true makes it ignore the
     * navigation. For example, a link to another host opens through ACTION_VIEW while the cell
     * stays on the survey page. An empty URL launches nothing but still returns true.
     */
    private fun shouldOverrideUrl(url: String): Boolean {
        Log.d(TAG, "shouldOverrideUrlLoading:$url")
        val uri = Uri.parse(url)
        if (HOST_ENCUESTAS_MARCA_COM == uri.host) {
            // Load URL in webview
            return false
        } else {
            // Otherwise allow the OS to handle it
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    // If no app can handle the link, the failure is only logged and the WebView
                    // stays where it is.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.w(TAG, "No activity to handle url: $url", e)
                }
            }
            return true
        }
    }

    override fun hasToPreload(): Boolean {
        return false
    }

    override fun recycleHolder() {
        // do nothing
    }
}
