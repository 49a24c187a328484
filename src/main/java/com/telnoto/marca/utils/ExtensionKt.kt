/*
 * Sets the visibility of a possibly null RecyclerView row view; GONE also swaps in 0×0 layout
 * params so the row takes no space, and other states restore match-parent width with wrap-content
 * height.
 */
@file:JvmName("ExtensionKt")

package com.telnoto.marca.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun View?.setVisibilityItemRecyclerView(state: Int) { // state is View.VISIBLE or View.INVISIBLE or View.GONE
    this?.let { it.visibility = state }
    this?.let {
        it.layoutParams = if (state == View.GONE) {
            RecyclerView.LayoutParams(0, 0)
        } else
            RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT)
    }

}
