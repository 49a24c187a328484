/*
 * Keeps one shared menu configuration and the two connectivity interfaces, and answers lookups of
 * menu items by parent and tab ids or by action type. The single instance is created lazily by
 * getInstance(), and initMenuConfig() stores the configuration on that same instance. Every lookup
 * returns null until a configuration has been set. Lookups by id can also change the found item,
 * writing keys into its extras and marking an item selectable.
 */
package com.ue.projects.framework.uemenu

import android.os.Bundle
import android.text.TextUtils

import com.ue.projects.framework.uemenu.conectivity.ConnectionDataInterface
import com.ue.projects.framework.uemenu.conectivity.MobileServiceInterface
import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration
import com.ue.projects.framework.uemenu.datatypes.MenuItem

/**
 * The constructor is private, so the instance can only be reached through getInstance().
 */
class UEMenuManager private constructor() {
    companion object {
        @Volatile
        private var INSTANCE: UEMenuManager? = null

        @JvmStatic
        fun initMenuConfig(menu: MenuConfiguration) {
            // Going through getInstance() means the configuration lands on the shared instance;
            // assigning INSTANCE again stores that same object.
            getInstance().let { uemenu ->
                uemenu.menuConfig = menu
                INSTANCE = uemenu
            }
        }

        @Synchronized
        fun getInstance(): UEMenuManager {
            if (INSTANCE == null) {
                INSTANCE = UEMenuManager()
            }
            return INSTANCE!!
        }
    }

    var menuConfig: MenuConfiguration? = null
    /**
     * Null until addConnectionDataInterface() is called; readers check for null.
     */
    var connectionsDataInterface: ConnectionDataInterface? = null
    /**
     * Reading this before addMobibleServiceInterface() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobileServiceDataInterface: MobileServiceInterface


    fun addConnectionDataInterface(connectionsInterface: ConnectionDataInterface) {
        connectionsDataInterface = connectionsInterface
    }

    fun addMobibleServiceInterface(msInterface: MobileServiceInterface) {
        this.mobileServiceDataInterface = msInterface
    }

    fun getMenuFromIds(idParent: String, idTab: String): Pair<MenuItem, MenuItem>? {
        return getMenuFromIds(idParent, idTab, null, null)
    }

    /**
     * Returns the first item in asUniqueList whose id is idParent, paired with the item to select.
     * A matching child idTab yields the item's own parent (or the item if it has none), marked
     * selectable. An item with no children pairs with itself. A matching item whose children lack
     * idTab ends the search with null. For example, ("A","B") with A's parent R gives A to R and
     * puts "B" under keySelectedTab in A's extras.
     */
    fun getMenuFromIds(
        idParent: String,
        idTab: String,
        keySelectedTab: String?,
        keyIgnoreNvl2: String?
    ): Pair<MenuItem, MenuItem>? {
        val menuList = menuConfig?.asUniqueList ?: return null
        for (item in menuList) {
            var parent: MenuItem
            if (item.id == idParent) {
                parent = item
                // The bundle is attached to the item if missing, so the keys written below stay on
                // the item.
                val extras = parent.extras ?: Bundle().apply { parent.extras = this }
                val children = parent?.children
                if (children != null && children.size > 0) {
                    var child: MenuItem
                    children.forEach {
                        child = it
                        if (child.id == idTab) {
                            //EL padre puede ser directamente el padre o ser un hijo
                            if (parent.parent is MenuItem) {
                                // Only parent is reassigned; extras still belongs to the matched
                                // item.
                                parent = parent?.parent as MenuItem
                            }
                            parent?.isSelectable = true
                            keySelectedTab?.let {
                                extras.putString(keySelectedTab, idTab)
                            }
                            keyIgnoreNvl2?.let {
                                extras.putBoolean(keyIgnoreNvl2, true)
                            }
                            return item to parent
                        }
                    }
                    return null

                } else {
                    keyIgnoreNvl2?.let {
                        extras.putBoolean(keyIgnoreNvl2, true)
                    }
                    return item to item
                }
            }
        }
        return null
    }


    /**
     * Walks the top-level items in order and checks each item before its subtree, so the first
     * match in depth-first order wins.
     */
    fun getMenuFromContentType(actionType: String): MenuItem? {
        menuConfig?.let { menuConfiguration ->
            menuConfiguration.items?.let { listItems ->
                for (item in listItems) {
                    if (TextUtils.equals(item.actionType, actionType)) {
                        return item
                    }
                    getJsonFromContentType(item, actionType)?.let {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * Recursive preorder search: the node itself first, then each child subtree in order.
     */
    private fun getJsonFromContentType(menuItem: MenuItem, actionType: String): MenuItem? {
        if (TextUtils.equals(menuItem.actionType, actionType)) {
            return menuItem
        }

        if (menuItem.hasChildren()) {
            menuItem.children!!.forEach {
                getJsonFromContentType(it, actionType)?.let { item ->
                    return item
                }
            }
        }

        return null
    }

    fun isMenuConfigInitialized(): Boolean {
        return menuConfig != null
    }
}
