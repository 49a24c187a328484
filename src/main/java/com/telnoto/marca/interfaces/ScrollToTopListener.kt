package com.telnoto.marca.interfaces

/**
 * A screen that can bring its list back to the first row.
 */
interface ScrollToTopListener {
    /**
     * Takes no position: the target is always the first row.
     */
    fun scrollToTop()
}
