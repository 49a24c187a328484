package tv.obs.ovp.android.AMXGEN.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

import java.io.IOException;

import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;

/**
 * Every URL passes through UEMaster.fixURLWithReplacementDomains before Picasso loads it.
 */
@SuppressWarnings("unused")
public class UEImageLoader {

	/**
	 *	Load an image with Picasso and a default RequestCreator
	 *
	 * @param context the android context
	 * @param imgUrl the image URL
	 * @return the loaded bitmap
	 * @throws IOException if the image can't be loaded
     */
	public static Bitmap getImage(Context context, String imgUrl) throws IOException {

		imgUrl = UEMaster.fixURLWithReplacementDomains(imgUrl);

		return Picasso.with(context).load(imgUrl).get();
	}

	/**
	 * Load an image, resize it and return the loaded bitmap.
	 * With Picasso and a default RequestCreator
	 *
	 * @param context the android context
	 * @param imgUrl the image URL
	 * @param width the new image width
	 * @param height the new image height
	 * @return the loaded bitmap
	 * @throws IOException if the image can't be loaded
     */
	public static Bitmap getImage(Context context, String imgUrl, int width, int height) throws IOException {

		imgUrl = UEMaster.fixURLWithReplacementDomains(imgUrl);

		return Picasso.with(context).load(imgUrl).resize(width, height).get();
	}

	/**
	 * Load an image and insert it into an imageView
	 *
	 * @param context the android context
	 * @param imgUrl the image url
	 * @param imageView the target imageView
	 */
	public static void loadImage(Context context, String imgUrl, ImageView imageView) {

		loadImage(context, imgUrl, imageView, null, null);
	}

	/**
	 * Load an image (resize it) and insert it into an imageView
	 *
	 * @param context the android context
	 * @param imgUrl the image url
	 * @param imageView the target imageView
	 * @param width image new width
	 */
	public static void loadImage(Context context, String imgUrl, ImageView imageView, Integer width) {

		loadImage(context, imgUrl, imageView, width, null);
	}

	/**
	 * Load an image and insert it into an imageView
	 *
	 * @param context the android context
	 * @param imgUrl the image url
	 * @param imageView the target imageView
	 * @param imageListener the image listener
     */
	public static void loadImage(Context context, String imgUrl, ImageView imageView, ImageListener imageListener) {

		loadImage(context, imgUrl, imageView, null, imageListener);
	}

	/**
	 * Load an image (resize it) and insert it into an imageView
	 *
	 * @param context the android context
	 * @param imgUrl the image url
	 * @param imageView the target imageView
	 * @param width image new width
	 * @param imageListener the image listener
     */
	public static void loadImage(Context context, String imgUrl, ImageView imageView, Integer width, ImageListener imageListener) {

		loadImage(context, imgUrl, imageView, width, null, null, imageListener);
	}

	/**
	 * Load an image (resize it) and insert it into an imageView
	 *
	 * @param context the android context
	 * @param imgUrl the image url
	 * @param imageView the target imageView
	 * @param width image new width
	 * @param height image new height
	 * @param imageListener the image listener
     */
	public static void loadImage(Context context, String imgUrl, ImageView imageView, Integer width,
								 Integer height, ImageListener imageListener) {

		loadImage(context, imgUrl, imageView, width, height, null, imageListener);

	}

	/**
	 * Load an image (resize it) and insert it into an imageView
	 *
	 * @param context the android context
	 * @param imgUrl the image url
	 * @param imageView the target imageView
	 * @param width image new width
	 * @param errorDrawable the placeholder shown while loading
	 * @param imageListener the image listener
     */
	public static void loadImage(Context context, String imgUrl, ImageView imageView, Integer width,
						  Drawable errorDrawable, ImageListener imageListener) {

		loadImage(context, imgUrl, imageView, width, null, errorDrawable, imageListener);
	}

	/**
	 * Load an image (resize it) and insert it into an imageView
	 *
	 * @param context the android context
	 * @param imgUrl the image url
	 * @param imageView the target imageView
	 * @param width image new width
	 * @param height image new height
	 * @param errorDrawable the placeholder shown while loading
	 * @param imageListener the image listener
     */
	public static void loadImage(Context context, String imgUrl, ImageView imageView, Integer width, Integer height,
								 Drawable errorDrawable, final ImageListener imageListener) {

		imgUrl = UEMaster.fixURLWithReplacementDomains(imgUrl);
		RequestCreator requestCreator = Picasso.with(context).load(imgUrl);

		if (width != null) {
			// A height of 0 makes Picasso scale it to match the width, keeping the aspect ratio;
			// for example width 300 with a 600x400 source gives 300x200.
			requestCreator.resize(width, (height != null ? height : 0));
		}
		if (errorDrawable != null) {
			// Despite its name, this drawable is set as the placeholder and is not used as an
			// error image.
			requestCreator.placeholder(errorDrawable);
		}

		// The listener is optional; when it is null, success and failure are both ignored.
		requestCreator.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (imageListener != null) {
                    imageListener.onSuccess();
                }
            }

            @Override
            public void onError() {
                if (imageListener != null) {
                    imageListener.onError();
                }
            }
        });
	}
}
