/*
 * Shows a section name as a heading row in a listing. onCreateViewHolderSection inflates the
 * layout, and onBindViewHolderSection writes the name into its title view if the layout has one.
 */
package com.telnoto.marca.holders.portadillas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnoto.marca.R
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import kotlin.jvm.JvmStatic

class SectionPortadillaHolder(itemView: View) : UEViewHolder(itemView) {
    private val titleText: TextView? = itemView.findViewById(R.id.portadilla_section_item_title)

    /**
     * Nothing is released here, since the holder only keeps one text view.
     */
    override fun recycleHolder() {}

    override fun hasToPreload(): Boolean {
        return true
    }

    /**
     * A null name leaves the title empty.
     */
    fun onBindViewHolderSection(sectionName: String?) {
        titleText?.text = sectionName
    }

    companion object {
        @JvmStatic
        fun onCreateViewHolderSection(viewGroup: ViewGroup): SectionPortadillaHolder {
            return SectionPortadillaHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.portadilla_section_item, viewGroup, false)
            )
        }
    }
}
