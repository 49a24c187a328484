package com.ue.projects.framework.ueeventosdeportivos.listeners;

import android.widget.ImageView;

/**
 * What the app lends the sports framework to reach the network: text requests and images.
 */
public interface ConnectionDataInterface {

    /**
     * The result comes back through resultListener. TimesMotorViewHolder shows a flag only on
     * RESULT_OK.
     */
    void loadImage(String url, ImageView imageView, ResultListener resultListener);

    void getStringRequest(String url, boolean encodeUTF8, RequestListener requestListener);
}
