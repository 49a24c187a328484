/*
 * Loads an image from a URL into an ImageView; the fragment uses it for avatars and image scenes.
 */
package es.telvaro.uestories.interfaces

import android.content.Context
import android.widget.ImageView

interface ImageLoaderInterface {

    fun loadImage(context: Context, url: String, imageView: ImageView)
}
