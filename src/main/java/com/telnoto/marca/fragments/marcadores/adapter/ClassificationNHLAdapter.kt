/*
 * NHL standings adapter on ClassificationAdapter, taking teams, ad items (huecos) and the
 * positions they take. Group names split teams into sections. Team rows use the NHL holder, while
 * headers reuse the football section holder. Hidden columns and hasGroups are set once at
 * construction, dark theme is checked per row bind, and updateList passes new data back through
 * init.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNHLVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationNHLViewHolder

class ClassificationNHLAdapter(private val context: Context, stickyManager: IStickyManager?, private val hiddenColumns: List<Int>, private val hasGroups: Boolean,
                               objects: List<EquipoNHLVista>,
                               huecos: List<UEAdItem>,
                               positions: Array<Int>) :
    ClassificationAdapter<EquipoNHLVista>(context, stickyManager, objects, huecos, EquipoNHLVista::class.java, UEAdItem::class.java, positions) {

    /**
     * Both groups fall back to "" when null, so two ungrouped teams match. "A" after "B" gives
     * false.
     */
    override fun isTheSameSection(previous: EquipoNHLVista?, current: EquipoNHLVista?): Boolean = TextUtils.equals(previous?.grupo ?: "", current?.grupo ?: "")

    /**
     * Constant 3, independent of position.
     */
    override fun getItemViewTypeCustomization(position: Int): Int = 3

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClassificationNHLViewHolder.onCreate(viewGroup)

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        ClassificationFootballSectionViewHolder.onCreate(viewGroup)

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder,
                                      position: Int,
                                      item: EquipoNHLVista) {
        if (viewHolder is ClassificationNHLViewHolder)
            // A holder of another type is left unbound rather than cast.
            viewHolder.onBind(position, item, hiddenColumns, Utils.isDarkTheme(context))
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoNHLVista) {
        if (viewHolder is ClassificationFootballSectionViewHolder)
            // Header binding takes the row's group name and the fixed hasGroups flag.
            viewHolder.onBind(item.grupo, hasGroups)
    }

    override fun updateList(data: List<EquipoNHLVista>, huecos: List<UEAdItem>, positions: Array<Int>) {
        // Refresh repeats the whole init call, with the positions array cloned and spread into
        // varargs.
        init(context, data, huecos, EquipoNHLVista::class.java, UEAdItem::class.java, *positions.clone())
    }
}
