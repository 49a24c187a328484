/*
 * Feeds a list of GranPremio races, with ad slots at the given positions, into a RecyclerView
 * through the shared ClassificationAdapter base, which handles the ad slots. This subclass only
 * supplies the motor calendar row and header view holders and the grouping rule. isTheSameSection
 * is false only when there is no previous item, so the list forms one section led by the first
 * race.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.holders.resultados.motor.CalendarioMotorSectionViewHolder
import com.telnoto.marca.holders.resultados.motor.CalendarioMotorViewHolder
import com.telnoto.marca.utils.IStickyManager
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio

class CalendarioMotorAdapter(
    private val context: Context,
    stickyManager: IStickyManager?,
    objects: List<GranPremio>,
    huecos: List<UEAdItem>,
    positions: Array<Int>
) : ClassificationAdapter<GranPremio>(
    context,
    stickyManager,
    objects,
    huecos,
    GranPremio::class.java,
    UEAdItem::class.java,
    positions
) {

    override fun updateList(
        data: List<GranPremio>,
        huecos: List<UEAdItem>,
        positions: Array<Int>
    ) {
        // Rebuilds the base adapter's contents from scratch with the new races, slots and
        // positions; the spread operator turns the positions array into the vararg that init
        // expects.
        this.init(
            context,
            data,
            huecos,
            GranPremio::class.java,
            UEAdItem::class.java,
            *positions
        )
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CalendarioMotorViewHolder.onCreate(viewGroup)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return CalendarioMotorSectionViewHolder.onCreate(viewGroup)
    }

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: GranPremio) {
        when (viewHolder) {
            is CalendarioMotorViewHolder -> viewHolder.onBind(position, item)
        }
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: GranPremio) {
        // The header text is the circuito of the item that opened the section, which under the
        // rule below is the first race.
        when (viewHolder) {
            is CalendarioMotorSectionViewHolder -> viewHolder.onBind(item.circuito)
        }
    }

    override fun isTheSameSection(previous: GranPremio?, current: GranPremio?): Boolean {
        return previous != null
    }
}
