/*
 * Binds a news item into the menu row layout: it runs the parent holder's binding first, then
 * overrides the section label's text and colour. onCreateMenuItem inflates that layout and wraps
 * it in this holder.
 */
package com.telnoto.marca.holders.portadillas.menu

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.telnoto.marca.R
import com.telnoto.marca.holders.portadillas.NoticiaItemViewHolder
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener

class NoticiaMenuItemViewHolder(itemView: View) : NoticiaItemViewHolder(itemView) {

    override fun onBind(position: Int, item: CMSItem?, outline: ViewOutlineProvider?, mListener: UECMSListInteractionListener?) {
        super.onBind(position, item, outline, mListener)
        // Copies the holder's activated flag onto the root view so that state-list resources in
        // the row layout follow it.
        itemView.isActivated = this.isActivated
        // Cintillo is used unless it is null or empty, and then the section name is used; if both
        // are null the label gets an empty string.
        section?.text = Html.fromHtml((if (TextUtils.isEmpty(item?.cintillo)) item?.sectionName else item?.cintillo) ?: "")
        // This runs after super.onBind so the colour overrides any colour set there.
        section?.setTextColor(ContextCompat.getColor(context, R.color.text_entradilla_noticia))
    }

    companion object {

        @JvmStatic
        fun onCreateMenuItem(viewGroup: ViewGroup): NoticiaViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.portadilla_menu_item, viewGroup, false)
            return NoticiaMenuItemViewHolder(view)
        }

    }

}
