package com.ue.projects.framework.uecoreeditorial.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ue.projects.framework.uecoreeditorial.utils.Utils;

/**
 * Pantalla de las apps del editor: la página de la URL del argumento "url_param" en un WebView,
 * con el margen superior (en píxeles) del argumento "padding_key".
 */
public class UEAppsFragment extends Fragment {

    private static final String URL_ARG = "url_param";
    private static final String PADDING_KEY = "padding_key";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient() {
            // Links that are not http(s), such as an app's market:// page, go to the app that opens them
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself.
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                Utils.openExternally(getActivity(), url, null);
                // true tells the WebView the link was handled and must not be loaded.
                return true;
            }
        });
        Bundle args = getArguments();
        // Without arguments the WebView is returned blank and with no padding.
        if (args != null) {
            webView.setPadding(0, args.getInt(PADDING_KEY, 0), 0, 0);
            String url = args.getString(URL_ARG);
            // A null or empty url leaves the page blank.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
        return webView;
    }
}
