package com.ue.projects.framework.ueviews.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Texto de las plantillas; la fuente se fija con los atributos de texto del layout o del estilo
 * (fontFamily, textStyle).
 */
public class TextViewCustomFont extends AppCompatTextView {

    /**
     * Adds nothing to AppCompatTextView. The three constructors pass straight through, so the view
     * can be inflated from XML with or without a style.
     */
    public TextViewCustomFont(Context context) {
        super(context);
    }

    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewCustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
