package com.telnoto.marca.interfaces

/**
 * The activity that paints the colour under test on its bars; "" clears it.
 */
interface OnTestColorListener {
    /**
     * Implementations must accept the empty string, which removes the colour.
     */
    fun setTestColor(color: String)
}
