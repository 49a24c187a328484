/*
 * Does the same work as the table tennis adapter, but for Davis Cup team rows. Rows with an equal
 * grupo are kept in one section, and each section is headed by the football section holder. Each
 * team row is bound with the hidden column list and the theme. A call to updateList rebuilds the
 * base adapter's content by calling init again with the new rows, ad items and positions.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTennisDavisVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationTenisDavisViewHolder

/**
 * context, hiddenColumns and hasGroups are stored for later binds and refreshes; stickyManager,
 * objects, huecos and positions are used only by the superclass constructor.
 */
class ClassificationTennisDavisAdapter(
    private val context: Context,
    stickyManager: IStickyManager?,
    private val hiddenColumns: List<Int>,
    private val hasGroups: Boolean,
    objects: List<EquipoTennisDavisVista>,
    huecos: List<UEAdItem>,
    positions: Array<Int>
) : ClassificationAdapter<EquipoTennisDavisVista>(
    context,
    stickyManager,
    objects,
    huecos,
    EquipoTennisDavisVista::class.java,
    UEAdItem::class.java,
    positions
) {
    override fun updateList(
        data: List<EquipoTennisDavisVista>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    ) {
        // Re-runs the base init with the same row and ad classes given at construction; positions
        // are spread into the vararg.
        init(
            context,
            data,
            huecos,
            EquipoTennisDavisVista::class.java,
            UEAdItem::class.java,
            *positions
        )
    }

    override fun isTheSameSection(previous: EquipoTennisDavisVista?, current: EquipoTennisDavisVista?): Boolean {
        // Compares group names with missing values replaced by "", so "A" vs null gives a new
        // section while null vs null does not.
        return TextUtils.equals(previous?.grupo ?: "", current?.grupo ?: "")
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each item row uses the Davis holder whatever viewType is passed.
        return ClassificationTenisDavisViewHolder.onCreate(viewGroup)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClassificationFootballSectionViewHolder.onCreate(viewGroup)
    }

    override fun onBindViewHolderItem(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: EquipoTennisDavisVista
    ) {
        (viewHolder as? ClassificationTenisDavisViewHolder)?.onBind(position, item, hiddenColumns, Utils.isDarkTheme(context))
    }

    override fun onBindViewHolderSection(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: EquipoTennisDavisVista
    ) {
        (viewHolder as? ClassificationFootballSectionViewHolder)?.let {
            // Every header shows its own grupo, with the adapter-wide hasGroups flag.
            it.onBind(item.grupo, hasGroups)
        }
    }

    override fun getItemViewTypeCustomization(position: Int): Int {
        // Returns a fixed value for every position.
        return 3
    }
}
