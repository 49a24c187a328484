/*
 * Moves a page's full-screen video view onto the activity's decor view and back. onShowCustomView
 * saves the current system UI flags, adds the view over the whole window and hides the bars.
 * onHideCustomView removes the view, restores the saved flags, tells the WebView through its
 * callback and notifies the listener. At most one custom view is held at a time.
 */
package com.ue.projects.framework.uecoreeditorial.clients;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Cliente de las webs con vídeo: muestra a pantalla completa la vista que pide la web y avisa del
 * cambio al escuchador.
 */
public class UEWebChromeClient extends WebChromeClient {

    /** Recibe los cambios de pantalla completa */
    public interface OnFullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    private final Activity mActivity;
    private final OnFullscreenListener mListener;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private int mOriginalSystemUiVisibility;

    public UEWebChromeClient(Activity activity, OnFullscreenListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request first closes the current view, so the saved flags stay the ones from
        // before full screen, not the full-screen flags.
        if (mCustomView != null) {
            onHideCustomView();
        }
        if (mActivity == null) {
            // Without an activity the view is refused at once, so the WebView does not wait for a
            // hide that would never come.
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        View decor = mActivity.getWindow().getDecorView();
        mOriginalSystemUiVisibility = decor.getSystemUiVisibility();
        ((ViewGroup) decor).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (mListener != null) {
            mListener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Returns when nothing is shown, so repeated calls neither restore the flags twice nor
        // notify twice.
        if (mCustomView == null || mActivity == null) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        ((ViewGroup) decor).removeView(mCustomView);
        decor.setSystemUiVisibility(mOriginalSystemUiVisibility);
        mCustomView = null;
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        if (mListener != null) {
            mListener.onFullscreenChanged(false);
        }
    }
}
