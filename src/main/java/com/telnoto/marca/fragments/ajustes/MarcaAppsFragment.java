/*
 * Opens UEAppsFragment with factories that store a URL and, optionally, a top padding in the
 * fragment arguments. It also sets the interstitial singleton's interaction-area flag on when the
 * fragment is created and off when it is destroyed.
 */
package com.telnoto.marca.fragments.ajustes;

import android.os.Bundle;

import com.ue.projects.framework.dfplibrary.dfp.interstitial.InterstitialDFPSingleton;
import com.ue.projects.framework.uecoreeditorial.fragments.UEAppsFragment;

public class MarcaAppsFragment extends UEAppsFragment {

    private static final String URL_ARG = "url_param";
    private static final String PADDING_KEY = "padding_key";

    public static MarcaAppsFragment newInstance(String url) {
        MarcaAppsFragment fragment = new MarcaAppsFragment();
        Bundle args = new Bundle();
        args.putString(URL_ARG, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the one-argument factory, this one also stores the padding under PADDING_KEY; the
     * other leaves that key absent.
     */
    public static MarcaAppsFragment newInstance(String url, int top_padding) {
        MarcaAppsFragment fragment = new MarcaAppsFragment();
        Bundle args = new Bundle();
        args.putString(URL_ARG, url);
        args.putInt(PADDING_KEY, top_padding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final InterstitialDFPSingleton interstitial = InterstitialDFPSingleton.getInstance();
        // The flag is set before super.onCreate, so it is already on while the base class creates
        // the fragment.
        interstitial.setInteractionArea(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        final InterstitialDFPSingleton interstitial = InterstitialDFPSingleton.getInstance();
        // Cleared before super.onDestroy, matching the flag set in onCreate.
        interstitial.setInteractionArea(false);
        super.onDestroy();
    }
}
