/*
 * Shows a basketball standings table of EquipoBaloncestoVista rows, split into sections by grupo,
 * with ad slots handled by the ClassificationAdapter base. The dark-theme flag is fixed at
 * construction and passed to each new row holder. hasGroups goes to every group header bind.
 * Headers reuse the football section holder.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationBasketViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationFootballSectionViewHolder

class ClassificationBasketAdapter(
    private val context: Context,
    stickyManager: IStickyManager?,
    private val hasGroups: Boolean,
    private val isDarkTheme: Boolean,
    objects: List<EquipoBaloncestoVista>,
    holes: List<UEAdItem>,
    positions: Array<Int>
) : ClassificationAdapter<EquipoBaloncestoVista>(
    context,
    stickyManager,
    objects,
    holes,
    EquipoBaloncestoVista::class.java,
    UEAdItem::class.java,
    positions
) {

    override fun updateList(
        data: List<EquipoBaloncestoVista>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    ) {
        this.init(
            context,
            data,
            huecos,
            EquipoBaloncestoVista::class.java,
            UEAdItem::class.java,
            *positions
        )
    }

    override fun isTheSameSection(
        previous: EquipoBaloncestoVista?,
        current: EquipoBaloncestoVista?,
    ): Boolean {
        // True only when a previous row exists and both grupo values match, and TextUtils.equals
        // treats two nulls as equal. For grupo values A, A, B the results are false, true, false,
        // so sections start at the first row and at B.
        return previous != null && TextUtils.equals(previous.grupo, current?.grupo)
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClassificationBasketViewHolder.Companion.onCreate(viewGroup, isDarkTheme)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClassificationFootballSectionViewHolder.Companion.onCreate(viewGroup)
    }

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoBaloncestoVista) {
        when (viewHolder) {
            is ClassificationBasketViewHolder -> viewHolder.onBind(position, item)
        }
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: EquipoBaloncestoVista) {
        // The header text is the grupo of the row that opens the section, and hasGroups is passed
        // along with it.
        when (viewHolder) {
            is ClassificationFootballSectionViewHolder -> viewHolder.onBind(item.grupo, hasGroups)
        }
    }
}
