package com.ue.projects.framework.uecoreeditorial.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ue.projects.framework.uecoreeditorial.R

/**
 * Actividad que muestra una página web: su layout (getMainLayout) tiene el WebView
 * ue_webview_content y la vista de carga ue_webview_progress, que se oculta al terminar de cargar
 * la página. La URL la da la subclase (loadUrl).
 */
abstract class UEWebViewActivity : AppCompatActivity() {

    protected lateinit var webView: WebView

    private var progressView: View? = null

    /** La URL que se abre */
    protected abstract val loadUrl: String

    protected abstract fun getMainLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getMainLayout())
        // requireViewById throws if the layout lacks the WebView. The progress view is optional.
        webView = requireViewById(R.id.ue_webview_content)
        progressView = findViewById<View>(R.id.ue_webview_progress)
        // The client is set before the first load, so that page's onPageFinished also hides the
        // progress view.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                progressView?.visibility = View.GONE
            }
        }
        // The subclass's loadUrl property is read here. It must already be valid by onCreate.
        loadUrl(loadUrl)
    }

    /**
     * A null or empty URL loads nothing and leaves the progress view as it was.
     */
    open fun loadUrl(loadUrl: String?) {
        if (!loadUrl.isNullOrEmpty()) {
            progressView?.visibility = View.VISIBLE
            webView.loadUrl(loadUrl)
        }
    }
}
