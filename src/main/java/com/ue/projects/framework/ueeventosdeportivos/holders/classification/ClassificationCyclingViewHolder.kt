package com.ue.projects.framework.ueeventosdeportivos.holders.classification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationCyclingSectionViewHolder.Companion.TypeClassification

/**
 * One rider (or team) row of the cycling standings.
 */
class ClassificationCyclingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun onCreate(parent: ViewGroup): ClassificationCyclingViewHolder =
            ClassificationCyclingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.clasificacion_ciclismo_item, parent, false)
            )
    }

    /**
     * The stripe goes on this container, not on itemView. It is left alone if the id is missing.
     */
    private val competidorContainer: View? = view.findViewById(R.id.clasificacion_ciclismo_item_container)
    private val puesto: TextView? = view.findViewById(R.id.clasificacion_ciclismo_item_puesto)
    private val nombre: TextView? = view.findViewById(R.id.clasificacion_ciclismo_item_nombre)
    private val equipo: TextView? = view.findViewById(R.id.clasificacion_ciclismo_item_equipo)
    private val tiempos: TextView? = view.findViewById(R.id.clasificacion_ciclismo_item_tiempos)

    /**
     * [type] should match the header's type so the row's columns line up under it.
     */
    fun onBind(index: Int, competidor: Ciclista, type: TypeClassification) {
        // Made visible on every bind, so a recycled row always shows its content.
        competidorContainer?.visibility = View.VISIBLE
        // Even indexes use bg1 and odd ones bg2, so row 0 and row 1 differ.
        competidorContainer?.setBackgroundColor(
            ContextCompat.getColor(itemView.context, if (index % 2 == 0) R.color.item_classification_bg1 else R.color.item_classification_bg2)
        )

        // A null statistics gives null text, which a TextView shows as empty, so a recycled row
        // drops its old place.
        puesto?.text = competidor.statistics?.place
        nombre?.text = competidor.nombre
        // A team standing names the team in the name column already.
        equipo?.visibility = if (type == TypeClassification.TEAM) View.GONE else View.VISIBLE
        // Set even while hidden. A null team clears the text, so no earlier rider's team remains.
        equipo?.text = competidor.team?.nombre
        // The feed gives the time, or the points of a points standing, in the same field.
        tiempos?.text = competidor.statistics?.time
    }
}
