/*
 * Extends the framework title holder with a cintillo line, a pre-title, a signwall icon and a
 * special-article style. The bind first lets the base class fill the title. It then takes the
 * cintillo from the argument or from the ElementTitulo, hides the section label, and applies the
 * colours, fonts and alignment chosen by the isSpecial, isOpinion and isSignwall flags. A layout
 * that lacks one of the looked-up ids simply skips the steps for that view.
 */
package com.telnoto.marca.holders.noticias

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo

class TituloViewHolder private constructor(itemView: View) : com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder(itemView) {

    private val mLbCintillo: TextView?
    private val mContainer: LinearLayout?
    private val mLbPreTitle: TextView?
    private val signWallImg: ImageView?

    init {
        mLbCintillo = itemView.findViewById(R.id.ue_cms_item_detail_cintillo)
        mContainer = itemView.findViewById(R.id.cms_item_container)
        mLbPreTitle = itemView.findViewById(R.id.ue_cms_item_detail_pretitle)
        signWallImg = itemView.findViewById(R.id.signwall_image_view)
    }

    companion object {
        fun onCreateViewHolderTitle(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val context = viewGroup.context
            val layoutInflater = LayoutInflater.from(context)
            val viewNoticia = layoutInflater.inflate(R.layout.noticia_detail_titulo_cell, viewGroup, false)
            return TituloViewHolder(viewNoticia)
        }
    }

    /**
     * Cubre los elementos del titulo de la noticia en la correspondiente vista en el detalle de noticia.
     * @param position Posición del elemento en el listado de elementos.
     * @param item Elemento a bindear.
     * @param preTitle String con el texto del pretítulo
     * @param cintillo String con el texto del cintillo
     */
    fun onBindViewHolderTitle(position: Int, item: CMSCell?, preTitle: String?, cintillo: String?, isSpecial: Boolean, isOpinion: Boolean, isSignwall: Boolean) {
        // The base bind runs first so that the title view is filled before the colour, typeface
        // and gravity below restyle it.
        super.onBindViewHolderTitle(position, item)
        //OBTENEMOS EL CINTILLO PARA EL DETALLE DE NOTICIA
        if (mLbCintillo != null) {
            mLbCintillo.text = cintillo
        }

        //Si el cintillo está vacío se obtiene del ElementTitulo
        if (TextUtils.isEmpty(mLbCintillo?.text) && item is ElementTitulo) {
            // This is the fallback: when the cintillo argument is null or empty and the item is an
            // ElementTitulo, the item's own cintillo is shown instead.
            if (mLbCintillo != null)
                mLbCintillo.text = item.cintillo
        }

        if (mLbCintillo != null)
            // Visibility follows the final text after the fallback, so the line is hidden only
            // when both sources are empty.
            mLbCintillo.visibility = if (!TextUtils.isEmpty(mLbCintillo.text)) View.VISIBLE else View.GONE
        if (mLbPreTitle != null)
            mLbPreTitle.text = preTitle
        // The pre-title has no fallback, and its visibility follows the argument alone.
        mLbPreTitle?.visibility = if (!TextUtils.isEmpty(preTitle)) View.VISIBLE else View.GONE
        if (mSectionText != null)
            // The section label from the base class is hidden on every bind.
            mSectionText.visibility = View.GONE

        mContainer?.setBackgroundResource(if (isSpecial) R.color.bg_especial else R.color.background_activity)

        // The special cintillo colour is set only here; a non-special bind leaves the colour the
        // view already has.
        if (isSpecial)
            mLbCintillo?.setTextColor(ContextCompat.getColor(context, R.color.cintillo_special))

        mTitleText?.setTextColor(ContextCompat.getColor(context, if (isSpecial) R.color.special_text else R.color.text_titulo_noticia))
        // Opinion articles get the italic bold face and others the upright bold face, whatever
        // isSpecial is.
        mTitleText?.typeface = ResourcesCompat.getFont(context, if (isOpinion) R.font.barlow_bold_italic else R.font.barlow_bold)
        mLbCintillo?.gravity = if (isSpecial) Gravity.CENTER else Gravity.START
        mTitleText?.gravity = if (isSpecial) Gravity.CENTER else Gravity.START
        mLbPreTitle?.gravity = if (isSpecial) Gravity.CENTER else Gravity.START
        mLbPreTitle?.setTextColor(ContextCompat.getColor(context, if (isSpecial) R.color.text_pretitle_special else R.color.text_pretitle))
        mContainer?.gravity = if (isSpecial) Gravity.CENTER else Gravity.START
        // The icon is visible only for signwall articles, but its drawable is still chosen from
        // isSpecial on every bind.
        signWallImg?.visibility = if (isSignwall) View.VISIBLE else View.GONE
        signWallImg?.setImageResource(if (isSpecial) R.drawable.ic_signwall_special else R.drawable.ic_signwall)
        // The multiply tint is added only with the non-special drawable, and no line here removes
        // it.
        if (!isSpecial)
            signWallImg?.setColorFilter(ContextCompat.getColor(context, R.color.signwall_icon_bg), PorterDuff.Mode.MULTIPLY)
    }
}
