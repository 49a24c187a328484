package com.ue.projects.framework.ueregistro.conectividad.interfaces;

import android.widget.ImageView;

import com.ue.projects.framework.ueregistro.listener.OnImageLoaded;

/**
 * Carga de imágenes en las vistas del registro, hecha por la aplicación que integra el módulo.
 */
public interface ImageLoaderInterface {

    /**
     * The listener is told whether loading url into imageView succeeded or failed.
     */
    void loadImage(String url, ImageView imageView, OnImageLoaded listener);
}
