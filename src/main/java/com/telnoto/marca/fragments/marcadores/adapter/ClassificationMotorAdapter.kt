/*
 * Motor standings adapter on ClassificationAdapter, fed a list of Competidor entries plus ad items
 * and the positions they occupy. isTheSameSection reports a break only when there is no previous
 * entry, so the list has one section. Rows are bound by runtime type: Piloto entries get an image
 * URL pattern, EquipoMotor entries get none, and any other Competidor leaves its holder unbound.
 * The section header receives a flag derived from the entry's type. updateList re-runs init with
 * fresh data.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.utils.IStickyManager
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationMotorSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationMotorViewHolder

class ClassificationMotorAdapter(private val context: Context,
                                    stickyManager: IStickyManager?,
                                    objects: List<Competidor>,
                                    huecos: List<UEAdItem>,
                                    positions: Array<Int>) :
    ClassificationAdapter<Competidor>(context, stickyManager, objects, huecos, Competidor::class.java, UEAdItem::class.java, positions) {

    // Only the first item starts a section; all later items share it
    override fun isTheSameSection(previous: Competidor?, current: Competidor?): Boolean = previous != null

    /**
     * viewType is ignored, so every row, pilot or team, uses the same motor holder.
     */
    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClassificationMotorViewHolder.onCreate(viewGroup)

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        ClassificationMotorSectionViewHolder.onCreate(viewGroup)

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: Competidor) {
        // Piloto is tested first and EquipoMotor second; an entry matching neither leaves the
        // holder as it was.
        if (item is Piloto) {
            if (viewHolder is ClassificationMotorViewHolder)
                // Only pilots receive this pattern, which has a single %s slot.
                viewHolder.onBind(position, item, "https://cdn.example/assets/sports/flags/png/144x144/%s.png")
        } else if (item is EquipoMotor){
            if (viewHolder is ClassificationMotorViewHolder) {
                viewHolder.onBind(position, item)
            }
        }
    }

    /**
     * The header is bound from the entry that opens the section, which here is the first entry in
     * the list.
     */
    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: Competidor) {
        if (viewHolder is ClassificationMotorSectionViewHolder)
            // The flag is true only when that entry is a Piloto. A list that starts with an
            // EquipoMotor gets false, whatever follows it.
            viewHolder.onBind(item is Piloto)
    }

    override fun updateList(data: List<Competidor>, huecos: List<UEAdItem>, positions: Array<Int>) {
        // The new data replaces the old through init, using a cloned copy of the positions spread
        // as varargs.
        init(context, data, huecos, Competidor::class.java, UEAdItem::class.java, *positions.clone())
    }
}
