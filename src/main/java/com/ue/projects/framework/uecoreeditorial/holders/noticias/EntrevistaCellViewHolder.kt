package com.ue.projects.framework.uecoreeditorial.holders.noticias

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder

/**
 * Pregunta y respuesta de una entrevista. Guarda el tamaño de letra de ambos textos según el
 * layout de la pregunta.
 */
abstract class EntrevistaCellViewHolder(itemView: View) : UEViewHolder(itemView) {

    /**
     * Sizes in pixels, as TextView.getTextSize returns them, and 0 when the layout lacks the view.
     * Subclasses add the text size mod to these fixed bases, so repeated binds never stack the
     * mod.
     */
    protected var initialItemQuestionFontSize = 0f
    protected var initialItemAnswerFontSize = 0f

    /** Layout de cada pregunta */
    open val itemLayout: Int
        get() = R.layout.noticia_detail_entrevista_cell_item

    /**
     * itemLayout is read during construction, before subclass properties are initialised, so an
     * override must not depend on them.
     */
    init {
        // If the item view already holds the question text, it is measured directly. Otherwise
        // itemLayout is inflated without a parent only to read its sizes, and that row is
        // discarded.
        val row = itemView.findViewById<View>(R.id.noticia_detail_entrevista_cell_item_question_text)?.let { itemView }
            ?: LayoutInflater.from(itemView.context).inflate(itemLayout, null)
        initialItemQuestionFontSize =
            row.findViewById<TextView>(R.id.noticia_detail_entrevista_cell_item_question_text)?.textSize ?: 0f
        initialItemAnswerFontSize =
            row.findViewById<TextView>(R.id.noticia_detail_entrevista_cell_item_answer_text)?.textSize ?: 0f
    }

    override fun recycleHolder() {}

    override fun hasToPreload(): Boolean = false
}
