/*
 * Rugby standings adapter on ClassificationAdapter, taking teams, ad items (huecos) and the
 * positions they occupy. Sections follow each team's group. Rows use the rugby holder, and headers
 * reuse the football section holder. Hidden columns and hasGroups come from the constructor, dark
 * theme is checked on every row bind, and updateList feeds new data back through init.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoRugbyVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationRugbyViewHolder

class ClassificationRugbyAdapter(private val context: Context, stickyManager: IStickyManager?, private val hiddenColumns: List<Int>, private val hasGroups: Boolean,
                                 objects: List<EquipoRugbyVista>,
                                 huecos: List<UEAdItem>,
                                 positions: Array<Int>) :
    ClassificationAdapter<EquipoRugbyVista>(context, stickyManager, objects, huecos, EquipoRugbyVista::class.java, UEAdItem::class.java, positions) {

    /**
     * Null groups become "" first, so null and empty groups compare equal. Groups "1" then "2"
     * give false.
     */
    override fun isTheSameSection(previous: EquipoRugbyVista?, current: EquipoRugbyVista?): Boolean = TextUtils.equals(previous?.grupo ?: "", current?.grupo ?: "")

    /**
     * Returns 3 whatever the position.
     */
    override fun getItemViewTypeCustomization(position: Int): Int = 3

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClassificationRugbyViewHolder.onCreate(viewGroup)

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        ClassificationFootballSectionViewHolder.onCreate(viewGroup)

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder,
                                      position: Int,
                                      item: EquipoRugbyVista) {
        if (viewHolder is ClassificationRugbyViewHolder)
            // Row binding only happens for the rugby holder type; other holders are skipped.
            viewHolder.onBind(position, item, hiddenColumns, Utils.isDarkTheme(context))
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoRugbyVista) {
        if (viewHolder is ClassificationFootballSectionViewHolder)
            // The header receives the group name with the fixed hasGroups flag.
            viewHolder.onBind(item.grupo, hasGroups)
    }

    override fun updateList(data: List<EquipoRugbyVista>, huecos: List<UEAdItem>, positions: Array<Int>) {
        // Calls init with the full setup again, cloning the positions array before spreading it
        // into varargs.
        init(context, data, huecos, EquipoRugbyVista::class.java, UEAdItem::class.java, *positions.clone())
    }
}
