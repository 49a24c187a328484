/*
 * Declares a base fragment whose subclasses must report which menu item, if any, they represent.
 */
package com.telnoto.marca.fragments

import com.ue.projects.framework.uemenu.datatypes.MenuItem

abstract class MenuItemFragment : BaseFragment() {
    abstract fun getMenuItemSelected(): MenuItem?
}
