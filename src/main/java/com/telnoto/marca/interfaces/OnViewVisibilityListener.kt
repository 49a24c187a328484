/*
 * Contract asking an implementer whether a given View counts as visible.
 */
package com.telnoto.marca.interfaces

import android.view.View

interface OnViewVisibilityListener {
    fun isViewVisible(view: View) : Boolean
}
