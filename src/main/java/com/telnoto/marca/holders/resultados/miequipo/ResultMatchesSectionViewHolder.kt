/*
 * Shows one section title in the results list; onCreate inflates the header layout and onBind sets
 * its text, doing nothing when the view is absent.
 */
package com.telnoto.marca.holders.resultados.miequipo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R

class ResultMatchesSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val lbHeader: TextView? = itemView.findViewById(R.id.mi_equipo_resultados_header)

    fun onBind(title: String?) {
        lbHeader?.text = title
    }

    companion object {
        fun onCreate(viewGroup: ViewGroup): ResultMatchesSectionViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself.
            val view = LayoutInflater.from(viewGroup.context).
            inflate(R.layout.mi_equipo_resultados_section,
                    viewGroup,
                    false)
            return ResultMatchesSectionViewHolder(view)
        }
    }
}
