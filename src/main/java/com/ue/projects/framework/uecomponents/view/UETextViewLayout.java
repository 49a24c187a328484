/*
 * A TextView that applies the font chosen by the ue_font attribute, or index 0 when no attributes
 * are given, and then reparses its own initial text as HTML.
 */
package com.ue.projects.framework.uecomponents.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ue.projects.framework.uecomponents.R;
import com.ue.projects.framework.uecomponents.utils.UETypefaces;

public class UETextViewLayout extends TextView {

    public UETextViewLayout(Context context) {
        super(context);
        init(context, null);
    }

    public UETextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UETextViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UETextViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UETextLayout);

            int ueFont = typedArray.getInt(R.styleable.UETextLayout_ue_font, 0);
            setTypeface(UETypefaces.getUETypeFace(getContext(), ueFont));
            typedArray.recycle();
        } else {
            setTypeface(UETypefaces.getUETypeFace(getContext(), 0));
        }
        // Runs once at construction, so only text from the layout is rendered as HTML; later
        // setText calls show their text as given. toString drops any styling the initial text
        // carried before the markup is parsed.
        setText(Html.fromHtml(getText().toString()));
    }
}
