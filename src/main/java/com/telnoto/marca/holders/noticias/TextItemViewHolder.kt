/*
 * Binds an article paragraph cell and can cover it with a sign-in wall. The four-argument bind
 * stores the signwall flag and the registration interface in fields, then calls the overridden
 * two-argument bind, which reads them. A direct call to the two-argument form therefore reuses
 * whatever the last four-argument call stored. Two factories build the same holder from either the
 * article layout or the narration layout.
 */
package com.telnoto.marca.holders.noticias

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.interfaces.RegistroNewsInterface
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TextCellViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

class TextItemViewHolder private constructor(itemView: View) : TextCellViewHolder(itemView) {
    private val signwallContainer: ViewGroup?
    private val gradientSignwall: View?

    companion object {
        @JvmStatic
        fun onCreateViewHolderTextCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val context = viewGroup.context
            val layoutInflater = LayoutInflater.from(context)
            val viewNoticia = layoutInflater.inflate(R.layout.noticia_detail_text_cell, viewGroup, false)
            return TextItemViewHolder(viewNoticia)
        }

        @JvmStatic
        fun onCreateViewHolderTextCellForNarration(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val context = viewGroup.context
            val layoutInflater = LayoutInflater.from(context)
            val viewNoticia = layoutInflater.inflate(R.layout.narracion_text_cell, viewGroup, false)
            return TextItemViewHolder(viewNoticia)
        }
    }

    /**
     * This stays false until the four-argument bind sets it, so a holder bound only through the
     * two-argument call never shows the wall.
     */
    private var signwall = false
    private var registroInterface: RegistroNewsInterface? = null
    /**
     * Holds a colour resource id that is resolved with ContextCompat.getColor on bind; null leaves
     * whatever colour the layout or an earlier bind set.
     */
    private var textColor: Int? = null

    init {
        signwallContainer = itemView.findViewById(R.id.text_cell_signwall_container)
        gradientSignwall = itemView.findViewById(R.id.gradient_signwall)
    }

    fun onBindViewHolderTextCell(position: Int, item: CMSCell, showSignwall: Boolean, registroNewsInterface: RegistroNewsInterface?) {
        signwall = showSignwall
        registroInterface = registroNewsInterface
        onBindViewHolderTextCell(position, item)
    }

    override fun onBindViewHolderTextCell(position: Int, item: CMSCell) {
        // Both views are hidden first, so a holder reused from a walled paragraph shows none of
        // the wall when the new bind has the flag off.
        signwallContainer?.visibility = View.GONE
        gradientSignwall?.visibility = View.GONE

        if (signwall) {
            // The container is emptied before adding, so repeated binds with the flag on hold one
            // wall view, not several.
            signwallContainer?.removeAllViews()
            signwallContainer?.visibility = View.VISIBLE
            gradientSignwall?.visibility = View.VISIBLE
            // A new wall holder is created on every walled bind, and only its itemView is kept
            // inside the container.
            val signwallvh = SignWallViewHolder.onCreateViewHolderCell(signwallContainer)
            signwallvh.onBindViewHolderSignWallCell(registroInterface)
            signwallContainer?.addView(signwallvh.itemView)
        }

        if (text != null && item is ElementTexto) {
            textColor?.let {
                text.setTextColor(ContextCompat.getColor(context, it))
            }
            // aplicamos el texto con las etiquetas personalizadas
            Utils.customSetText(text.context, item.texto, text)
            // The user's size modifier, converted from sp to pixels, is added to the base size; a
            // 40 px base plus a modifier that converts to 6 px gives 46 px.
            if (hasToResizeTextSize()) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextFontSize + Utils.spToPx(text.context, textSizeMod))
            }
        }
    }

    fun setTextColor(color: Int?) {
        textColor = color
    }

}
