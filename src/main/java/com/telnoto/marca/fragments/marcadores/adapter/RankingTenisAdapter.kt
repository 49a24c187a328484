/*
 * Shows a tennis player ranking through the shared ClassificationAdapter, with UEAdItem entries at
 * the given positions. All players fall into one section that starts at the first player, drawn
 * with the tennis section holder. Each player row shows a 1-based rank taken from its place in the
 * original list, not from its adapter position. updateList calls the base init again with the new
 * data.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationTennisSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationTennisViewHolder

/**
 * Only context is kept as a field because updateList needs it; the rest of the arguments go
 * straight to the superclass.
 */
class RankingTenisAdapter(
    private val context: Context,
    stickyManager: IStickyManager?,
    objects: List<JugadorTenis>,
    huecos: List<UEAdItem>,
    positions: Array<Int>
) : ClassificationAdapter<JugadorTenis>(
    context,
    stickyManager,
    objects,
    huecos,
    JugadorTenis::class.java,
    UEAdItem::class.java,
    positions
) {
    override fun updateList(
        data: List<JugadorTenis>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    ) {
        // Uses the JugadorTenis and UEAdItem classes again so the refreshed list is sorted like
        // the first one.
        init(
            context,
            data,
            huecos,
            JugadorTenis::class.java,
            UEAdItem::class.java,
            *positions
        )
    }

    override fun isTheSameSection(previous: JugadorTenis?, current: JugadorTenis?): Boolean {
        // Only the first player, whose previous is null, starts a section; every later player
        // stays in it, so the list has one section.
        return previous != null
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClassificationTennisViewHolder.onCreate(viewGroup)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClassificationTennisSectionViewHolder.onCreate(viewGroup)
    }

    /**
     * Turns the adapter position into the player's index in the original list and adds one, so
     * index 0 is shown as rank 1 even when headers or ad rows come before it.
     */
    override fun onBindViewHolderItem(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: JugadorTenis
    ) {
        (viewHolder as? ClassificationTennisViewHolder)?.onBind(getOriginalItemPosition(position) + 1, item)
    }
}
