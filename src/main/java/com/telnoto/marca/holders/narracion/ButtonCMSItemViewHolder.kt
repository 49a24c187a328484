/*
 * Shows a CMS button cell whose card colour, text colour and label come from a UEButtonCMSItem,
 * and reports the button text to a listener on tap. The constructor is private, so holders come
 * only from the companion onCreate; onBindViewHolderButtonCMSItems then fills them.
 */
package com.telnoto.marca.holders.narracion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.holders.noticias.UEButtonCMSItem
import com.telnoto.marca.interfaces.OnButtonCMSClickListener
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder

class ButtonCMSItemViewHolder private constructor(itemView: View) : UEViewHolder(itemView) {
    private val buttonContainer: CardView? = itemView.findViewById(R.id.button_bg_view)
    private val btnTextView: TextView? = itemView.findViewById(R.id.button_text_view)

    override fun hasToPreload(): Boolean = true

    override fun recycleHolder() {}

    fun onBindViewHolderButtonCMSItems(item: CMSCell?, listener: OnButtonCMSClickListener?) {
        // Any other CMSCell type is ignored, so a recycled holder keeps its previous colours, text
        // and click listener.
        if (item is UEButtonCMSItem) {
            // bgColor and textColor are colour resource ids, resolved against the holder's
            // context.
            buttonContainer?.setCardBackgroundColor(ContextCompat.getColor(context, item.bgColor))
            btnTextView?.setTextColor(ContextCompat.getColor(context, item.textColor))
            btnTextView?.setText(item.text)
            // With a null listener the tap does nothing.
            buttonContainer?.setOnClickListener { listener?.onButtonCMSClickListener(item.text) }
        }
    }

    companion object {
        @JvmStatic
        fun onCreate(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val view = layoutInflater.inflate(R.layout.noticia_detail_button_cell, viewGroup, false)
            return ButtonCMSItemViewHolder(view)
        }
    }
}
