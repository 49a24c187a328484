package com.telnoto.marca.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A TypefaceSpan that draws with a given Typeface (a font resource) instead of a family name,
 * keeping the bold/italic the text already asks for.
 */
class CustomTypefaceSpan(family: String, private val newType: Typeface?) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface?) {
        // With no typeface the span leaves the paint as it is.
        if (tf == null) return
        // The style already asked for, normal (0) when the paint has no typeface.
        val oldStyle = paint.typeface?.style ?: 0
        // Style bits asked for but missing from tf are faked. Example: bold-italic (3) with a bold
        // tf gives 3 & ~1 = 2, so only italic is skewed.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }
}
