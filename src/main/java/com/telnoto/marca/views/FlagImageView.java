/*
 * Image view that loads a picture from a URL through UEImageLoader, optionally greying it out, and
 * when loading fails falls back first to a second URL and then to a bundled default crest.
 */
package com.telnoto.marca.views;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.UEImageLoader;

public class FlagImageView extends AppCompatImageView {

    private Context mContext;

    /**
     * Always answers false, so callers asking this view whether it is in a layout editor preview
     * get false there too.
     */
    @Override
    public boolean isInEditMode() {
        return false;
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public FlagImageView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * An empty url returns without changing the image. The fallback call passes null as its own
     * fallback, so at most one retry happens before the default drawable; an empty urlLogo instead
     * hits the early return and leaves the view as it was.
     */
    public final void loadImage(String url, String urlLogo, final boolean transformToGrayScale) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        UEImageLoader.Companion.loadImage(getContext(), url, this, new ImageListener() {
            @Override
            public void onSuccess() {
                if (transformToGrayScale) {
                    ColorMatrix matrix = new ColorMatrix();
                    // Saturation 0 strips all colour, leaving a greyscale image.
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    FlagImageView.this.setColorFilter(filter);
                } else {
                    FlagImageView.this.clearColorFilter();
                }
                FlagImageView.this.setImageDrawable(FlagImageView.this.getDrawable());
            }

            @Override
            public void onError() {
                if (urlLogo != null) {
                    FlagImageView.this.loadImage(urlLogo, null, transformToGrayScale);
                }else {
                    FlagImageView.this.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_esc_default));
                }
            }
        });
    }
}
