/*
 * Loads remote images with Picasso, or with Glide for GIFs, after rewriting each URL through
 * UEMaster.fixURLWithReplacementDomains. The getImage methods fetch a Bitmap synchronously,
 * blocking the calling thread, and fall back to the system gallery_thumb drawable on IOException.
 * The loadImage methods load asynchronously into a Target or an ImageView. Every ImageView
 * overload fills its missing arguments with null and passes them to the seven-argument loadImage,
 * which reports results through the optional ImageListener.
 */
package com.telnoto.marca.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.telnoto.marca.interfaces.ImageListener
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster
import java.io.IOException

class UEImageLoader {
    companion object {
        @Throws(IOException::class)
        fun getImage(c: Context, url: String?): Bitmap {
            val url = UEMaster.fixURLWithReplacementDomains(url)
            return try {
                Picasso.get().load(url).get()
            } catch (e: IOException) {
                BitmapFactory.decodeResource(c.resources, android.R.drawable.gallery_thumb)
            }
        }

        @Throws(IOException::class)
        fun getImage(c: Context?, url: String?, width: Int, height: Int): Bitmap? {
            val url = UEMaster.fixURLWithReplacementDomains(url)
            // A null context returns null without starting any request.
            return if (c != null) {
                try {
                    Picasso.get().load(url).resize(width, height).get()
                } catch (e: IOException) {
                    BitmapFactory.decodeResource(c.resources, android.R.drawable.gallery_thumb)
                }

            } else {
                null
            }

        }

        /**
         * The Target must be non-null or the !! throws. Picasso keeps only a weak reference to a
         * Target, so the caller must hold it until loading ends.
         */
        fun loadImage(url: String?, width: Int, height: Int, listener: Target?) {
            val url = UEMaster.fixURLWithReplacementDomains(url)
            val creator = Picasso.get().load(url).resize(width, height)
            creator.into(listener!!)
        }

        fun loadImage(c: Context?, url: String?, imageView: ImageView?) {
            loadImage(c, url, imageView, null, null)
        }

        fun loadImage(c: Context?, url: String?, imageView: ImageView?, width: Int?) {
            loadImage(c, url, imageView, width, null)
        }

        fun loadImage(c: Context?, url: String?, imageView: ImageView?, listener: ImageListener?) {
            loadImage(c, url, imageView, null, listener)
        }

        fun loadImage(c: Context?, url: String?, imageView: ImageView?, width: Int?, listener: ImageListener?) {
            loadImage(c, url, imageView, width, null, null, listener)
        }

        fun loadImage(c: Context?, url: String?, imageView: ImageView?, width: Int?, height: Int?, listener: ImageListener?) {
            loadImage(c, url, imageView, width, height, null, listener)
        }

        fun loadImage(c: Context?, url: String?, imageView: ImageView?, width: Int?, placeholder: Drawable?, listener: ImageListener?) {
            loadImage(c, url, imageView, width, null, placeholder, listener)
        }

        // GIFs are loaded with Glide, everything else with Picasso
        fun loadImage(c: Context?, url: String?, imageView: ImageView?, width: Int?, height: Int?, placeholder: Drawable?, listener: ImageListener?) {
            // With no context nothing loads and the listener is never called.
            if (c == null) return
            val extension = "gif"
            val fixedUrl = UEMaster.fixURLWithReplacementDomains(url)
            // The GIF test looks at the URL as passed, not the rewritten one. The Glide branch
            // also loads that unrewritten url, while Picasso gets fixedUrl.
            if (!Utils.isExtension(url, extension)) {
                val creator = Picasso.get().load(fixedUrl)
                // A missing height becomes 0, which Picasso treats as keeping the aspect ratio:
                // width 300 with a null height gives an image 300 wide with height scaled to
                // match. Without a width no resize happens, even if a height is given.
                width?.let { creator.resize(it, height?:0) }
                placeholder?.let { creator.placeholder(it) }
                creator.into(imageView, object: Callback {
                    override fun onSuccess() {
                        listener?.onSuccess()
                    }
                    override fun onError(e: Exception?) {
                        listener?.onError()
                    }
                })
            } else {
                val glideCreator = Glide.with(c).load(url)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                                // Returning false lets Glide go on to handle the failure on its
                                // target as usual.
                                listener?.onError()
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                // This !! is only reached with a non-null imageView, because the
                                // request starts only through into(imageView). The drawable is set
                                // here only if the view has none, and returning false still lets
                                // Glide deliver the resource to the view.
                                if (imageView!!.drawable == null) {
                                    imageView.setImageDrawable(resource)
                                }
                                listener?.onSuccess()
                                return false
                            }
                        })
                width?.let { glideCreator.override(it, height?:0) }
                placeholder?.let { glideCreator.placeholder(it) }
                // A null imageView means the Glide request is never started, so the listener gets
                // no callback.
                imageView?.let { glideCreator.into(imageView) }
            }
        }


    }
}
