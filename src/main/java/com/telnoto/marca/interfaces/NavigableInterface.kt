/*
 * Contract for navigating to a menu by nullable parent and tab ids.
 */
package com.telnoto.marca.interfaces

interface NavigableInterface {
    fun navigateToMenu(idParent: String?, idTab: String?): Boolean
}
