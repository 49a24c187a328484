/*
 * Turns a list of table tennis team rows into a RecyclerView list through the shared
 * ClassificationAdapter, which also places UEAdItem entries at the given positions. Consecutive
 * rows with the same grupo form one section, and each section gets a header built with the
 * football section holder. Team rows are drawn with the table tennis holder, which receives the
 * hidden columns and the current dark theme flag. Calling updateList repeats the constructor's
 * setup with new rows, ad items and positions.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTableTennisVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationTableTennisViewHolder

/**
 * Keeps context, hiddenColumns and hasGroups as fields because the bind methods and updateList use
 * them after construction; the other arguments go only to the base class.
 */
class ClassificationTableTennisAdapter(
    private val context: Context,
    stickyManager: IStickyManager?,
    private val hiddenColumns: List<Int>,
    private val hasGroups: Boolean,
    objects: List<EquipoTableTennisVista>,
    huecos: List<UEAdItem>,
    positions: Array<Int>
) : ClassificationAdapter<EquipoTableTennisVista>(
    context,
    stickyManager,
    objects,
    huecos,
    EquipoTableTennisVista::class.java,
    UEAdItem::class.java,
    positions
) {
    override fun updateList(
        data: List<EquipoTableTennisVista>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    ) {
        // Passes the same two class tokens as the constructor so the base class sorts rows and ad
        // items the same way after a refresh; the Array<Int> is spread into the vararg parameter.
        init(
            context,
            data,
            huecos,
            EquipoTableTennisVista::class.java,
            UEAdItem::class.java,
            *positions
        )
    }

    override fun isTheSameSection(previous: EquipoTableTennisVista?, current: EquipoTableTennisVista?): Boolean {
        // A null neighbour and a null grupo both become "", so two rows with no group, or a first
        // row with no group, count as one section.
        return TextUtils.equals(previous?.grupo ?: "", current?.grupo ?: "")
    }

    /**
     * viewType is ignored, so every item row gets the same table tennis holder type.
     */
    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClassificationTableTennisViewHolder.onCreate(viewGroup)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClassificationFootballSectionViewHolder.onCreate(viewGroup)
    }

    /**
     * The safe cast skips binding silently when the holder is of another type. The dark theme flag
     * is read again on each bind, so the current theme applies to every row that is drawn.
     */
    override fun onBindViewHolderItem(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: EquipoTableTennisVista
    ) {
        (viewHolder as? ClassificationTableTennisViewHolder)?.onBind(position, item, hiddenColumns, Utils.isDarkTheme(context))
    }

    override fun onBindViewHolderSection(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: EquipoTableTennisVista
    ) {
        (viewHolder as? ClassificationFootballSectionViewHolder)?.let {
            // Passes the row's grupo and the hasGroups flag to the header holder unchanged;
            // hasGroups is the same for every header.
            it.onBind(item.grupo, hasGroups)
        }
    }

    override fun getItemViewTypeCustomization(position: Int): Int {
        // Returns the same constant for every position, so item view types never depend on the
        // row's content.
        return 3
    }
}
