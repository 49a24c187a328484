package com.ue.projects.framework.ueeventosdeportivos.holders.classification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R

/**
 * Header of the cycling standings: the section colour, and the team column only for standings of
 * riders (a team standing has no team column).
 */
class ClassificationCyclingSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Only TEAM hides the team column. TIME and POINTS both show it.
         */
        enum class TypeClassification { TEAM, TIME, POINTS }

        fun onCreate(parent: ViewGroup): ClassificationCyclingSectionViewHolder =
            ClassificationCyclingSectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.clasificacion_ciclismo_item_header, parent, false)
            )
    }

    private val team: View? = itemView.findViewById(R.id.classification_header_team)

    /** [color] is a colour value, already resolved. */
    fun onBind(color: Int, type: TypeClassification) {
        // This is taken as an ARGB value, so a colour resource id passed here would be drawn as a
        // raw number.
        itemView.setBackgroundColor(color)
        // Set on every bind, so a recycled header shows the column again after a TEAM bind.
        team?.visibility = if (type == TypeClassification.TEAM) View.GONE else View.VISIBLE
    }
}
