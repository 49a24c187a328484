/*
 * Shows a web page for a menu item passed in the launching intent, loading its url with
 * JavaScript, DOM storage and file access enabled. The toolbar is titled with the item's name, or
 * with its url when the name is empty. The item is read only inside the loadUrl property getter,
 * so the title in onCreate uses whatever mMenuItem holds at that point. If the getter has not run
 * yet, mMenuItem is still null.
 */
package com.telnoto.marca.activities

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.telnoto.marca.R
import com.ue.projects.framework.uecoreeditorial.activities.UEWebViewActivity
import com.ue.projects.framework.uemenu.datatypes.MenuItem

class MarcaWebViewActivity : UEWebViewActivity() {

    override fun getMainLayout(): Int {
        return R.layout.activity_marca_webview
    }

    /**
     * Set only as a side effect of the loadUrl getter; it stays null until that getter runs.
     */
    private var mMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow2_back_white)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            // TextUtils.isEmpty treats null as empty, so a missing item or name falls through to
            // the url, and the title itself can end up null.
            if (!TextUtils.isEmpty(mMenuItem?.name)) {
                toolbar.title = mMenuItem?.name
            } else {
                toolbar.title = mMenuItem?.url
            }
        }
    }

    override val loadUrl: String
        get() {
            // The extra is read again on every access of the property, which reassigns mMenuItem
            // each time.
            mMenuItem = intent.getParcelableExtra("current_selected_item")
            var urlLoad: String = ""
            // With no item or no url, the getter returns an empty string rather than null.
            if (mMenuItem != null && mMenuItem!!.url != null) {
                urlLoad = mMenuItem!!.url
            }
            return urlLoad
        }

    override fun loadUrl(loadUrl: String?) {
        // The settings are applied before super.loadUrl so that they are already in force for the
        // first page load.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setAllowFileAccess(true)
        webView.settings.domStorageEnabled = true

        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
        webView.settings.setSupportMultipleWindows(false)

        super.loadUrl(loadUrl)
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow acts the same as the back button.
            onBackPressed()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
