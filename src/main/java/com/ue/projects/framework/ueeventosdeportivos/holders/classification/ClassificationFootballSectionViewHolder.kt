/*
 * Binds a standings group header that is a single title, which can be hidden. onCreate inflates
 * the header layout, and onBind sets the visibility and the title on every bind.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ue.projects.framework.ueeventosdeportivos.R

/**
 * Group header of a standings table (football and the tables that reuse it).
 */
class ClassificationFootballSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun onCreate(parent: ViewGroup): ClassificationFootballSectionViewHolder =
            ClassificationFootballSectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.marcador_item_header, parent, false)
            )
    }

    private val grupo: TextView? = itemView.findViewById(R.id.marcador_item_header_nombre)

    fun onBind(title: String?, showViewGroup: Boolean) {
        // Visibility is set on each bind because holders are recycled; a hidden header still gets
        // its title.
        grupo?.visibility = if (showViewGroup) View.VISIBLE else View.GONE
        grupo?.text = title
    }
}
