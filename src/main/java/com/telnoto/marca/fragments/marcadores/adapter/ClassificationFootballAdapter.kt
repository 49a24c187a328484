/*
 * Football standings adapter built on ClassificationAdapter, which receives the team list, the ad
 * items (huecos) and the positions they occupy. It overrides the base hooks that split teams into
 * sections by group, create and bind team rows and group headers, and refresh the list. Hidden
 * columns and the group flag are fixed at construction. The dark theme check is made against the
 * context on every row bind.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballViewHolder

class ClassificationFootballAdapter(private val context: Context, stickyManager: IStickyManager?, private val hiddenColumns: List<Int>, private val hasGroups: Boolean,
                                    objects: List<EquipoFutbolVista>,
                                    huecos: List<UEAdItem>,
                                    positions: Array<Int>) :
    ClassificationAdapter<EquipoFutbolVista>(context, stickyManager, objects, huecos, EquipoFutbolVista::class.java, UEAdItem::class.java, positions) {

    /**
     * Null groups are turned into "" before comparing, so null and empty match. For example,
     * groups "A" then "B" give false, and "A" then "A" give true.
     */
    override fun isTheSameSection(previous: EquipoFutbolVista?, current: EquipoFutbolVista?): Boolean = TextUtils.equals(previous?.grupo ?: "", current?.grupo ?: "")

    /**
     * Returns 3 for every position, so this customization never differs between rows.
     */
    override fun getItemViewTypeCustomization(position: Int): Int = 3

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClassificationFootballViewHolder.onCreate(viewGroup)

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        ClassificationFootballSectionViewHolder.onCreate(viewGroup)

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder,
                                      position: Int,
                                      item: EquipoFutbolVista) {
        // A holder of any other type is skipped, not cast, so it stays unbound.
        if (viewHolder is ClassificationFootballViewHolder)
            viewHolder.onBind(position, item, hiddenColumns, Utils.isDarkTheme(context))
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoFutbolVista) {
        if (viewHolder is ClassificationFootballSectionViewHolder)
            // The header gets the row's group name plus the constructor's hasGroups flag.
            viewHolder.onBind(item.grupo, hasGroups)
    }

    override fun updateList(data: List<EquipoFutbolVista>, huecos: List<UEAdItem>, positions: Array<Int>) {
        // The positions array is cloned, then spread into init's varargs; context and both item
        // classes are passed again because init takes the whole setup.
        init(context, data, huecos, EquipoFutbolVista::class.java, UEAdItem::class.java, *positions.clone())
    }
}
