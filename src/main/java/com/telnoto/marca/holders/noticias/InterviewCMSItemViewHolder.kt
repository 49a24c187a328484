package com.telnoto.marca.holders.noticias

import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.telnoto.marca.R
import com.telnoto.marca.interfaces.RegistroNewsInterface
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaPreguntaRespuesta
import com.ue.projects.framework.uecoreeditorial.holders.noticias.EntrevistaCellViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils

/**
 * Holder for the Interview data
 */
class InterviewCMSItemViewHolder : EntrevistaCellViewHolder {
    /**
     * question label
     */
    private val lbQuestion: TextView?
    /**
     * answer label
     */
    private val lbAnswer: TextView?
    /**
     * signwall container
     */
    private val signwallContainer: FrameLayout?
    /**
     * gradient shown over the content when the signwall is visible
     */
    private var gradientSignwall: View?



    /**
     * Standard constructor for the holder
     * @param itemView view of the holder
     */
    private constructor(itemView: View) : super(itemView) {
        lbQuestion = itemView.findViewById(R.id.noticia_detail_entrevista_cell_item_question_text)
        lbAnswer = itemView.findViewById(R.id.noticia_detail_entrevista_cell_item_answer_text)

        signwallContainer = itemView.findViewById(R.id.text_cell_signwall_container)
        gradientSignwall = itemView.findViewById(R.id.gradient_signwall)
    }


    /**
     * Binds the data
     * @param isFirst is the first pregunta-respuesta for that entrevista CMSCell
     *
     * @param item data to paint
     * @param showSignwall flag to show the signwall on the layout
     * @param regitroListener the listener for the events in the holder
     * @see RegistroNewsInterface
     */
    fun onBindViewHolderInterviewCell(isFirst: Boolean, item: CMSCell, showSignwall: Boolean, regitroListener: RegistroNewsInterface?) {
        // The cast throws if the cell is not a question-answer element, so callers must pass only
        // that type.
        val respuesta = item as ElementEntrevistaPreguntaRespuesta
        if (signwallContainer != null) {
            // The signwall is hidden at the start of every bind, so a recycled holder never keeps
            // the signwall from an earlier item.
            signwallContainer.visibility = View.GONE
            gradientSignwall?.visibility = View.GONE

            if (showSignwall) { //se muestra el signwall
                // Old children are removed first so that repeated binds do not stack one signwall
                // view per bind.
                signwallContainer.removeAllViews()
                signwallContainer.visibility = View.VISIBLE
                gradientSignwall?.visibility = View.VISIBLE

                //creación del viewHolder para pintar el signwall
                val signWallHolder = SignWallViewHolder.onCreateViewHolderCell(signwallContainer)

                //se actualiza el holder con el listener
                signWallHolder.onBindViewHolderSignWallCell(regitroListener)

                //añado el holder al contenedor del signWall
                signwallContainer.addView(signWallHolder.itemView)
            }
        }
        val pregunta = context.resources.getString(if (isFirst) if (isFirst) R.string.interview_quest else R.string.interview_q else if (isFirst) R.string.interview_quest else R.string.interview_q)
        val resp = context.resources.getString(if (isFirst) if (isFirst) R.string.interview_answ else R.string.interview_a else if (isFirst) R.string.interview_answ else R.string.interview_a)

        // The label and the question are inserted into an HTML template, and fromHtml renders its
        // markup as styled text.
        var tmpHtml = String.format(context.resources.getString(R.string.interview_question_c), pregunta, respuesta.question)
        val mQuestionText = Html.fromHtml(tmpHtml)

        // The answer is built the same way, with its own template and label.
        tmpHtml = String.format(context.resources.getString(R.string.interview_answer_c), resp, respuesta.answer)
        val mAnswerText = Html.fromHtml(tmpHtml)
        if (lbQuestion != null) {
            //pinta la pregunta
            lbQuestion.text = mQuestionText
        }

        // The question size is derived from its stored base plus textSizeMod, so rebinding does
        // not compound it.
        if (hasToResizeTextSize()) {
            if (lbQuestion != null) {
                //actualizamos el tamaño de la fuente
                lbQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialItemQuestionFontSize
                                                            + Utils.spToPx(context, textSizeMod))
            }
        }

        if (lbAnswer != null) {
            lbAnswer.text = mAnswerText
        }

        // The answer is resized separately, from its own base size.
        if (hasToResizeTextSize()) {
            if (lbAnswer != null) {
                //actualizamos el tamaño de la fuente
                lbAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialItemAnswerFontSize
                        + Utils.spToPx(context, textSizeMod))
            }
        }
    }

    /**
     * @return the holder layout
     */
    override val itemLayout: Int
        get() = R.layout.noticia_detail_entrevista_cell

    companion object {
        /**
         * Const Factory for the holder using a ViewGroup as input
         * @param viewGroup input viewGroup where the holder will be inflated
         * *
         * @return a InterviewCMSItemViewHolder instantiated
         */
        @JvmStatic
        fun onCreateViewEntrevistaCMSItem(viewGroup: ViewGroup): InterviewCMSItemViewHolder {
            // attachToRoot is false because the RecyclerView adds the view itself.
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_entrevista_cell, viewGroup, false)

            return InterviewCMSItemViewHolder(itemView)
        }
    }
}
