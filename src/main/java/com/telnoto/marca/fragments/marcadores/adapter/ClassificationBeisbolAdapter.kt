/*
 * Shows a baseball standings table of EquipoBeisbolVista rows grouped by grupo, on top of
 * ClassificationAdapter's ad-slot handling. Each row bind receives the hidden column list and the
 * dark-theme state. That state is read from the context on every bind rather than stored. Group
 * headers reuse the football section holder with the hasGroups flag, and every position reports
 * the same customization view type.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBeisbolVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationBeisbolViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder

class ClassificationBeisbolAdapter(
    private val context: Context,
    stickyManager: IStickyManager?,
    private val hiddenColumns: List<Int>,
    private val hasGroups: Boolean,
    objects: List<EquipoBeisbolVista>,
    huecos: List<UEAdItem>,
    positions: Array<Int>
) : ClassificationAdapter<EquipoBeisbolVista>(
    context,
    stickyManager,
    objects,
    huecos,
    EquipoBeisbolVista::class.java,
    UEAdItem::class.java,
    positions
) {

    override fun updateList(
        data: List<EquipoBeisbolVista>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    ) {
        this.init(
            context,
            data,
            huecos,
            EquipoBeisbolVista::class.java,
            UEAdItem::class.java,
            *positions
        )
    }

    /**
     * For example, a null grupo followed by an empty one both map to "" and count as one section,
     * while "" followed by "Norte" starts a new one.
     */
    override fun isTheSameSection(
        previous: EquipoBeisbolVista?,
        current: EquipoBeisbolVista?
    ): Boolean {
        // A null previous or grupo is treated as an empty group, so the first row joins it only
        // when its own grupo is empty or null; otherwise a header opens whenever grupo changes.
        return TextUtils.equals(previous?.grupo ?: "", current?.grupo ?: "")
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClassificationBeisbolViewHolder.Companion.onCreate(viewGroup)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClassificationFootballSectionViewHolder.Companion.onCreate(viewGroup)
    }

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoBeisbolVista) {
        // Utils.isDarkTheme is called on each bind, so every row uses the theme state read at the
        // moment it is bound.
        when (viewHolder) {
            is ClassificationBeisbolViewHolder -> viewHolder.onBind(position, item, hiddenColumns, Utils.isDarkTheme(context))
        }
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoBeisbolVista) {
        // The header is bound the same way as in the basketball adapter: the grupo text plus the
        // hasGroups flag.
        when (viewHolder) {
            is ClassificationFootballSectionViewHolder -> viewHolder.onBind(item.grupo, hasGroups)
        }
    }

    /**
     * Returns 3 for every position and ignores the position argument.
     */
    override fun getItemViewTypeCustomization(position: Int): Int {
        return 3
    }
}
