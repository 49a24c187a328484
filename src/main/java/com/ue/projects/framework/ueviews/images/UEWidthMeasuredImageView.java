/*
 * Measures itself at the width it is offered, with a height in the drawable's aspect ratio. It
 * falls back to the normal ImageView measurement when there is no drawable, the drawable reports
 * no intrinsic size, or the width is zero.
 */
package com.ue.projects.framework.ueviews.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Imagen que ocupa el ancho que se le da y calcula su alto con la proporción de la imagen que
 * muestra.
 */
public class UEWidthMeasuredImageView extends AppCompatImageView {

    public UEWidthMeasuredImageView(Context context) {
        super(context);
    }

    public UEWidthMeasuredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UEWidthMeasuredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && width > 0) {
            // Multiplying before dividing keeps integer precision. For example, width 1080 with a
            // 400x300 drawable gives 1080*300/400 = 810. heightMeasureSpec is ignored on this
            // path.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
