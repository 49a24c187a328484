/*
 * NFL standings adapter on ClassificationAdapter, taking teams, ad items (huecos) and their
 * positions. Teams are split into sections by group, rows use the NFL holder, and group headers
 * reuse the football section holder. Hidden columns and hasGroups are fixed when the adapter is
 * built. Dark theme is checked on each row bind, and updateList rebuilds through init.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNFLVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationNFLViewHolder

class ClassificationNFLAdapter(private val context: Context, stickyManager: IStickyManager?, private val hiddenColumns: List<Int>, private val hasGroups: Boolean,
                               objects: List<EquipoNFLVista>,
                               huecos: List<UEAdItem>,
                               positions: Array<Int>) :
    ClassificationAdapter<EquipoNFLVista>(context, stickyManager, objects, huecos, EquipoNFLVista::class.java, UEAdItem::class.java, positions) {

    /**
     * A null group counts as "", so a team with no group joins the section of an empty-group team.
     * "East" then "West" gives false.
     */
    override fun isTheSameSection(previous: EquipoNFLVista?, current: EquipoNFLVista?): Boolean = TextUtils.equals(previous?.grupo ?: "", current?.grupo ?: "")

    /**
     * The value 3 is the same for every position.
     */
    override fun getItemViewTypeCustomization(position: Int): Int = 3

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClassificationNFLViewHolder.onCreate(viewGroup)

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        ClassificationFootballSectionViewHolder.onCreate(viewGroup)

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder,
                                      position: Int,
                                      item: EquipoNFLVista) {
        if (viewHolder is ClassificationNFLViewHolder)
            // Holders of any other type are skipped without a cast.
            viewHolder.onBind(position, item, hiddenColumns, Utils.isDarkTheme(context))
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoNFLVista) {
        if (viewHolder is ClassificationFootballSectionViewHolder)
            // The group name and the constructor's hasGroups flag go to the shared header holder.
            viewHolder.onBind(item.grupo, hasGroups)
    }

    override fun updateList(data: List<EquipoNFLVista>, huecos: List<UEAdItem>, positions: Array<Int>) {
        // init gets the full setup again, with the positions array cloned before it is spread into
        // varargs.
        init(context, data, huecos, EquipoNFLVista::class.java, UEAdItem::class.java, *positions.clone())
    }
}
