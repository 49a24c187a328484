package com.telnoto.marca.radiomarca.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows as many whole lines as its height holds and ends the last one with an
 * ellipsis.
 */
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int lineHeight = getLineHeight();
        // Skipped until there is both a height and a line height, which also avoids dividing by
        // zero.
        if (lineHeight > 0 && h > 0) {
            // Example: h 100, padding 10 + 10, line height 24 gives 80 / 24 = 3 lines. The result
            // is never below 1.
            int lines = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / lineHeight);
            if (lines != getMaxLines()) {
                // The new limit is posted so it is not applied in the middle of the size change.
                // The check above stops it being re-posted once it already matches.
                post(() -> setMaxLines(lines));
            }
        }
    }
}
