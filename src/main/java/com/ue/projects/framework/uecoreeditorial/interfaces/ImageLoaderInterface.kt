/*
 * The framework calls this to get images from the app. getImage returns a bitmap directly, and the
 * loadImage overloads fill an ImageView, optionally with a width, a width and height, and a
 * completion callback.
 */
package com.ue.projects.framework.uecoreeditorial.interfaces

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import java.io.IOException

/**
 * The app's image loader, handed to the editorial framework through UECoreManager. Widths and
 * heights are in dp.
 */
interface ImageLoaderInterface {
    /**
     * Returns the result directly rather than through a callback, and may throw IOException.
     */
    @Throws(IOException::class)
    fun getImage(url: String?): Bitmap?

    fun loadImage(context: Context?, url: String?, imageView: ImageView?)

    /**
     * The news rows pass 400, or 800 for a header row.
     */
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, widthInDp: Int)

    fun loadImage(context: Context?, url: String?, imageView: ImageView?, objectAsyncInterface: AsyncLoadInterface?)

    fun loadImage(context: Context?, url: String?, imageView: ImageView?, widthInDp: Int, objectAsyncInterface: AsyncLoadInterface?)

    fun loadImage(
        context: Context?, url: String?, imageView: ImageView?, widthInDp: Int, heightInDp: Int,
        objectAsyncInterface: AsyncLoadInterface?
    )
}
