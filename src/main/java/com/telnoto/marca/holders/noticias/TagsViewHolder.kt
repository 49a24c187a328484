/*
 * Shows an article's related tags as Material chips inside a RecyclerView cell. The factory
 * inflates the cell layout, and the constructor looks up the container and the chip group once.
 * Each bind then rebuilds one chip per tag. Tapping a chip converts the tag's cover address and
 * either hands it to the listener or opens it in a Chrome Custom Tab.
 */
package com.telnoto.marca.holders.noticias

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.telnoto.marca.R
import com.telnoto.marca.datatypes.noticias.TagsItem
import com.telnoto.marca.utils.FirebaseEventVisits
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder

class TagsViewHolder private constructor(itemView: View) : UEViewHolder(itemView) {

    /**
     * Both views are nullable because findViewById returns null when the inflated layout lacks the
     * id, so every use below goes through a safe call.
     */
    private val tagsContainer: LinearLayout?
    private val mChipGroup: ChipGroup?

    init {
        tagsContainer = itemView.findViewById(R.id.ue_cms_item_detail_tags_container)
        mChipGroup = itemView.findViewById(R.id.tags__chip_group__related)
    }

    companion object {
        @JvmStatic
        fun onCreateViewHolderTagsItem(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val context = viewGroup.context
            val layoutInflater = LayoutInflater.from(context)
            val cell = layoutInflater.inflate(R.layout.noticia_detail_tags_cell, viewGroup, false)
            return TagsViewHolder(cell)
        }
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    /**
     * This clears only tagsContainer; the chips live in mChipGroup, which the bind method clears
     * itself.
     */
    override fun recycleHolder() {
        tagsContainer?.removeAllViews()
    }

    /**
     * Con la información de los tags relacionados de cada noticia se crea un chip por cada uno
     * con su nombre y la acción que se ejecuta al pulsarlo.
     */
    fun onBindViewHolderTagsItems(item: CMSCell, listener: TagsItem.OnTagsListener?) {
        // Chips of an earlier bind are removed first, because the article list never calls
        // recycleHolder.
        mChipGroup?.removeAllViews()
        // Any other cell type leaves the group empty after the clear above.
        if (item is TagsItem) {
            for (tag: Tag in item.tagsItems) {
                // Each chip is inflated with no parent, using the container's context, and is
                // added to the group at the end of the loop.
                val chip = View.inflate(tagsContainer?.context, R.layout.noticia_detail_tags_cell_item_chip, null) as Chip?
                chip?.text = tag.nameTag
                chip?.setOnClickListener {
                    // The address is computed from tag.autocoverUrl when the chip is tapped, not
                    // when it is bound.
                    val ue_url = Utils.htmlToJsonPortadilla(context, tag.autocoverUrl)
                    if (context != null) {
                        FirebaseEventVisits(context).sendTagEvent(tag.nameTag ?: "")
                        // Addresses the app can show itself go to the listener, with an empty
                        // second argument plus the tag's id and name; any other address is opened
                        // outside the article list.
                        if (Utils.isUrlFromMarca(ue_url) || Utils.isCMSItemNoticiaSoportada(ue_url)) {
                            listener?.onTagsClickListener(chip, "", ue_url, tag.idTag, tag.nameTag)
                        } else {
                            Utils.openOnChromeCustomTab(context as Activity, ue_url)
                        }
                    }

                }
                mChipGroup?.addView(chip)
            }
        }
    }

}
